/*
 * Renders each time plan as a list row showing its start time, its title, an icon picked from the
 * title, the weekdays it repeats on, whether it is bound (on a switch) and a short summary of the
 * device actions it runs. Row taps, delete taps and switch clicks go to one onTimeItemListener.
 * Device type 5 stores its actions as JSON text in each operation's actionType. Other types use
 * plain actionType and targetValue pairs. Texts and visibility are reset on every bind, because
 * BaseQuickAdapter reuses row views.
 */
package com.cn.draretro.android.particulars.adapter;

import android.view.View;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.TimePlanFindUserIdBean;
import com.cn.draretro.android.view.Util;

import java.util.List;

public class TimePlanBaseAdapter extends BaseQuickAdapter<TimePlanFindUserIdBean.ListBean, BaseViewHolder> {


    /**
     * Receives every row callback and is called without a null check, so it must be set before any
     * row can be clicked.
     */
    private onTimeItemListener onTimeItemListener;

    public TimePlanBaseAdapter.onTimeItemListener getOnTimeItemListener() {
        return onTimeItemListener;
    }

    public void setOnTimeItemListener(TimePlanBaseAdapter.onTimeItemListener onTimeItemListener) {
        this.onTimeItemListener = onTimeItemListener;
    }

    public TimePlanBaseAdapter(List<TimePlanFindUserIdBean.ListBean> data) {
        super(R.layout.item_me_pattern_settings_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TimePlanFindUserIdBean.ListBean item) {
        helper.getAdapterPosition();

        helper.setText(R.id.tv_time_plan_time, item.plan.startTime)
                .setText(R.id.tv_time_plan_name, item.plan.title)
                .setText(R.id.tv_time_plan_time_model_name, item.plan.title);


        // The switch is shown on every row, and its checked state follows isBind below.
        helper.getView(R.id.sb_item_plan_off).setVisibility(View.VISIBLE);

        // A tap anywhere on the row container passes the whole plan item, not its position.
        helper.getView(R.id.ll_item_me_pattern_settings_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimeItemListener.OnItemListener(item);
            }
        });

        //是否绑定
        if (item.isBind != 0) {
            ((Switch) helper.getView(R.id.sb_item_plan_off)).setChecked(true);
        } else {
            ((Switch) helper.getView(R.id.sb_item_plan_off)).setChecked(false);
        }

