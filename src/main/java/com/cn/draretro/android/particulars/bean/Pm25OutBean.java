/*
 * Maps a weather and air-quality response in layers: a top-level result code, error text and id
 * wrap a body. The body holds city info, three forecast blocks, a current-conditions block, a
 * return code and a time string. Gson fills every field by its @SerializedName key and leaves a
 * field null or zero when its key is absent, so any nested block can be null. Almost every value
 * is kept as a String, so callers must parse numbers such as temperatures themselves. Only
 * weekday, the two result codes and the coordinates are numeric.
 */
package com.cn.draretro.android.particulars.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Function: pm2.5外网数据
 * @ClassName: Pm25OutBean
 */
public class Pm25OutBean {

    /**
     * Outer result code, separate from retCode inside the body; the two are parsed independently
     * and neither is checked here.
     */
    @SerializedName("showapi_res_code")
    public int showapiResCode;
    @SerializedName("showapi_res_error")
    public String showapiResError;
    @SerializedName("showapi_res_id")
    public String showapiResId;
    /**
     * Null when the key is absent, so reading any nested field needs a null check on this first.
     */
    @SerializedName("showapi_res_body")
    public ShowapiResBodyBean showapiResBody;

    public static class ShowapiResBodyBean {

        @SerializedName("cityInfo")
        public CityInfoBean cityInfo;
        @SerializedName("f1")
        public F1Bean f1;
        @SerializedName("f2")
        public F2Bean f2;
        @SerializedName("f3")
        public F3Bean f3;
        @SerializedName("now")
        public NowBean now;
        @SerializedName("ret_code")
        public int retCode;
        /**
         * Kept as raw text; no date parsing happens in this class.
         */
        @SerializedName("time")
        public String time;

        /**
         * The c-prefixed keys are listed out of numeric order. Gson matches by key, so the order
         * does not matter, and any c-key without a field here, such as c13, is dropped.
         */
        public static class CityInfoBean {

            @SerializedName("c10")
            public String c10;
            @SerializedName("c11")
            public String c11;
            @SerializedName("c12")
            public String c12;
            @SerializedName("c15")
            public String c15;
            @SerializedName("c16")
            public String c16;
            @SerializedName("c17")
            public String c17;
            @SerializedName("c1")
            public String c1;
            @SerializedName("c2")
            public String c2;
            @SerializedName("c3")
            public String c3;
            @SerializedName("c4")
            public String c4;
            @SerializedName("c5")
            public String c5;
            @SerializedName("c6")
            public String c6;
            @SerializedName("c7")
            public String c7;
            @SerializedName("c8")
            public String c8;
            @SerializedName("c9")
            public String c9;
            /**
             * Coordinates are doubles, so an absent key gives 0.0, a valid point that callers
             * cannot tell from real data.
             */
            @SerializedName("latitude")
            public double latitude;
            @SerializedName("longitude")
            public double longitude;
        }

        /**
         * One forecast day; F2Bean and F3Bean repeat these exact keys and types as separate
         * classes, so a field added or changed here must be changed in all three to keep the days
         * parallel.
         */
        public static class F1Bean {

            @SerializedName("air_press")
            public String airPress;
            @SerializedName("day")
            public String day;
            @SerializedName("day_air_temperature")
            public String dayAirTemperature;
            @SerializedName("day_weather")
            public String dayWeather;
            @SerializedName("day_weather_code")
            public String dayWeatherCode;
            @SerializedName("day_weather_pic")
            public String dayWeatherPic;
            @SerializedName("day_wind_direction")
            public String dayWindDirection;
            @SerializedName("day_wind_power")
            public String dayWindPower;
            @SerializedName("jiangshui")
            public String jiangshui;
            @SerializedName("night_air_temperature")
            public String nightAirTemperature;
            @SerializedName("night_weather")
            public String nightWeather;
            @SerializedName("night_weather_code")
            public String nightWeatherCode;
            @SerializedName("night_weather_pic")
            public String nightWeatherPic;
            @SerializedName("night_wind_direction")
            public String nightWindDirection;
            @SerializedName("night_wind_power")
            public String nightWindPower;
            /**
             * One string covers both ends; no splitting is done here.
             */
            @SerializedName("sun_begin_end")
            public String sunBeginEnd;
            /**
             * weekday is the only int in a forecast block; every other forecast value, including
             * temperatures and wind, stays a String.
             */
            @SerializedName("weekday")
            public int weekday;
            @SerializedName("ziwaixian")
            public String ziwaixian;
        }

        /**
         * This is a separate type from F1Bean even though the two are identical, so one forecast
         * block cannot be passed where another block type is expected without copying fields.
         */
        public static class F2Bean {

