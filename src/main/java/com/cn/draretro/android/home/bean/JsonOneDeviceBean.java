/*
 * Models a server response for a single device as an envelope of message, code and data, with the
 * device record held in the nested DataBean. The sample in the doc comment has code 0 and message
 * success, but nothing here interprets code, so callers decide what counts as success. DataBean
 * carries identity and bookkeeping fields, and its device_json_object field holds a second JSON
 * document as raw text that must be parsed on its own; its keys match DeviceJsonObjectBean. Both
 * classes are mutable holders with unchecked setters.
 */
package com.cn.draretro.android.home.bean;

public class JsonOneDeviceBean {

    /**
     * message : success
     * code : 0
     * data : {"adcode":"","id":16,"upgrade":0,"created_at":1525676201000,
     * "dev_type":64,"dis_dev_name":"设备","req_interval":15,"last_request_time":1525676490000,
     * "device_json_object":"{\"dis_dev_name\":\"设备\",\"dis_temp\":\"F77.0\",
     * \"temp_heat_default_max\":\"c35.0\",\"temp_heat\":\"c20.0\",\"keylock\":1,\"mcu_firmware_ver\"
     * :\"c1.6.18\",\"temp_heat_default_min\":\"c5.0\",\"status_onoff\":1,\"dev_type\":64,\"wifi_firmware_ver\
     * ":\"c1.3.0\",\"req_interval\":15,\"lowtemp_protect\":1,\"encrypt\":\"NO\",\"status\":\"EDIT\",\
     * "power_memory\":1}","longitude":"1","latitude":"2","extend_json":"","online":false,"mcu_program_code":
     * "5500000","lastRequestTimestampInSeconds":103,"is_enabled":0}
     */

    private String message;
    /**
     * A primitive, so if it is never set it reads 0, the same value the sample pairs with success.
     */
    private int code;
    /**
     * Null until setData is called; toString then prints data=null instead of throwing.
     */
    private DataBean data;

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
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Concatenation calls DataBean.toString, so the log line nests the whole device record,
        // including the raw device_json_object text.
        return "JsonOneDeviceBean{" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without an enclosing JsonOneDeviceBean instance.
     */
    public static class DataBean {
        /**
         * adcode :
         * id : 16
         * upgrade : 0
         * created_at : 1525676201000
         * mac :
         * dev_type : 64
         * dis_dev_name : 设备
         * req_interval : 15
         * last_request_time : 1525676490000
         * device_json_object :
         * {"dis_dev_name":"设备","dis_temp":"F77.0","temp_heat_default_max":"c35.0",
         * "temp_heat":"c20.0","keylock":1,"mcu_firmware_ver":"c1.6.18","temp_heat_default_min":"c5.0",
         * "status_onoff":1,"dev_type":64,"wifi_firmware_ver":"c1.3.0","req_interval":15,"lowtemp_protect":1,
         * "encrypt":"NO","status":"EDIT","power_memory":1}
         * longitude : 1
         * latitude : 2
         * extend_json :
         * online : false
         * mcu_program_code : 5500000
         * lastRequestTimestampInSeconds : 103
         * is_enabled : 0
         */

        private String adcode;
        private int id;
        private int upgrade;
        /**
         * A long because sample values such as 1525676201000 lie far above Integer.MAX_VALUE
         * (2147483647) and would overflow an int.
         */
        private long created_at;
        private String mac;
        private int dev_type;
        private String dis_dev_name;
        private int req_interval;
        /**
         * Also a long; in the sample it is 289000 larger than created_at.
         */
        private long last_request_time;
        /**
         * Held as a String, not an object: the sample shows it as escaped JSON text, so reading
         * keylock or temp_heat takes a second parse, for example into DeviceJsonObjectBean.
         */
        private String device_json_object;
        /**
         * Longitude and latitude stay strings (sample values 1 and 2), so no numeric conversion or
         * range check happens here.
         */
        private String longitude;
        private String latitude;
        private String extend_json;
        private boolean online;
        /**
         * A String even though the sample 5500000 is all digits, so leading zeros or non-digit
         * codes pass through unchanged.
         */
        private String mcu_program_code;
        private int lastRequestTimestampInSeconds;
        /**
         * An int here (sample 0), while MineLocaBean keeps a field of the same name as a boolean.
         */
        private int is_enabled;

        @Override
        public String toString() {
            // Only String fields are quoted, so device_json_object appears as its raw JSON text
            // inside single quotes with its own double quotes left as they are.
            return "DataBean{" +
                    "adcode='" + adcode + '\'' +
                    ", id=" + id +
                    ", upgrade=" + upgrade +
                    ", created_at=" + created_at +
                    ", mac='" + mac + '\'' +
                    ", dev_type=" + dev_type +
                    ", dis_dev_name='" + dis_dev_name + '\'' +
                    ", req_interval=" + req_interval +
                    ", last_request_time=" + last_request_time +
                    ", device_json_object='" + device_json_object + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", extend_json='" + extend_json + '\'' +
                    ", online=" + online +
                    ", mcu_program_code='" + mcu_program_code + '\'' +
                    ", lastRequestTimestampInSeconds=" + lastRequestTimestampInSeconds +
                    ", is_enabled=" + is_enabled +
                    '}';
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

        public int getUpgrade() {
            return upgrade;
        }

        public void setUpgrade(int upgrade) {
            this.upgrade = upgrade;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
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

        public long getLast_request_time() {
            return last_request_time;
        }

        public void setLast_request_time(long last_request_time) {
            this.last_request_time = last_request_time;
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

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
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

        public int getIs_enabled() {
            return is_enabled;
        }

        public void setIs_enabled(int is_enabled) {
            this.is_enabled = is_enabled;
        }
    }
}
