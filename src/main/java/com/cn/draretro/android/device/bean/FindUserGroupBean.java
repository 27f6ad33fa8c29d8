/*
 * Models a response listing groups: a data list of DataBean groups, each carrying ids, a name, a
 * type, a click flag and its own list of DevicesGroupItemsBean entries. The fields are private
 * with snake_case names, so Gson fills them reflectively by matching each field name to the
 * same-named JSON key, without calling the getters or setters. The nested toString methods cascade
 * through List.toString, so printing the top object prints every group and every item.
 */
package com.cn.draretro.android.device.bean;

import java.util.List;

public class FindUserGroupBean {


    /**
     * Output holds only the data list; the nested toStrings supply each group's and item's text,
     * and a null list prints as null.
     */
    @Override
    public String toString() {
        return "FindUserGroupBean{" +
                ", data=" + data +
                '}';
    }

    /**
     * Stays null if the JSON has no data key, so callers iterating getData() must handle that
     * case.
     */
    private List<DataBean> data;



    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group; besides its private mapped fields it has blClick, a public non-transient field
     * that Gson would also fill from a blClick key if one were present.
     */
    public static class DataBean {
        @Override
        public String toString() {
            return "DataBean{" +
                    "group_id=" + group_id +
                    ", house_id=" + house_id +
                    ", group_name='" + group_name + '\'' +
                    ", group_type=" + group_type +
                    ", blClick=" + blClick +
                    ", devicesGroupItems=" + devicesGroupItems +
                    '}';
        }

        private int group_type;
        private int group_id;
        private int house_id;
        private String group_name;
        /**
         * Holds the items belonging to this group; null when the key is absent, empty when the
         * JSON array is empty.
         */
        private List<DevicesGroupItemsBean> devicesGroupItems;

        /**
         * Starts false for every new group and is included in toString, so a toggled selection
         * shows up in printed output.
         */
        public boolean blClick = false;
        public int getGroup_type() {
            return group_type;
        }

        public void setGroup_type(int group_type) {
            this.group_type = group_type;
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

        public List<DevicesGroupItemsBean> getDevicesGroupItems() {
            return devicesGroupItems;
        }

        public void setDevicesGroupItems(List<DevicesGroupItemsBean> devicesGroupItems) {
            this.devicesGroupItems = devicesGroupItems;
        }

        /**
         * One device entry in a group; every value except the two ids is a String, including
         * req_interval and last_request_time, so any numeric or time parsing happens in callers.
         */
        public static class DevicesGroupItemsBean {
            /**
             * Gson uses this no-arg constructor when deserializing, so every field starts at 0 or
             * null and is then set from the matching JSON keys.
             */
            public DevicesGroupItemsBean() {
            }

            /**
             * Fills all eight fields in declaration order; the ints take no range check and the
             * strings may be null.
             */
            public DevicesGroupItemsBean(int dgi_id, int group_id, String devices_mac, String device_json_object, String dis_dev_name, String dev_type, String req_interval, String last_request_time) {
                this.dgi_id = dgi_id;
                this.group_id = group_id;
                this.devices_mac = devices_mac;
                this.device_json_object = device_json_object;
                this.dis_dev_name = dis_dev_name;
                this.dev_type = dev_type;
                this.req_interval = req_interval;
                this.last_request_time = last_request_time;
            }

            private int dgi_id;
            /**
             * Separate from the enclosing DataBean's group_id; nothing in this class keeps the two
             * equal.
             */
            private int group_id;
            private String devices_mac;
            /**
             * Kept as a raw string, not parsed into an object here; reading its contents is up to
             * whoever consumes it.
             */
            private String device_json_object;
            private String dis_dev_name;
            private String dev_type;
            private String req_interval;
            private String last_request_time;

            @Override
            public String toString() {
                return "DevicesGroupItemsBean{" +
                        "dgi_id=" + dgi_id +
                        ", group_id=" + group_id +
                        ", devices_mac='" + devices_mac + '\'' +
                        ", device_json_object='" + device_json_object + '\'' +
                        ", dis_dev_name='" + dis_dev_name + '\'' +
                        ", dev_type='" + dev_type + '\'' +
                        ", req_interval='" + req_interval + '\'' +
                        ", last_request_time='" + last_request_time + '\'' +
                        '}';
            }

            public int getDgi_id() {
                return dgi_id;
            }

            public void setDgi_id(int dgi_id) {
                this.dgi_id = dgi_id;
            }

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public String getDevices_mac() {
                return devices_mac;
            }

            public void setDevices_mac(String devices_mac) {
                this.devices_mac = devices_mac;
            }

            public String getDevice_json_object() {
                return device_json_object;
            }

            public void setDevice_json_object(String device_json_object) {
                this.device_json_object = device_json_object;
            }

            public String getDis_dev_name() {
                return dis_dev_name;
            }

            public void setDis_dev_name(String dis_dev_name) {
                this.dis_dev_name = dis_dev_name;
            }

            public String getDev_type() {
                return dev_type;
            }

            public void setDev_type(String dev_type) {
                this.dev_type = dev_type;
            }

            public String getReq_interval() {
                return req_interval;
            }

            public void setReq_interval(String req_interval) {
                this.req_interval = req_interval;
            }

            public String getLast_request_time() {
                return last_request_time;
            }

            public void setLast_request_time(String last_request_time) {
                this.last_request_time = last_request_time;
            }
        }
    }
}
