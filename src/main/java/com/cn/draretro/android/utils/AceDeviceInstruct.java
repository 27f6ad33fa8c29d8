package com.cn.draretro.android.utils;

/**
 * Keys and values of the ACE panel instructions. Each instruction is one JSON object keyed by the
 * part it controls, e.g. {"cond":{"switch":1}} or {"lamp":[{"idx":2,"status":0}]}; the keys are
 * the same ones the panel reports in its device JSON (scene, cond, fresh_air, floor_heating,
 * lamp, curtain).
 */
public class AceDeviceInstruct {

    /** Keys of the request parameter map built by the ACE screens. */
    public static final String UDID = "udid";
    public static final String INSTRUCT = "instruct";

    /** Device type of the ACE panel screens. */
    public static final int DEVICE_TYPE_TWO = 2;

    /** switch / status values. */
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;

    /** 场景: scene.mode, 0 when no preset is active. */
    public static final String SCENE = "scene";
    public static final String SCENE_MODE = "mode";
    public static final int SCENE_MODE_ONE = 1;
    public static final int SCENE_MODE_TWO = 2;
    public static final int SCENE_MODE_THREE = 3;
    public static final int SCENE_MODE_FOUR = 4;

    /** 空调 */
    public static final String COND = "cond";
    public static final String COND_SWITCH = "switch";
    public static final String COND_FAN_MODE = "fan_mode";
    public static final String COND_RUN_MODE = "run_mode";
    public static final String COND_TEMP_COOL = "temp_cool";
    public static final String COND_TEMP_HEAT = "temp_heat";
    /** fan_mode: 低, 中, 高, 自动 */
    public static final int COND_FAN_MODE_ONE = 1;
    public static final int COND_FAN_MODE_TWO = 2;
    public static final int COND_FAN_MODE_THREE = 3;
    public static final int COND_FAN_MODE_FOUR = 4;
    /** run_mode, one bit each, as in cond.support_mode: 制冷, 制热, 地暖, 通风, 除湿 */
    public static final int COND_RUN_MODE_ONE = 1;
    public static final int COND_RUN_MODE_TWO = 2;
    public static final int COND_RUN_MODE_FOUR = 4;
    public static final int COND_RUN_MODE_EIGHT = 8;
    public static final int COND_RUN_MODE_SIXTEEN = 16;

    /** 新风 */
    public static final String FRESH_AIR = "fresh_air";
    public static final String FRESH_AIR_SWITCH = "switch";
    public static final String FRESH_AIR_CIRCLE = "circle";
    public static final String FRESH_AIR_CO2 = "co2";
    public static final String FRESH_AIR_PM2_5 = "pm25";
    /** circle: 内循环, 外循环, 自动 */
    public static final int FRESH_AIR_CIRCLE_ONE = 1;
    public static final int FRESH_AIR_CIRCLE_TWO = 2;
    public static final int FRESH_AIR_CIRCLE_ZIDONG = 0;

    /** 地暖 (采暖): takes the cond keys switch and temp_heat. */
    public static final String HEATING = "floor_heating";

    /** 灯光: a list of {"idx","status","bright"} entries. */
    public static final String LAMP = "lamp";
    public static final String LAMP_IDX = "idx";
    public static final String LAMP_STATUS = "status";

    /** 窗帘: a list of {"idx","status"} entries. */
    public static final String CURTAIN = "curtain";
    public static final String CURTAIN_IDX = "idx";
    public static final String CURTAIN_STATUS = "status";
    /** status: 开, 停, 关 */
    public static final int CURTAIN_STATUS_OPEN = 1;
    public static final int CURTAIN_STATUS_STOP = 2;
    public static final int CURTAIN_STATUS_ALL = 0;
}
