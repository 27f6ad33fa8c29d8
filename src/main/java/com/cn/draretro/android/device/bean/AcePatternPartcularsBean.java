/*
 * Describes a set of device settings grouped by kind, read and written by Gson through
 * @SerializedName keys, with lamp and curtain held as lists of per-index entries. The outer class
 * and every nested type implement Serializable, so the whole object can travel through Java
 * serialization. The single-object groups carry field initializers as defaults, while LampBean and
 * CurtainBean take their values from constructors.
 */
package com.cn.draretro.android.device.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AcePatternPartcularsBean implements Serializable {


    @SerializedName("cond")
    public CondBean cond;
    @SerializedName("fresh_air")
    public FreshAirBean freshAir;
    @SerializedName("floor_heating")
    public FloorHeatingBean floorHeating;
    @SerializedName("scene")
    public SceneBean scene;
    @SerializedName("lamp")
    public List<LampBean> lamp;
    @SerializedName("curtain")
    public List<CurtainBean> curtain;

    /**
     * With an implicit no-arg constructor, new CondBean() and Gson both start from these defaults,
     * so a key missing from the JSON keeps, e.g., runMode at 1.
     */
    public static class CondBean implements Serializable {
        /**
         * The JSON key is "switch", a Java keyword, so the field is named switchX and bound back
         * by the annotation.
         */
        @SerializedName("switch")
        public Integer switchX = 1;
        @SerializedName("run_mode")
        public Integer runMode = 1;
        @SerializedName("fan_mode")
        public Integer fanMode = 1;
        @SerializedName("support_mode")
        public Integer supportMode = 16;
        @SerializedName("temp_cool")
        public String tempCool = "5.0";
        @SerializedName("temp_heat")
        public String tempHeat = "5.0";
    }

    public static class FreshAirBean implements Serializable {
        @SerializedName("co2")
        public Integer co2 = 400;
        @SerializedName("pm25")
        public Integer pm25 = 5;
        @SerializedName("switch")
        public Integer switchX = 1;
        @SerializedName("circle")
        public Integer circle = 1;
    }

    public static class FloorHeatingBean implements Serializable {
        @SerializedName("switch")
        public Integer switchX = 1;
        @SerializedName("temp_heat")
        public String tempHeat = "5.0";
    }

    public static class SceneBean implements Serializable {
        @SerializedName("mode")
        public Integer mode = 0;

    }

    public static class LampBean implements Serializable {
        @SerializedName("bright")
        public Integer bright = 100;
        @SerializedName("bright_en")
        public Integer brightEn = 1;
        @SerializedName("dsc")
        public String dsc;
        @SerializedName("idx")
        public Integer idx;
        @SerializedName("status")
        public Integer status = 1;

        /**
         * Constructor arguments overwrite every initializer, so passing null for bright stores
         * null, not 100.
         */
        public LampBean(Integer bright, Integer brightEn, String dsc, Integer idx, Integer status) {
            this.bright = bright;
            this.brightEn = brightEn;
            this.dsc = dsc;
            this.idx = idx;
            this.status = status;
        }
    }


    public static class CurtainBean implements Serializable {
        @SerializedName("idx")
        public Integer idx;
        @SerializedName("status")
        public Integer status = 1;

        /**
         * Sets both fields from arguments, so the status initializer of 1 is replaced by whatever
         * is passed.
         */
        public CurtainBean(Integer idx, Integer status) {
            this.idx = idx;
            this.status = status;
        }
    }
}
