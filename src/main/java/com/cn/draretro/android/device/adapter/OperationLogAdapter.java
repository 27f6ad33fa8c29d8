/*
 * Builds a readable sentence for each entry of a device operation log by parsing the entry's JSON
 * instruction string. convert sets the time, then checks a fixed sequence of keys (power, mode,
 * fan, loop, eco, temperature, nested air-conditioner, scene, lamp, curtain, floor-heating and
 * fresh-air objects), and each key it recognises appends a phrase beginning with a space. A
 * power-off command stops early with just that phrase. The row container is shown only when some
 * phrase was produced. A parsing or type error shows whatever text was built before it.
 */
package com.cn.draretro.android.device.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.OperationLogBean;
import com.cn.draretro.android.view.Util;

import java.util.List;

/**
 * List adapter whose rows use item_operationlog; all the decoding happens in convert.
 */
public class OperationLogAdapter extends BaseQuickAdapter<OperationLogBean.ListBean, BaseViewHolder> {

    public OperationLogAdapter(List<OperationLogBean.ListBean> listBeans) {
        super(R.layout.item_operationlog, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperationLogBean.ListBean item) {
        // The time is set before any parsing, so it still appears when the instruction cannot be
        // read.
        helper.setText(R.id.tv_operation_log_time, item.createdTime);
        // Text accumulates across every key below; if it is still empty at the end, nothing was
        // recognised and the row is hidden.
        String text = "";
        try {
            // Invalid JSON throws here, so the outer catch runs with empty text and hides the row.
            JSONObject object = JSON.parseObject(item.instruct);
            // A power-off returns at once, so other keys are ignored: {"set_onoff":0,"set_fan":5}
            // shows only " 执行了关机". A power-on keeps its phrase and decoding continues.
            if (object.containsKey("set_onoff")) {
                String onoff = object.getInteger("set_onoff") == 0 ? "关机" : "开机";
                text = " 执行了" + onoff;
                if (onoff == "关机") {
                    helper.setGone(R.id.rlv_operation_log, true);
                    helper.setText(R.id.tv_item_operation_log_text, text);
                    return;
                }
            }

            if (object.containsKey("status_onoff")) {
                String onoff = object.getInteger("status_onoff") == 0 ? "关机" : "开机";
                text = text + " 执行了" + onoff;
                // For a power-off the text is replaced rather than appended, which drops any
                // power-on phrase added from set_onoff.
                if (onoff == "关机") {
                    text = " 执行了" + onoff;
                    helper.setGone(R.id.rlv_operation_log, true);
                    helper.setText(R.id.tv_item_operation_log_text, text);
                    return;
                }
            }

            // The temperature is read together with the mode so it follows the mode phrase. When a
            // status value matches none of the branches, the phrase is still appended with an
            // empty mode name.
            if (object.containsKey("status")) {
                int type = object.getInteger("status");
                String mode = "";
                String temp = "";
                if (type == 1) {
                    mode = "制冷";
                    if (object.containsKey("temp_cool")) {
                        if (text.indexOf("温度") == -1) {
                            temp = Util.getTempDegree(object.getString("temp_cool"));
                        }
                    }
                } else if (object.getInteger("status") == 2) {
                    mode = "制热";
                    if (object.containsKey("temp_heat")) {
                        if (text.indexOf("温度") == -1) {
                            temp = Util.getTempDegree(object.getString("temp_heat"));
                        }
                    }
                } else if (object.getInteger("status") == 5) {
                    mode = "通风";
                } else if (object.getInteger("status") == 7) {
                    mode = "地暖";
                    if (object.containsKey("temp_heat")) {
                        if (text.indexOf("温度") == -1) {
                            temp = Util.getTempDegree(object.getString("temp_heat"));
                        }
                    }
                } else if (object.getInteger("status") == 8) {
                    mode = "地暖+制热";
                    if (object.containsKey("temp_heat")) {
                        if (text.indexOf("温度") == -1) {
                            temp = Util.getTempDegree(object.getString("temp_heat"));
                        }
                    }
                }
                // For {"status":1,"temp_cool":"26"} this appends " 执行了制冷模式 温度调节到" +
                // Util.getTempDegree("26") + "℃". With no temperature, temp stays empty and only
                // the mode phrase is added.
                text = text + " 执行了" + mode + "模式" + (temp == "" ? "" : (" 温度调节到" + temp + "℃"));
            }

            try {
                // Codes 3, 4, 5, 0 and 6 map to low, medium, high, auto and off. Any other code
                // still appends the prefix with an empty label. An exception is caught locally, so
                // the remaining keys are still decoded.
                if (object.containsKey("set_fan")) {
                    String fan = object.getInteger("set_fan") == 3 ? "低速" : object.getInteger("set_fan") == 4 ?
                            "中速" : object.getInteger("set_fan") == 5 ? "高速" : object.getInteger("set_fan") == 0 ? "自动" :
                            object.getInteger("set_fan") == 6 ? "关闭" : "";
                    text = text + " 风速切换至" + fan;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // When the value is not an integer, getInteger throws before anything is appended.
                // The catch then matches the same codes as strings, so the phrase is never added
                // twice.
                if (object.containsKey("fan_mod")) {
                    String fan = object.getInteger("fan_mod") == 3 ? "低速" : object.getInteger("fan_mod") == 4 ?
                            "中速" : object.getInteger("fan_mod") == 5 ? "高速" : object.getInteger("fan_mod") == 0 ? "自动" : "";
                    text = text + " 风速切换至" + fan;
                }
            } catch (Exception e) {
                // value is not numeric, compare it as a string
                if (object.containsKey("fan_mod")) {
                    String fan = object.getString("fan_mod").equals("3") ? "低速" : object.getString("fan_mod").equals
                            ("4") ?
                            "中速" : object.getString("fan_mod").equals("5") ? "高速" : object.getString("fan_mod").equals
                            ("0") ? "自动" : "";
                    text = text + " 风速切换至" + fan;
                }
            }

            try {
                // Same two-step handling as fan_mod, for the alternative key spelling.
                if (object.containsKey("fan_mode")) {
                    String fan = object.getInteger("fan_mode") == 3 ? "低速" : object.getInteger("fan_mode") == 4 ?
                            "中速" : object.getInteger("fan_mode") == 5 ? "高速" : object.getInteger("fan_mode") == 0 ? "自动" : "";
                    text = text + " 风速切换至" + fan;
                }
            } catch (Exception e) {
                // value is not numeric, compare it as a string
                if (object.containsKey("fan_mode")) {
                    String fan = object.getString("fan_mode").equals("3") ? "低速" : object.getString("fan_mode").equals
                            ("4") ?
                            "中速" : object.getString("fan_mode").equals("5") ? "高速" : object.getString("fan_mode").equals
                            ("0") ? "自动" : "";
                    text = text + " 风速切换至" + fan;
                }
            }

            if (object.containsKey("set_mode")) {
                if (object.getInteger("set_mode") == 0) {
                    text = text + " 执行了外循环模式";
                } else if (object.getInteger("set_mode") == 1) {
                    text = text + " 执行了内循环模式";
                }
            }

            // Only codes 0, 2 and 3 add a phrase; any other value adds nothing.
            if (object.containsKey("eco_mode")) {
                if (object.getInteger("eco_mode") == 0) {
                    text = text + " 执行了节能模式";
                } else if (object.getInteger("eco_mode") == 2) {
                    text = text + " 执行了舒适模式";
                } else if (object.getInteger("eco_mode") == 3) {
                    text = text + " 执行了手动切换模式";
                }
            }

            if (object.containsKey("heat_mode")) {
                if (object.getInteger("heat_mode") == 1) {
                    text = text + " 执行了外出模式";
                } else if (object.getInteger("heat_mode") == 2) {
                    text = text + " 执行了节能模式";
                } else if (object.getInteger("heat_mode") == 3) {
                    text = text + " 执行了舒适模式";
                }
            }

            // This is a fallback for instructions without a status mode. It is skipped when the
            // status block already wrote a temperature. temp_heat takes priority over temp_cool,
            // but temp_setting is appended regardless of either.
            if (text.indexOf("温度") == -1) {
                if (object.containsKey("temp_heat") && text.indexOf("温度") == -1) {
                    text = text + " 温度调节到" + Util.getTempDegree(object.getString("temp_heat")) + "℃";
                }

                if (object.containsKey("temp_cool") && text.indexOf("温度") == -1) {
                    text = text + " 温度调节到" + Util.getTempDegree(object.getString("temp_cool")) + "℃";
                }

                if (object.containsKey("temp_setting")) {
                    text = text + " 温度调节到" + Util.getTempDegree(object.getString("temp_setting")) + "℃";
                }
            }
            if (object.containsKey("save_energy")) {
                // getBooleanValue turns the value into on/off, choosing between the enable and
                // disable ECO phrases.
                text = object.getBooleanValue("save_energy") ? text + " 开启了ECO模式" : text + " 关闭了ECO模式";
            }


            // The nested air-conditioner object uses its own codes: fan speeds 1–4 and run modes
            // 1, 2, 4, 8 and 16. Its temperatures are shown as raw strings, without
            // Util.getTempDegree.
            if (object.containsKey("cond")) {
                JSONObject cond = object.getJSONObject("cond");
                if (cond.containsKey("switch")) {
                    text = cond.getInteger("switch") == 0 ? text + " 空调关机" : text + " 空调开机";
                }
                if (cond.containsKey("run_mode")) {
                    int run_mode = cond.getInteger("run_mode");
                    if (run_mode == 1) {
                        text = text + " 执行了制冷模式";
                    } else if (run_mode == 2) {
                        text = text + " 执行了制热模式";
                    } else if (run_mode == 4) {
                        text = text + " 执行了通风模式";
                    } else if (run_mode == 8) {
                        text = text + " 执行了地暖模式";
                    } else if (run_mode == 16) {
                        text = text + " 执行了除湿模式";
                    }
                }

                if (cond.containsKey("fan_mode")) {
                    int fan_mode = cond.getInteger("fan_mode");
                    if (fan_mode == 1) {
                        text = text + " 风速切换至低速";
                    } else if (fan_mode == 2) {
                        text = text + " 风速切换至中速";
                    } else if (fan_mode == 3) {
                        text = text + " 风速切换至高速";
                    } else if (fan_mode == 4) {
                        text = text + " 风速切换至自动";
                    }
                }

                // Any earlier temperature phrase suppresses this one. Heat is checked before cool,
                // so at most one temperature from cond is added.
                if (text.indexOf("温度调节到") == -1) {
                    if (cond.containsKey("temp_heat")) {
                        text = text + " 温度调节到" + cond.getString("temp_heat") + "℃";
                    }

                    if (text.indexOf("温度调节到") == -1 && cond.containsKey("temp_cool")) {
                        text = text + " 温度调节到" + cond.getString("temp_cool") + "℃";
                    }
                }

            }

            if (object.containsKey("scene")) {
                // Scene modes 1–4 map to home, comfort, sleep and away; other values add nothing.
                int type = object.getJSONObject("scene").getInteger("mode");
                if (type == 1) {
                    text = text + " 执行了回家模式";
                } else if (type == 2) {
                    text = text + " 执行了舒适模式";
                } else if (type == 3) {
                    text = text + " 执行了睡眠模式";
                } else if (type == 4) {
                    text = text + " 执行了离家模式";
                }
            }

            if (object.containsKey("lamp")) {
                JSONArray jsonArray = object.getJSONArray("lamp");
                // Every lamp entry must have idx, because a missing one throws on unboxing and
                // sends control to the outer catch. Status 0 means off. Otherwise the lamp is on,
                // with the brightness added when present. An entry with brightness but no status
                // reports only the brightness.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject inneObject = jsonArray.getJSONObject(i);
                    int idx = inneObject.getInteger("idx");
                    if (inneObject.containsKey("status")) {
                        if (inneObject.getInteger("status") == 0) {
                            text = text + " 执行了灯" + idx + "关";
                        } else {
                            if (inneObject.containsKey("bright")) {
                                int bright = inneObject.getInteger("bright");
                                text = text + " 执行了灯" + idx + "开 亮度：" + bright + "%";
                            } else {
                                text = text + " 执行了灯" + idx + "开";
                            }
                        }
                    } else {
                        if (inneObject.containsKey("bright")) {
                            int bright = inneObject.getInteger("bright");
                            text = text + " 执行了灯" + idx + "亮度：" + bright + "%";
                        }
                    }
                }
            }

            if (object.containsKey("curtain")) {
                JSONArray jsonArray = object.getJSONArray("curtain");
                // A null array is skipped; each curtain entry is reported as closed for status 0
                // and open otherwise.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject inneObject = jsonArray.getJSONObject(i);
                        int idx = inneObject.getInteger("idx");
                        if (inneObject.getInteger("status") == 0) {
                            text = text + " 执行了窗帘" + idx + "关";
                        } else {
                            text = text + " 执行了窗帘" + idx + "开";
                        }
                    }
                }
            }

            if (object.containsKey("floor_heating")) {
                JSONObject inneObject = object.getJSONObject("floor_heating");
                if (inneObject.containsKey("switch")) {
                    text = inneObject.getInteger("switch") == 0 ? text + " 地暖关机" : text + " 地暖开机";
                }
                // The floor-heating temperature is added only when no earlier phrase set a
                // temperature.
                if (text.indexOf("温度调节到") == -1) {
                    if (inneObject.containsKey("temp_heat")) {
                        text = text + " 地暖温度调节到" + inneObject.getString("temp_heat") + "℃";
                    }
                }

            }

            if (object.containsKey("fresh_air")) {
                JSONObject inneObject = object.getJSONObject("fresh_air");
                if (inneObject.containsKey("switch")) {
                    text = inneObject.getInteger("switch") == 0 ? text + " 新风关机" : text + " 新风开机";
                }
                if (inneObject.containsKey("pm25")) {
                    text = text + " PM2.5调节到" + inneObject.getString("pm25") + "μg/m³";
                }
                if (inneObject.containsKey("co2")) {
                    text = text + " CO₂调节到" + inneObject.getString("co2") + "PPM";
                }

                // Circulation 1, 2 and 0 map to inner, outer and auto; other values add nothing.
                if (inneObject.containsKey("circle")) {
                    int circle = inneObject.getInteger("circle");
                    if (circle == 1) {
                        text = text + " 新风切换至内循环";
                    } else if (circle == 2) {
                        text = text + " 新风切换至外循环";
                    } else if (circle == 0) {
                        text = text + " 新风切换至自动";
                    }
                }
            }


            // setGone with true keeps the row container visible and with false collapses it, so
            // only rows with decoded text take up space.
            if (text.equals("")) {
                helper.setGone(R.id.rlv_operation_log, false);
            } else {
                helper.setGone(R.id.rlv_operation_log, true);
            }
            helper.setText(R.id.tv_item_operation_log_text, text);
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_item_operation_log_text, text);
            if (text.equals("")) {
                helper.setGone(R.id.rlv_operation_log, false);
            } else {
                helper.setGone(R.id.rlv_operation_log, true);
            }
        }
    }


}
