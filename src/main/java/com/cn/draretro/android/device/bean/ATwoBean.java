/*
 * Models one device status message as Gson reads it: each public field is bound to a JSON key by
 * @SerializedName, and the nested slaveEquipment type holds the per-sub-device block found under
 * the keys bdev01 to bdev16. Gson writes the public fields directly, and the getter and setter
 * pairs read and write those same fields, so both routes share one state with no copying or
 * checks. A key missing from the JSON leaves an int at 0 and a String or slaveEquipment at null.
 * toString concatenates the values, delegating each present sub-device to slaveEquipment.toString.
 */
package com.cn.draretro.android.device.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ATwoBean {

    /**
     * Gson matches key strings exactly and case-sensitively, so this upper-case "APPVER" and the
     * other keys must keep the spelling the JSON uses; a changed annotation leaves the field
     * unset.
     */
    @SerializedName("APPVER")
    public String APPVER;
    @SerializedName("bdev")
    public int bdev;
    @SerializedName("boiler_status")
    public int boilerStatus;
    /**
     * The key is "code_verion" as written; a message carrying a differently spelled key would
     * leave codeVerion at 0.
     */
    @SerializedName("code_verion")
    public int codeVerion;
    /**
     * The sixteen sub-device slots map two-digit keys to single-digit field names: "bdev01" fills
     * d1 and "bdev10" fills d10. A message listing only bdev01 and bdev02 leaves d3 through d16
     * null, so callers must null-check each slot before reading it.
     */
    @SerializedName("bdev01")
    public slaveEquipment d1;
    /**
     * Declaration order has no effect on mapping; d10 to d16 sit before d2 here, but Gson binds by
     * key, not by position.
     */
    @SerializedName("bdev10")
    public slaveEquipment d10;
    @SerializedName("bdev11")
    public slaveEquipment d11;
    @SerializedName("bdev12")
    public slaveEquipment d12;
    @SerializedName("bdev13")
    public slaveEquipment d13;
    @SerializedName("bdev14")
    public slaveEquipment d14;
    @SerializedName("bdev15")
    public slaveEquipment d15;
    @SerializedName("bdev16")
    public slaveEquipment d16;
    @SerializedName("bdev02")
    public slaveEquipment d2;
    @SerializedName("bdev03")
    public slaveEquipment d3;
    @SerializedName("bdev04")
    public slaveEquipment d4;
    @SerializedName("bdev05")
    public slaveEquipment d5;
    @SerializedName("bdev06")
    public slaveEquipment d6;
    @SerializedName("bdev07")
    public slaveEquipment d7;
    @SerializedName("bdev08")
    public slaveEquipment d8;
    @SerializedName("bdev09")
    public slaveEquipment d9;
    /**
     * dev_type and the other snake_case keys land in camelCase fields, so searching the JSON for
     * devType finds nothing.
     */
    @SerializedName("dev_type")
    public int devType;
    @SerializedName("dis_dev_name")
    public String disDevName;
    /**
     * Temperatures here and in tempHeat are kept as text, so the caller parses them before any
     * arithmetic or comparison.
     */
    @SerializedName("dis_temp")
    public String disTemp;
    @SerializedName("download_percent")
    public int downloadPercent;
    @SerializedName("encrypt")
    public String encrypt;
    @SerializedName("fileId")
    public int fileId;
    /**
     * Unlike its neighbours this key is camelCase "fileSize", not snake_case, and it must stay
     * that way to match the incoming key.
     */
    @SerializedName("fileSize")
    public int fileSize;
    @SerializedName("force_close_boiler")
    public int forceCloseBoiler;
    @SerializedName("install_status")
    public int installStatus;
    @SerializedName("keys")
    public String keys;
    @SerializedName("mac")
    public String mac;
    @SerializedName("md5")
    public String md5;
    /**
     * status is a primitive int, so it reads back as 0 when the message lacks the key.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("status_heatbeat_cycle")
    public int statusHeatbeatCycle;
    @SerializedName("status_mode")
    public int statusMode;
    @SerializedName("status_onoff")
    public int statusOnoff;
    @SerializedName("status_schedule")
    public int statusSchedule;
    /**
     * Bound to the key "stauts_alarm" exactly as spelled; the Java field mirrors that spelling.
     */
    @SerializedName("stauts_alarm")
    public int stautsAlarm;
    @SerializedName("temp_heat")
    public String tempHeat;
    @SerializedName("update")
    public int update;
    @SerializedName("update_error_code")
    public String updateErrorCode;
    @SerializedName("url")
    public String url;

    /**
     * ip, ssid and rssi are mapped like the rest; rssi is a primitive int, so a message without it
     * reads back 0 rather than null.
     */
    @SerializedName("ip")
    public String ip;
    @SerializedName("ssid")
    public String ssid;
    @SerializedName("rssi")
    public int rssi;


    /**
     * Nested slots print through slaveEquipment.toString when present, and as the word null when
     * the key was absent, e.g. ", d3=null".
     */
    @Override
    public String toString() {
        return "ATwoBean{" +
                "bdev=" + bdev +
                ", boilerStatus=" + boilerStatus +
                ", codeVerion=" + codeVerion +
                ", d1=" + d1 +
                ", d10=" + d10 +
                ", d11=" + d11 +
                ", d12=" + d12 +
                ", d13=" + d13 +
                ", d14=" + d14 +
                ", d15=" + d15 +
                ", d16=" + d16 +
                ", d2=" + d2 +
                ", d3=" + d3 +
                ", d4=" + d4 +
                ", d5=" + d5 +
                ", d6=" + d6 +
                ", d7=" + d7 +
                ", d8=" + d8 +
                ", d9=" + d9 +
                ", devType=" + devType +
                ", disDevName='" + disDevName + '\'' +
                ", disTemp='" + disTemp + '\'' +
                ", downloadPercent=" + downloadPercent +
                ", encrypt='" + encrypt + '\'' +
                ", fileId=" + fileId +
                ", fileSize=" + fileSize +
                ", forceCloseBoiler=" + forceCloseBoiler +
                ", installStatus=" + installStatus +
                ", keys='" + keys + '\'' +
                ", mac='" + mac + '\'' +
                ", md5='" + md5 + '\'' +
                ", status=" + status +
                ", statusHeatbeatCycle=" + statusHeatbeatCycle +
                ", statusMode=" + statusMode +
                ", statusOnoff=" + statusOnoff +
                ", statusSchedule=" + statusSchedule +
                ", stautsAlarm=" + stautsAlarm +
                ", tempHeat='" + tempHeat + '\'' +
                ", update=" + update +
                ", updateErrorCode='" + updateErrorCode + '\'' +
                ", url='" + url + '\'' +
                ", ip='" + ip + '\'' +
                ", ssid='" + ssid + '\'' +
                ", rssi=" + rssi +
                '}';
    }

    /**
     * Returns the same field Gson wrote to; a later setBdev replaces it for every reader because
     * there is only one copy.
     */
    public int getBdev() {
        return bdev;
    }

    public void setBdev(int bdev) {
        this.bdev = bdev;
    }

    public int getBoilerStatus() {
        return boilerStatus;
    }

    public void setBoilerStatus(int boilerStatus) {
        this.boilerStatus = boilerStatus;
    }

    public int getCodeVerion() {
        return codeVerion;
    }

    public void setCodeVerion(int codeVerion) {
        this.codeVerion = codeVerion;
    }

    /**
     * Returns the block parsed from "bdev01", or null when the message had no such key.
     */
    public slaveEquipment getD1() {
        return d1;
    }

    public void setD1(slaveEquipment d1) {
        this.d1 = d1;
    }

    public slaveEquipment getD10() {
        return d10;
    }

    public void setD10(slaveEquipment d10) {
        this.d10 = d10;
    }

    public slaveEquipment getD11() {
        return d11;
    }

    public void setD11(slaveEquipment d11) {
        this.d11 = d11;
    }

    public slaveEquipment getD12() {
        return d12;
    }

    public void setD12(slaveEquipment d12) {
        this.d12 = d12;
    }

    public slaveEquipment getD13() {
        return d13;
    }

    public void setD13(slaveEquipment d13) {
        this.d13 = d13;
    }

    public slaveEquipment getD14() {
        return d14;
    }

    public void setD14(slaveEquipment d14) {
        this.d14 = d14;
    }

    public slaveEquipment getD15() {
        return d15;
    }

    public void setD15(slaveEquipment d15) {
        this.d15 = d15;
    }

    public slaveEquipment getD16() {
        return d16;
    }

    public void setD16(slaveEquipment d16) {
        this.d16 = d16;
    }

    public slaveEquipment getD2() {
        return d2;
    }

    public void setD2(slaveEquipment d2) {
        this.d2 = d2;
    }

    public slaveEquipment getD3() {
        return d3;
    }

    public void setD3(slaveEquipment d3) {
        this.d3 = d3;
    }

    public slaveEquipment getD4() {
        return d4;
    }

    public void setD4(slaveEquipment d4) {
        this.d4 = d4;
    }

    public slaveEquipment getD5() {
        return d5;
    }

    public void setD5(slaveEquipment d5) {
        this.d5 = d5;
    }

    public slaveEquipment getD6() {
        return d6;
    }

    public void setD6(slaveEquipment d6) {
        this.d6 = d6;
    }

    public slaveEquipment getD7() {
        return d7;
    }

    public void setD7(slaveEquipment d7) {
        this.d7 = d7;
    }

    public slaveEquipment getD8() {
        return d8;
    }

    public void setD8(slaveEquipment d8) {
        this.d8 = d8;
    }

    public slaveEquipment getD9() {
        return d9;
    }

    public void setD9(slaveEquipment d9) {
        this.d9 = d9;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public String getDisDevName() {
        return disDevName;
    }

    public void setDisDevName(String disDevName) {
        this.disDevName = disDevName;
    }

    public String getDisTemp() {
        return disTemp;
    }

    public void setDisTemp(String disTemp) {
        this.disTemp = disTemp;
    }

    /**
     * Returned as stored; nothing here clamps it to a percentage range, so a value above 100
     * passes through.
     */
    public int getDownloadPercent() {
        return downloadPercent;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getForceCloseBoiler() {
        return forceCloseBoiler;
    }

    public void setForceCloseBoiler(int forceCloseBoiler) {
        this.forceCloseBoiler = forceCloseBoiler;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    /**
     * Returns keys as the raw string from the message; nothing here splits or parses it.
     */
    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusHeatbeatCycle() {
        return statusHeatbeatCycle;
    }

    public void setStatusHeatbeatCycle(int statusHeatbeatCycle) {
        this.statusHeatbeatCycle = statusHeatbeatCycle;
    }

    public int getStatusMode() {
        return statusMode;
    }

    public void setStatusMode(int statusMode) {
        this.statusMode = statusMode;
    }

    public int getStatusOnoff() {
        return statusOnoff;
    }

    public void setStatusOnoff(int statusOnoff) {
        this.statusOnoff = statusOnoff;
    }

    public int getStatusSchedule() {
        return statusSchedule;
    }

    public void setStatusSchedule(int statusSchedule) {
        this.statusSchedule = statusSchedule;
    }

    /**
     * Getter and setter names follow the field's spelling, so getStautsAlarm reads the value bound
     * to "stauts_alarm".
     */
    public int getStautsAlarm() {
        return stautsAlarm;
    }

    public void setStautsAlarm(int stautsAlarm) {
        this.stautsAlarm = stautsAlarm;
    }

    public String getTempHeat() {
        return tempHeat;
    }

    public void setTempHeat(String tempHeat) {
        this.tempHeat = tempHeat;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getUpdateErrorCode() {
        return updateErrorCode;
    }

    public void setUpdateErrorCode(String updateErrorCode) {
        this.updateErrorCode = updateErrorCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * ip is a String kept as received; no format check happens on get or set.
     */
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Returns 0 both for a reported 0 and for a message that omitted rssi, since the int field has
     * no null state.
     */
    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * One sub-device's status block. It implements Serializable, so a single slot such as d1 can
     * be passed through Java serialization on its own. Its boilerStatus, statusOnoff, statusMode
     * and similar fields are independent of the outer bean's same-named fields.
     */
    public static class slaveEquipment implements Serializable {
        @SerializedName("on_line")
        public int on_line;
        /**
         * Capitalised key "Ver"; Gson will not match "ver" to it.
         */
        @SerializedName("Ver")
        public String Ver;
        @SerializedName("boiler_status")
        public int boilerStatus;
        @SerializedName("dis_dev_name")
        public String dis_dev_name;
        /**
         * The setting and current temperatures are kept as text, like the outer bean's disTemp.
         */
        @SerializedName("dis_setting_temp")
        public String dis_setting_temp;
        @SerializedName("dis_temp")
        public String disTemp;
        @SerializedName("force_close_boiler")
        public int forceCloseBoiler;
        /**
         * heat_out_stat and on_line keep their snake_case JSON names as Java names, unlike most
         * fields in this class.
         */
        @SerializedName("heat_out_stat")
        public int heat_out_stat;
        @SerializedName("heatbeat_cycle")
        public int heatbeatCycle;
        @SerializedName("schedule_status")
        public int scheduleStatus;
        @SerializedName("status")
        public int status;
        @SerializedName("status_onoff")
        public int statusOnoff;
        @SerializedName("temp_heat")
        public String tempHeat;
        @SerializedName("status_mode")
        public int statusMode;

        /**
         * Strings are quoted and ints printed bare, so an absent dis_dev_name shows as
         * dis_dev_name='null'.
         */
        @Override
        public String toString() {
            return "slaveEquipment{" +
                    "on_line=" + on_line +
                    ", boilerStatus=" + boilerStatus +
                    ", dis_dev_name='" + dis_dev_name + '\'' +
                    ", dis_setting_temp='" + dis_setting_temp + '\'' +
                    ", disTemp='" + disTemp + '\'' +
                    ", forceCloseBoiler=" + forceCloseBoiler +
                    ", heatbeatCycle=" + heatbeatCycle +
                    ", scheduleStatus=" + scheduleStatus +
                    ", status=" + status +
                    ", statusOnoff=" + statusOnoff +
                    ", tempHeat='" + tempHeat + '\'' +
                    ", heat_out_stat=" + heat_out_stat +
                    ", statusMode=" + statusMode +
                    '}';
        }

        /**
         * Returns 0 when the block had no "on_line" key, the same as a reported 0.
         */
        public int getOn_line() {
            return on_line;
        }

        public void setOn_line(int on_line) {
            this.on_line = on_line;
        }

        public int getBoilerStatus() {
            return boilerStatus;
        }

        public void setBoilerStatus(int boilerStatus) {
            this.boilerStatus = boilerStatus;
        }

        public String getDis_dev_name() {
            return dis_dev_name;
        }

        public void setDis_dev_name(String dis_dev_name) {
            this.dis_dev_name = dis_dev_name;
        }

        public String getDis_setting_temp() {
            return dis_setting_temp;
        }

        public void setDis_setting_temp(String dis_setting_temp) {
            this.dis_setting_temp = dis_setting_temp;
        }

        /**
         * disTemp is bound to "dis_temp", but both this getter and toString use the Java name.
         */
        public String getDisTemp() {
            return disTemp;
        }

        public void setDisTemp(String disTemp) {
            this.disTemp = disTemp;
        }

        public int getForceCloseBoiler() {
            return forceCloseBoiler;
        }

        public void setForceCloseBoiler(int forceCloseBoiler) {
            this.forceCloseBoiler = forceCloseBoiler;
        }

        public int getHeatbeatCycle() {
            return heatbeatCycle;
        }

        public void setHeatbeatCycle(int heatbeatCycle) {
            this.heatbeatCycle = heatbeatCycle;
        }

        public int getScheduleStatus() {
            return scheduleStatus;
        }

        public void setScheduleStatus(int scheduleStatus) {
            this.scheduleStatus = scheduleStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatusOnoff() {
            return statusOnoff;
        }

        public void setStatusOnoff(int statusOnoff) {
            this.statusOnoff = statusOnoff;
        }

        public String getTempHeat() {
            return tempHeat;
        }

        public void setTempHeat(String tempHeat) {
            this.tempHeat = tempHeat;
        }

        /**
         * Reads the field bound to "heat_out_stat"; the setter writes the same field Gson filled.
         */
        public int getHeat_out_stat() {
            return heat_out_stat;
        }

        public void setHeat_out_stat(int heat_out_stat) {
            this.heat_out_stat = heat_out_stat;
        }

        /**
         * statusMode here belongs to this sub-device only; changing it leaves the outer
         * ATwoBean.statusMode unchanged.
         */
        public int getStatusMode() {
            return statusMode;
        }

        public void setStatusMode(int statusMode) {
            this.statusMode = statusMode;
        }
    }

}