        // A delete tap also passes the whole item, and removing it from the list is left to the
        // listener.
        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            onTimeItemListener.OnDeleteItemListener(item);
        });

        //开关
        ((Switch) helper.getView(R.id.sb_item_plan_off)).setOnClickListener(v -> {
            //开启关闭计划
            int planId = item.plan.planId;
            // CompoundButton toggles itself before it runs its click listener, so isChecked here
            // is the new state the user just chose, and it is sent together with the plan id.
            onTimeItemListener.OnItemOnOffListener(planId, ((Switch) helper.getView(R.id.sb_item_plan_off)).isChecked());
        });

        // Titles are tested for keywords in this order, so a title holding two keywords gets the
        // icon of the earlier test, and a title holding none gets icon_6.
        if (item.plan.title.contains("回家")) {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_3);
        } else if (item.plan.title.contains("离家")) {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_2);
        } else if (item.plan.title.contains("节能")) {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_1);
        } else if (item.plan.title.contains("睡眠")) {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_4);
        } else if (item.plan.title.contains("温馨")) {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_5);
        } else {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_6);
        }

        String calendarWeek = "";

        // Bit 1 is Monday and bit 64 is Sunday. Days after the first are prefixed with a space, so
        // week 6 builds " Tuesday Wednesday", shown trimmed, and 0 gives an empty text.
        if ((item.plan.week & 1) != 0) {
            calendarWeek = MyApplication.getContext().getString(R.string.layout_day_monday);
        }
        if ((item.plan.week & 2) != 0) {
            calendarWeek = calendarWeek + " " + MyApplication.getContext().getString(R.string.layout_day_tuesday);
        }
        if ((item.plan.week & 4) != 0) {
            calendarWeek = calendarWeek + " " + MyApplication.getContext().getString(R.string.layout_day_wednesday);
        }
        if ((item.plan.week & 8) != 0) {
            calendarWeek = calendarWeek + " " + MyApplication.getContext().getString(R.string.layout_day_thursday);
        }
        if ((item.plan.week & 16) != 0) {
            calendarWeek = calendarWeek + " " + MyApplication.getContext().getString(R.string.layout_day_friday);
        }
        if ((item.plan.week & 32) != 0) {
            calendarWeek = calendarWeek + " " + MyApplication.getContext().getString(R.string.layout_day_saturday);
        }
        if ((item.plan.week & 64) != 0) {
            calendarWeek = calendarWeek + " " + MyApplication.getContext().getString(R.string.layout_day_sunday);
        }
        // 127 has all seven day bits set (1+2+...+64), so a plan that runs daily shows the single
        // every-day string instead of seven day names.
        if (item.plan.week == 127) {
            calendarWeek = MyApplication.getContext().getString(R.string.layout_everyday);
        }

        // trim removes the leading space that is left when Monday is not set, for example week 6.
        helper.setText(R.id.tv_item_plan_day, calendarWeek.trim());

        // Both detail views are made visible and all three texts are emptied, so a reused row
        // never shows the previous plan's values. The action loops below then hide the views or
        // fill them in.
        helper.setGone(R.id.tv_time_plan_time_temp, true)
                .setGone(R.id.tv_time_plan_time_fan, true)
                .setText(R.id.tv_time_plan_time_temp, "")
                .setText(R.id.tv_time_plan_time_fan, "")
                .setText(R.id.tv_time_plan_time_status, "");

        // For device type 5, actionType is parsed as a JSON object, and a plain substring test for
        // scene or cond picks how it is read.
        if (item.patter.deviceType == 5) {
            // A parse or lookup failure is caught here, for example actionType that is not JSON,
            // or a missing switch or mode key, which fails when it is unboxed to int. The row then
            // falls through to the plain-pair loop, and whatever this loop has already set stays
            // in place.
            try {
                // Operations are applied in list order, and later ones overwrite earlier texts and
                // visibility, so the last matching operation decides what is shown.
                for (TimePlanFindUserIdBean.ListBean.PatternOperationBean s : item.patternOperation) {
                    String actionType = s.actionType;
                    JSONObject jsonObject = JSONObject.parseObject(actionType);
                    //实现空调命令
                    if (actionType.contains("scene")) {
                        JSONObject scene = jsonObject.getJSONObject("scene");
                        // 1:舒适模式2:节能模式3:睡眠模式4:离家
                        int mode = scene.getInteger("mode");
                        // Scene modes 1 to 4 hide the temperature and fan views and show only a
                        // scene label. Any other mode leaves the reset state as it was.
                        if (mode == 1) {
                            helper.setGone(R.id.tv_time_plan_time_temp, false)
                                    .setGone(R.id.tv_time_plan_time_fan, false)
                                    .setText(R.id.tv_time_plan_time_status, "情景模式：舒适");
                        } else if (mode == 2) {
                            helper.setGone(R.id.tv_time_plan_time_temp, false)
                                    .setGone(R.id.tv_time_plan_time_fan, false)
                                    .setText(R.id.tv_time_plan_time_status, "情景模式：节能");
                        } else if (mode == 3) {
                            helper.setGone(R.id.tv_time_plan_time_temp, false)
                                    .setGone(R.id.tv_time_plan_time_fan, false)
                                    .setText(R.id.tv_time_plan_time_status, "情景模式：睡眠");
                        } else if (mode == 4) {
                            helper.setGone(R.id.tv_time_plan_time_temp, false)
                                    .setGone(R.id.tv_time_plan_time_fan, false)
                                    .setText(R.id.tv_time_plan_time_status, "情景模式：离家");
                        }
                    } else if (actionType.contains("cond")) {
                        JSONObject cond = jsonObject.getJSONObject("cond");
                        // A switch value of 1 keeps temperature and fan visible. Any other value
                        // hides them and shows the off status.
                        int mainstatus = cond.getInteger("switch");
                        //空调主状态
                        if (mainstatus == 1) {
                            helper.setGone(R.id.tv_time_plan_time_temp, true)
                                    .setGone(R.id.tv_time_plan_time_fan, true);
                        } else {
                            helper.setGone(R.id.tv_time_plan_time_temp, false)
                                    .setGone(R.id.tv_time_plan_time_fan, false)
                                    .setText(R.id.tv_time_plan_time_status, "模式：关机");
                        }
                        //风速
                        if (cond.containsKey("fan_mode")) {
                            // JSON fan_mode codes 1, 2, 3 and 4 are low, medium, high and auto.
                            // Any other value leaves the fan text as it was.
                            int fan = cond.getInteger("fan_mode");
                            if (fan == 1) {
                                helper.setText(R.id.tv_time_plan_time_fan, "风速：低速");
                            } else if (fan == 2) {
                                helper.setText(R.id.tv_time_plan_time_fan, "风速：中速");
                            } else if (fan == 3) {
                                helper.setText(R.id.tv_time_plan_time_fan, "风速：高速");
                            } else if (fan == 4) {
                                helper.setText(R.id.tv_time_plan_time_fan, "风速：自动");
                            }
                        }

                        //设备状态
                        if (cond.containsKey("run_mode")) {
                            // run_mode values are single bits: 1, 2, 4, 8 and 16. Modes 4 and 16
                            // also hide the fan view. Other values leave the status text
                            // unchanged.
                            int modes = cond.getInteger("run_mode");
                            if (modes == 1) {
                                helper.setText(R.id.tv_time_plan_time_status, "模式：制冷");
                            } else if (modes == 2) {
                                helper.setText(R.id.tv_time_plan_time_status, "模式：制热");
                            } else if (modes == 8) {
                                helper.setText(R.id.tv_time_plan_time_status, "模式：通风");
                            } else if (modes == 4) {
                                helper.setText(R.id.tv_time_plan_time_status, "模式：地暖");
                                helper.setGone(R.id.tv_time_plan_time_fan, false);
                            } else if (modes == 16) {
                                helper.setText(R.id.tv_time_plan_time_status, "模式：除湿");
                                helper.setGone(R.id.tv_time_plan_time_fan, false);
                            }
                        }

                        //设置温度
                        if (cond.containsKey("temp_cool")) {
                            // The temperature is shown exactly as stored in the JSON, unlike the
                            // plain path, which passes it through Util.getTempDegree.
                            String temp_cool = cond.getString("temp_cool");
                            helper.setText(R.id.tv_time_plan_time_temp, "温度：" + temp_cool + "℃");

                        }
                    }
                }
                // Returning here skips the plain-pair loop, so a type-5 plan that parses without
                // error never reads targetValue.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Plain format: names are matched with exact equals, so an unknown actionType or
        // targetValue changes nothing, and a null in either field would throw here, because this
        // loop is not inside the try.
        for (TimePlanFindUserIdBean.ListBean.PatternOperationBean s : item.patternOperation) {

            if (s.actionType.equals("status_onoff")) {
                if (s.targetValue.equals("1")) {
                    helper.setGone(R.id.tv_time_plan_time_temp, true)
                            .setGone(R.id.tv_time_plan_time_fan, true);

                    //地暖
                    if (item.patter.deviceType == 3) {
                        // For device type 3, turning on also hides the fan view and sets the
                        // status text directly, even if no status operation follows.
                        helper.setGone(R.id.tv_time_plan_time_fan, false);
                        helper.setText(R.id.tv_time_plan_time_status, "模式：地暖");
                    }


                } else {
                    // Any targetValue other than 1 counts as off, so "0" and unexpected values
                    // both hide the details and show the off status.
                    helper.setGone(R.id.tv_time_plan_time_temp, false)
                            .setGone(R.id.tv_time_plan_time_fan, false)
                            .setText(R.id.tv_time_plan_time_status, "模式：关机");
                }
            }

            //风速
            if (s.actionType.equals("fan_mod")) {

                // These fan codes differ from the JSON path: 0 is auto, 3 is low, 4 is medium and
                // 5 is high. Codes 1 and 2 leave the fan text unchanged.
                if (s.targetValue.equals("0")) {
                    helper.setText(R.id.tv_time_plan_time_fan, "风速：自动");
                } else if (s.targetValue.equals("3")) {
                    helper.setText(R.id.tv_time_plan_time_fan, "风速：低速");
                } else if (s.targetValue.equals("4")) {
                    helper.setText(R.id.tv_time_plan_time_fan, "风速：中速");
                } else if (s.targetValue.equals("5")) {
                    helper.setText(R.id.tv_time_plan_time_fan, "风速：高速");
                }
            }

            //设备状态
            if (s.actionType.equals("status")) {
                // Status codes 1, 2, 5, 7 and 8 are mapped, and any other code keeps the previous
                // status text.
                if (s.targetValue.equals("1")) {
                    helper.setText(R.id.tv_time_plan_time_status, "模式：制冷");
                } else if (s.targetValue.equals("2")) {
                    helper.setText(R.id.tv_time_plan_time_status, "模式：制热");
                } else if (s.targetValue.equals("5")) {
                    helper.setText(R.id.tv_time_plan_time_status, "模式：通风");
                } else if (s.targetValue.equals("7")) {
                    helper.setText(R.id.tv_time_plan_time_status, "模式：地暖");
                } else if (s.targetValue.equals("8")) {
                    // Code 8 shows the plain floor-heating text on a type 3 device and the
                    // combined floor-heating and heating text on other devices.
                    if (item.patter.deviceType == 3) {
                        helper.setText(R.id.tv_time_plan_time_status, "模式：地暖");
                    } else {
                        helper.setText(R.id.tv_time_plan_time_status, "模式：地暖+制热");
                    }
                }
            }

            // Cooling and heating targets share one view, so whichever of them comes later in the
            // list is the one displayed.
            if (s.actionType.equals("temp_cool") || s.actionType.equals("temp_heat")) {
                helper.setText(R.id.tv_time_plan_time_temp, "温度：" + Util.getTempDegree(s.targetValue) + "℃");
            }
        }
    }

    /**
     * Implemented by the hosting screen. In OnItemOnOffListener, p is the plan id from the item,
     * not the row position, and state is the switch's new checked value.
     */
    public interface onTimeItemListener {
        public void OnItemOnOffListener(int p, boolean state);

        public void OnItemListener(TimePlanFindUserIdBean.ListBean item);

        public void OnDeleteItemListener(TimePlanFindUserIdBean.ListBean item);
    }

}
