/*
 * Models a response with a message and a code around one DataBean, which holds a house, a list of
 * devices, a list of patterns and a list of groups that each carry their own devices. Devices in
 * the top-level list and in groups are the same DevicesBean type, which also reports dev_type as
 * its item type for multi-type list adapters. A device's online state is read from is_enabled
 * rather than from the online field, so the constructor and setOnline write both together. Getters
 * return the stored objects and lists directly, so changes made through them alter the bean.
 */
package com.cn.draretro.android.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper; its payload sits in the field named date.
 */
public class DeviceHomeBean implements Serializable {

    private String message;
    private int code;
    /**
     * getData, setData and the data= label in toString all refer to this field date.
     */
    private DataBean date;

    @Override
    public String toString() {
        return "DeviceHomeBean{" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", data=" + date +
                '}';
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return date;
    }

    public void setData(DataBean date) {
        this.date = date;
    }

    /**
     * Payload of the response; house and each list stay null until set, and the setters keep the
     * caller's list reference, so later edits to that list show through the getters.
     */
    public static class DataBean implements Serializable {

        private HouseBean house;
        private List<DevicesBean> devices;
        /**
         * Elements are GetUserPatternsBean.DataBean from the me package, not the PatternsBean type
         * nested below.
         */
        private List<GetUserPatternsBean.DataBean> patterns;
        private List<GroupsBean> groups;

        @Override
        public String toString() {
            return "DataBean{" +
                    "house=" + house +
                    ", devices=" + devices +
                    ", patterns=" + patterns +
                    ", groups=" + groups +
                    '}';
        }

        public HouseBean getHouse() {
            return house;
        }

        public void setHouse(HouseBean house) {
            this.house = house;
        }

        public List<DevicesBean> getDevices() {
            return devices;
        }

        public void setDevices(List<DevicesBean> devices) {
            this.devices = devices;
        }

        public List<GetUserPatternsBean.DataBean> getPatterns() {
            return patterns;
        }