            @SerializedName("air_press")
            public String airPress;
            @SerializedName("day")
            public String day;
            @SerializedName("day_air_temperature")
            public String dayAirTemperature;
            @SerializedName("day_weather")
            public String dayWeather;
            @SerializedName("day_weather_code")
            public String dayWeatherCode;
            @SerializedName("day_weather_pic")
            public String dayWeatherPic;
            @SerializedName("day_wind_direction")
            public String dayWindDirection;
            @SerializedName("day_wind_power")
            public String dayWindPower;
            @SerializedName("jiangshui")
            public String jiangshui;
            @SerializedName("night_air_temperature")
            public String nightAirTemperature;
            @SerializedName("night_weather")
            public String nightWeather;
            @SerializedName("night_weather_code")
            public String nightWeatherCode;
            @SerializedName("night_weather_pic")
            public String nightWeatherPic;
            @SerializedName("night_wind_direction")
            public String nightWindDirection;
            @SerializedName("night_wind_power")
            public String nightWindPower;
            @SerializedName("sun_begin_end")
            public String sunBeginEnd;
            @SerializedName("weekday")
            public int weekday;
            @SerializedName("ziwaixian")
            public String ziwaixian;
        }

        /**
         * Read from the key f3. Code that loops over forecast days has to reference f1, f2 and f3
         * by name, since they are distinct fields and not a list.
         */
        public static class F3Bean {

            @SerializedName("air_press")
            public String airPress;
            @SerializedName("day")
            public String day;
            @SerializedName("day_air_temperature")
            public String dayAirTemperature;
            @SerializedName("day_weather")
            public String dayWeather;
            @SerializedName("day_weather_code")
            public String dayWeatherCode;
            @SerializedName("day_weather_pic")
            public String dayWeatherPic;
            @SerializedName("day_wind_direction")
            public String dayWindDirection;
            @SerializedName("day_wind_power")
            public String dayWindPower;
            @SerializedName("jiangshui")
            public String jiangshui;
            @SerializedName("night_air_temperature")
            public String nightAirTemperature;
            @SerializedName("night_weather")
            public String nightWeather;
            @SerializedName("night_weather_code")
            public String nightWeatherCode;
            @SerializedName("night_weather_pic")
            public String nightWeatherPic;
            @SerializedName("night_wind_direction")
            public String nightWindDirection;
            @SerializedName("night_wind_power")
            public String nightWindPower;
            @SerializedName("sun_begin_end")
            public String sunBeginEnd;
            @SerializedName("weekday")
            public int weekday;
            @SerializedName("ziwaixian")
            public String ziwaixian;
        }

        /**
         * Current conditions. aqi here is a plain string while aqiDetail carries the breakdown;
         * Gson fills both independently, so they are not checked against each other.
         */
        public static class NowBean {

            @SerializedName("aqi")
            public String aqi;
            @SerializedName("aqiDetail")
            public AqiDetailBean aqiDetail;
            /**
             * Kept under its raw key name sd, as a String like the other readings.
             */
            @SerializedName("sd")
            public String sd;
            @SerializedName("temperature")
            public String temperature;
            @SerializedName("temperature_time")
            public String temperatureTime;
            @SerializedName("weather")
            public String weather;
            @SerializedName("weather_code")
            public String weatherCode;
            @SerializedName("weather_pic")
            public String weatherPic;
            @SerializedName("wind_direction")
            public String windDirection;
            @SerializedName("wind_power")
            public String windPower;

            /**
             * Pollutant readings, each a String as received. The aqi key here is separate from
             * NowBean.aqi and may hold a different value if the response sends one.
             */
            public static class AqiDetailBean {

                @SerializedName("aqi")
                public String aqi;
                @SerializedName("area")
                public String area;
                @SerializedName("co")
                public String co;
                @SerializedName("no2")
                public String no2;
                @SerializedName("num")
                public String num;
                @SerializedName("o3")
                public String o3;
                /**
                 * The key o3_8h is bound to the field o38h, so code must use the field name, not
                 * the key.
                 */
                @SerializedName("o3_8h")
                public String o38h;
                @SerializedName("pm10")
                public String pm10;
                /**
                 * The key pm2_5 is bound to pm25; the key must match the response spelling exactly
                 * for Gson to fill it.
                 */
                @SerializedName("pm2_5")
                public String pm25;
                @SerializedName("primary_pollutant")
                public String primaryPollutant;
                @SerializedName("quality")
                public String quality;
                @SerializedName("so2")
                public String so2;
            }
        }
    }
}