        public void setPatterns(List<GetUserPatternsBean.DataBean> patterns) {
            this.patterns = patterns;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        /**
         * House identity; id, user_id and house_name read 0, 0 and null until set.
         */
        public static class HouseBean implements Serializable{

            private int id;
            private int user_id;
            private String house_name;

            @Override
            public String toString() {
                return "HouseBean{" +
                        "id=" + id +
                        ", user_id=" + user_id +
                        ", house_name='" + house_name + '\'' +
                        '}';
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getHouse_name() {
                return house_name;
            }

            public void setHouse_name(String house_name) {
                this.house_name = house_name;
            }
        }

        /**
         * One device entry, shared by DataBean.devices and GroupsBean.devicesGroupItems.
         * Implementing MultiItemEntity lets a multi-type list adapter choose a layout from
         * getItemType, which returns dev_type. The only constructor takes fourteen values; there
         * is no no-argument constructor.
         */
        public static class DevicesBean implements Serializable , MultiItemEntity {

            private String adcode; // 设备所在的城市编码
            private int upgrade;
            private int id;
            private String mac;
            private int dev_type;
            private String dis_dev_name;
            private int req_interval;
            /**
             * device_json_object and extend_json are kept as raw strings, as are longitude and
             * latitude; nothing in this class parses them, so callers convert before use.
             */
            private String device_json_object;
            private String longitude;
            private String latitude;
            private String extend_json;
            /**
             * online is stored, and toString prints it, but isOnline never reads it; after
             * setIsEnabled(0) on a device built with online true, toString still shows online=true
             * while isOnline() returns false.
             */
            private boolean online;
            private String mcu_program_code;
            /**
             * is_enabled is the value isOnline reads. The constructor and setOnline write it from
             * the boolean, while setIsEnabled writes it alone and leaves online untouched.
             */
            private int is_enabled;
            private int lastRequestTimestampInSeconds;
            private VersionInfoBean versionInfo;
            private String devTypeString;      // 设备类型名称
            /**
             * Public, starts false, and is not printed by toString.
             */
            public boolean blCheckSelect = false; //是否在选择模式下被选中

            /**
             * Sets online and the matching is_enabled flag, so isOnline() agrees with online after
             * construction. adcode and id are left at null and 0.
             */
            public DevicesBean(int upgrade, String mac, int dev_type, String dis_dev_name, int req_interval,
                               String device_json_object, String longitude, String latitude, String extend_json,
                               boolean online, String mcu_program_code, int lastRequestTimestampInSeconds,
                               VersionInfoBean versionInfo, String devTypeString) {
                this.upgrade = upgrade;
                this.mac = mac;
                this.dev_type = dev_type;
                this.dis_dev_name = dis_dev_name;
                this.req_interval = req_interval;
                this.device_json_object = device_json_object;
                this.longitude = longitude;
                this.latitude = latitude;
                this.extend_json = extend_json;
                this.online = online;
                this.is_enabled = online ? 1 : 0;
                this.mcu_program_code = mcu_program_code;
                this.lastRequestTimestampInSeconds = lastRequestTimestampInSeconds;
                this.versionInfo = versionInfo;
                this.devTypeString = devTypeString;
            }

            /**
             * Prints every field except is_enabled and blCheckSelect, so the value isOnline
             * depends on is not shown. VersionInfoBean has no toString of its own, so versionInfo
             * appears in the default class-name-and-hash form.
             */
            @Override
            public String toString() {
                return "DevicesBean{" +
                        "upgrade=" + upgrade +
                        ", adcode='" + adcode + '\'' +
                        ", id=" + id +
                        ", mac='" + mac + '\'' +
                        ", dev_type=" + dev_type +
                        ", dis_dev_name='" + dis_dev_name + '\'' +
                        ", req_interval=" + req_interval +
                        ", device_json_object='" + device_json_object + '\'' +
                        ", longitude='" + longitude + '\'' +
                        ", latitude='" + latitude + '\'' +
                        ", extend_json='" + extend_json + '\'' +
                        ", online=" + online +
                        ", mcu_program_code='" + mcu_program_code + '\'' +
                        ", lastRequestTimestampInSeconds=" + lastRequestTimestampInSeconds +
                        ", versionInfo=" + versionInfo +
                        ", devTypeString='" + devTypeString + '\'' +
                        '}';
            }

            /**
             * Raw flag behind isOnline; any int can be stored and is read back unchanged, even
             * values other than 0 and 1.
             */
            public int getIsEnabled() {
                return is_enabled;
            }

            public void setIsEnabled(int is_enabled) {
                this.is_enabled = is_enabled;
            }

            public int getUpgrade() {
                return upgrade;
            }

            public void setUpgrade(int upgrade) {
                this.upgrade = upgrade;
            }

            public String getAdcode() {
                return adcode;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public int getDev_type() {
                return dev_type;
            }

            public void setDev_type(int dev_type) {
                this.dev_type = dev_type;
            }

            public String getDis_dev_name() {
                return dis_dev_name;
            }

            public void setDis_dev_name(String dis_dev_name) {
                this.dis_dev_name = dis_dev_name;
            }

            public int getReq_interval() {
                return req_interval;
            }

            public void setReq_interval(int req_interval) {
                this.req_interval = req_interval;
            }

            public String getDevice_json_object() {
                return device_json_object;
            }

            public void setDevice_json_object(String device_json_object) {
                this.device_json_object = device_json_object;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getExtend_json() {
                return extend_json;
            }

            public void setExtend_json(String extend_json) {
                this.extend_json = extend_json;
            }

            /**
             * Only is_enabled == 1 gives true; 0, 2 or -1 all give false.
             */
            public boolean isOnline() {
                return is_enabled == 1 ? true : false;
            }

            /**
             * setOnline(true) stores online=true and is_enabled=1; setOnline(false) stores false
             * and 0, so toString and isOnline agree afterwards.
             */
            public void setOnline(boolean online) {
                this.online = online;
                setIsEnabled(online == true ? 1 : 0);
            }

            public String getMcu_program_code() {
                return mcu_program_code;
            }

            public void setMcu_program_code(String mcu_program_code) {
                this.mcu_program_code = mcu_program_code;
            }

            public int getLastRequestTimestampInSeconds() {
                return lastRequestTimestampInSeconds;
            }

            public void setLastRequestTimestampInSeconds(int lastRequestTimestampInSeconds) {
                this.lastRequestTimestampInSeconds = lastRequestTimestampInSeconds;
            }

            public VersionInfoBean getVersionInfo() {
                return versionInfo;
            }

            public void setVersionInfo(VersionInfoBean versionInfo) {
                this.versionInfo = versionInfo;
            }

            public String getDevTypeString() {
                return devTypeString;
            }

            public void setDevTypeString(String devTypeString) {
                this.devTypeString = devTypeString;
            }

            /**
             * The view type is the raw dev_type, so an adapter sees one item type per distinct
             * dev_type value, for example every device with dev_type 3 shares type 3.
             */
            @Override
            public int getItemType() {
                return dev_type;
            }

            /**
             * Holds three int fields A1, A3 and A4 and two String fields; the only constructor
             * assigns them in parameter order.
             */
            public static class VersionInfoBean implements Serializable{
                private int A1;
                private int A3;
                private int A4;
                private String HL_YUKT_0001;
                private String HL_LVKT_0001;

                public VersionInfoBean(int a1, int a3, int a4, String hl_yukt_0001, String hl_lvkt_0001) {
                    A1 = a1;
                    A3 = a3;
                    A4 = a4;
                    HL_YUKT_0001 = hl_yukt_0001;
                    HL_LVKT_0001 = hl_lvkt_0001;
                }

                public int getA1() {
                    return A1;
                }

                public void setA1(int a1) {
                    A1 = a1;
                }

                public int getA3() {
                    return A3;
                }

                public void setA3(int a3) {
                    A3 = a3;
                }

                public int getA4() {
                    return A4;
                }

                public void setA4(int a4) {
                    A4 = a4;
                }

                public String getHL_YUKT_0001() {
                    return HL_YUKT_0001;
                }

                public void setHL_YUKT_0001(String HL_YUKT_0001) {
                    this.HL_YUKT_0001 = HL_YUKT_0001;
                }

                public String getHL_LVKT_0001() {
                    return HL_LVKT_0001;
                }

                public void setHL_LVKT_0001(String HL_LVKT_0001) {
                    this.HL_LVKT_0001 = HL_LVKT_0001;
                }
            }
        }

        /**
         * Pattern entry with its list of operations; it has no toString, so logging it prints the
         * default Object form.
         */
        public static class PatternsBean implements Serializable {

            private int pattern_id;
            private String pattern_name;
            private int pattern_type;
            /**
             * user_id is typed Object, so callers must check its runtime type before use.
             */
            private Object user_id;
            private int sort;
            private List<PatternOperationsBean> patternOperations;

            public int getPattern_id() {
                return pattern_id;
            }

            public void setPattern_id(int pattern_id) {
                this.pattern_id = pattern_id;
            }

            public String getPattern_name() {
                return pattern_name;
            }

            public void setPattern_name(String pattern_name) {
                this.pattern_name = pattern_name;
            }

            public int getPattern_type() {
                return pattern_type;
            }

            public void setPattern_type(int pattern_type) {
                this.pattern_type = pattern_type;
            }

            public Object getUser_id() {
                return user_id;
            }

            public void setUser_id(Object user_id) {
                this.user_id = user_id;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public List<PatternOperationsBean> getPatternOperations() {
                return patternOperations;
            }

            public void setPatternOperations(List<PatternOperationsBean> patternOperations) {
                this.patternOperations = patternOperations;
            }

            /**
             * One operation of a pattern; target_value and action_type stay plain strings with no
             * parsing here.
             */
            public static class PatternOperationsBean {

                private int operation_id;
                private int pattern_id;
                private String target_value;
                private String action_type;

                @Override
                public String toString() {
                    return "PatternOperationsBean{" +
                            "operation_id=" + operation_id +
                            ", pattern_id=" + pattern_id +
                            ", target_value='" + target_value + '\'' +
                            ", action_type='" + action_type + '\'' +
                            '}';
                }

                public int getOperation_id() {
                    return operation_id;
                }

                public void setOperation_id(int operation_id) {
                    this.operation_id = operation_id;
                }

                public int getPattern_id() {
                    return pattern_id;
                }

                public void setPattern_id(int pattern_id) {
                    this.pattern_id = pattern_id;
                }

                public String getTarget_value() {
                    return target_value;
                }

                public void setTarget_value(String target_value) {
                    this.target_value = target_value;
                }

                public String getAction_type() {
                    return action_type;
                }

                public void setAction_type(String action_type) {
                    this.action_type = action_type;
                }
            }
        }

        /**
         * Named group whose devicesGroupItems reuses DevicesBean, so devices reached through a
         * group follow the same rules, including isOnline reading is_enabled.
         */
        public static class GroupsBean implements Serializable{

            private int group_id;
            private int house_id;
            private String group_name;
            private List<DevicesBean> devicesGroupItems;

            @Override
            public String toString() {
                return "GroupsBean{" +
                        "group_id=" + group_id +
                        ", house_id=" + house_id +
                        ", group_name='" + group_name + '\'' +
                        ", devicesGroupItems=" + devicesGroupItems +
                        '}';
            }

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public int getHouse_id() {
                return house_id;
            }

            public void setHouse_id(int house_id) {
                this.house_id = house_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public List<DevicesBean> getDevicesGroupItems() {
                return devicesGroupItems;
            }

            public void setDevicesGroupItems(List<DevicesBean> devicesGroupItems) {
                this.devicesGroupItems = devicesGroupItems;
            }
        }
    }
}
