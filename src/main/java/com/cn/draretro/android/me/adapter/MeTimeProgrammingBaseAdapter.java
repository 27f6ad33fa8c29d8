/*
 * Binds each time-plan entry to one list row: start time and title, an icon picked by keywords in
 * the title, the weekdays decoded from a bitmask, and a summary of status, temperature and fan
 * speed built from the plan's operations. The summary comes from one of two paths. For device type
 * 5, each operation's actionType is parsed as JSON holding a "scene" or "cond" object, and a pass
 * that does not throw returns early. For other types, or if that parsing throws, each operation is
 * read as a plain actionType and targetValue pair. Taps on the switch and the row go through the
 * base adapter's child listeners, while the delete view calls the callback held in
 * onDeleteTimeItem.
 */
package com.cn.draretro.android.me.adapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.me.bean.TimePlanNewBean;
import com.cn.draretro.android.view.Util;

import java.util.List;

public class MeTimeProgrammingBaseAdapter extends BaseQuickAdapter<TimePlanNewBean.ListBean, BaseViewHolder> {
    /**
     * Receives the row position when a row's delete view is tapped; convert calls it directly, so
     * it has to be set before rows can be tapped.
     */
    private onDeleteTimeItem onDeleteTimeItem;

    public MeTimeProgrammingBaseAdapter.onDeleteTimeItem getOnDeleteTimeItem() {
        return onDeleteTimeItem;
    }

    public void setOnDeleteTimeItem(MeTimeProgrammingBaseAdapter.onDeleteTimeItem onDeleteTimeItem) {
        this.onDeleteTimeItem = onDeleteTimeItem;
    }

    public MeTimeProgrammingBaseAdapter(List<TimePlanNewBean.ListBean> data) {
        super(R.layout.item_me_pattern_settings_layout, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TimePlanNewBean.ListBean item) {
        helper.getAdapterPosition();
        // The time view gets startTime, and both the name view and the model-name view show the
        // same title.
        helper.setText(R.id.tv_time_plan_time, item.timePlan.startTime)
                .setText(R.id.tv_time_plan_name, item.timePlan.title)
                .setText(R.id.tv_time_plan_time_model_name, item.timePlan.title);

        // These register with the base adapter, so taps on the switch and the row, and long
        // presses on the row, reach its item-child click and long-click listeners together with
        // the row position.
        helper.addOnClickListener(R.id.sb_item_plan_off)
                .addOnClickListener(R.id.ll_item_me_pattern_settings_layout)
                .addOnLongClickListener(R.id.ll_item_me_pattern_settings_layout);
        // The delete view gets its own listener instead, which reads the holder's position when
        // the tap happens rather than when the row is bound.
        helper.getView(R.id.tv_delete).setOnClickListener(v -> {
            onDeleteTimeItem.OnDeleteItemListener(helper.getPosition());
        });
        // Keywords are tested in this order and the first match wins, so a title holding two of
        // them gets the earlier icon; a title with none of them gets icon_6.
        if (item.timePlan.title.contains("回家")) {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_3);
        } else if (item.timePlan.title.contains("离家")) {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_2);
        } else if (item.timePlan.title.contains("节能")) {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_1);
        } else if (item.timePlan.title.contains("睡眠")) {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_4);
        } else if (item.timePlan.title.contains("温馨")) {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_5);
        } else {
            helper.setBackgroundRes(R.id.iv_item_plan_icon, R.mipmap.icon_6);
        }
        // Monday is assigned while each later day is appended with a leading space; for week 0x0A
        // (Tuesday and Thursday) the text starts with a space, which trim removes below, and week
        // 0 leaves it empty.
        String day = "";

        // week is a bitmask: 0x01 = Monday ... 0x40 = Sunday
        if ((item.timePlan.week & 0x01) != 0) {
            day = MyApplication.getContext().getString(R.string.layout_day_monday);
        }
        if ((item.timePlan.week & 0x02) != 0) {
            day += " " + MyApplication.getContext().getString(R.string.layout_day_tuesday);
        }
        if ((item.timePlan.week & 0x04) != 0) {
            day += " " + MyApplication.getContext().getString(R.string.layout_day_wednesday);
        }
        if ((item.timePlan.week & 0x08) != 0) {
            day += " " + MyApplication.getContext().getString(R.string.layout_day_thursday);
        }
        if ((item.timePlan.week & 0x10) != 0) {
            day += " " + MyApplication.getContext().getString(R.string.layout_day_friday);
        }
        if ((item.timePlan.week & 0x20) != 0) {
            day += " " + MyApplication.getContext().getString(R.string.layout_day_saturday);
        }
        if ((item.timePlan.week & 0x40) != 0) {
            day += " " + MyApplication.getContext().getString(R.string.layout_day_sunday);
        }

        // 0x7f has all seven day bits set, so a plan that runs every day shows the single everyday
        // label instead of seven names.
        helper.setText(R.id.tv_item_plan_day, item.timePlan.week == 0x7f ? MyApplication.getContext().getString(R.string.layout_everyday) : day.trim());


        // In this library setGone(id, true) makes the view visible and false hides it, so the
        // temperature and fan views start out shown and the branches below hide them for off or
        // scene states.
        helper.setGone(R.id.tv_time_plan_time_temp, true).setGone(R.id.tv_time_plan_time_fan, true);
        // A successful pass over the JSON operations ends at the return, so the plain-value loop
        // runs for these rows only after an exception.
        if (item.patter.deviceType==5){
            try {
                for (TimePlanNewBean.ListBean.PatternOperationBean operationBean:item.patternOperation){
                    String actionType=operationBean.actionType;
                    // A value that is not JSON, or a scene or cond object missing mode or switch,
                    // throws here or when the null Integer is unboxed below; the catch then hands
                    // over to the plain-value loop, and any views already set stay set.
                    JSONObject temp= JSONObject.parseObject(actionType);
                    //包含情景模式字段
                    if(actionType.contains("scene")){
                        JSONObject tempJO=temp.getJSONObject("scene");
                        // Modes 1 to 4 hide temperature and fan and put the scene name in the
                        // status view; any other mode leaves both views shown.
                        int mode=tempJO.getInteger("mode");
                        if(mode==1){
                            helper.setGone(R.id.tv_time_plan_time_temp, false)
                                    .setGone(R.id.tv_time_plan_time_fan, false)
                                    .setText(R.id.tv_time_plan_time_status, "情景模式：舒适");
                        }else if(mode==2){
                            helper.setGone(R.id.tv_time_plan_time_temp, false)
                                    .setGone(R.id.tv_time_plan_time_fan, false)
                                    .setText(R.id.tv_time_plan_time_status, "情景模式：节能");
                        }else if(mode==3){
                            helper.setGone(R.id.tv_time_plan_time_temp, false)
                                    .setGone(R.id.tv_time_plan_time_fan, false)
                                    .setText(R.id.tv_time_plan_time_status, "情景模式：睡眠");
                        }else if(mode==4){
                            helper.setGone(R.id.tv_time_plan_time_temp, false)
                                    .setGone(R.id.tv_time_plan_time_fan, false)
                                    .setText(R.id.tv_time_plan_time_status, "情景模式：离家");
                        }
                    }
                    //包含空调字段
                    else if(actionType.contains("cond")){
                        JSONObject tempJO=temp.getJSONObject("cond");
                        // A switch value of 1 keeps temperature and fan visible; any other value
                        // hides them and shows the off status, which a run_mode key below can
                        // still overwrite.
                        int swi=tempJO.getInteger("switch");
                        if(swi==1){
                            helper.setGone(R.id.tv_time_plan_time_temp, true).setGone(R.id.tv_time_plan_time_fan, true);
                        }else{
                            helper.setGone(R.id.tv_time_plan_time_temp, false)
                                    .setGone(R.id.tv_time_plan_time_fan, false)
                                    .setText(R.id.tv_time_plan_time_status, "模式：关机");
                        }
                        if(tempJO.containsKey("fan_mode")){
                            // Values 1 to 4 map to low, medium, high and auto; any other value
                            // leaves the fan text unchanged.
                            int fanModel=tempJO.getInteger("fan_mode");
                            if(fanModel==1){
                                helper.setText(R.id.tv_time_plan_time_fan,"风速：低速");
                            }else if(fanModel==2){
                                helper.setText(R.id.tv_time_plan_time_fan,"风速：中速");
                            }else if(fanModel==3){
                                helper.setText(R.id.tv_time_plan_time_fan,"风速：高速");
                            }else if(fanModel==4){
                                helper.setText(R.id.tv_time_plan_time_fan,"风速：自动");
                            }
                        }

                        if(tempJO.containsKey("run_mode")){
                            // Each run_mode is a single bit value (1, 2, 4, 8, 16), and 4 and 16
                            // also hide the fan view; a value matching none of them, such as 3,
                            // sets nothing.
                            int model=tempJO.getInteger("run_mode");
                            if(model==1){
                                helper.setText(R.id.tv_time_plan_time_status,"模式：制冷");
                            }else if(model==2){
                                helper.setText(R.id.tv_time_plan_time_status,"模式：制热");
                            }else if(model==8){
                                helper.setText(R.id.tv_time_plan_time_status,"模式：通风");
                            }else if (model==4){
                                helper.setText(R.id.tv_time_plan_time_status,"模式：地暖");
                                helper.setGone(R.id.tv_time_plan_time_fan, false);
                            }else if (model==16){
                                helper.setText(R.id.tv_time_plan_time_status,"模式：除湿");
                                helper.setGone(R.id.tv_time_plan_time_fan, false);
                            }
                        }
                        // Only temp_cool is read here, and its string goes verbatim between the
                        // label and the degree sign.
                        if(tempJO.containsKey("temp_cool")){
                            helper.setText(R.id.tv_time_plan_time_temp,"温度："+tempJO.getString("temp_cool")+"℃");
                        }
                    }
                }
                return;
            }catch (Exception e){
                e.printStackTrace();

            }
        }
        // Falls through here for other device types or when parsing failed above
        for (TimePlanNewBean.ListBean.PatternOperationBean patternOperation : item.patternOperation) {
            if (patternOperation.actionType.equals("status_onoff")) {
                if (patternOperation.targetValue.equals("1")) {
                    helper.setGone(R.id.tv_time_plan_time_temp, true).setGone(R.id.tv_time_plan_time_fan, true);
                    // For device type 3, switching on hides the fan view and shows the
                    // floor-heating status.
                    if (item.patter.deviceType == 3) {
                        helper.setGone(R.id.tv_time_plan_time_fan, false);
                        helper.setText(R.id.tv_time_plan_time_status, "模式：地暖");
                    }
                } else {
                    helper.setGone(R.id.tv_time_plan_time_temp, false).setGone(R.id.tv_time_plan_time_fan, false)
                            .setText(R.id.tv_time_plan_time_status, "模式：关机");
                }
            }
            if (patternOperation.actionType.equals("fan_mod")) {
                // These codes differ from the JSON fan_mode: 0 is auto, and 3, 4 and 5 are low,
                // medium and high; any other value changes nothing.
                if (patternOperation.targetValue.equals("0")) {
                    helper.setText(R.id.tv_time_plan_time_fan, "风速：自动");
                } else if (patternOperation.targetValue.equals("3")) {
                    helper.setText(R.id.tv_time_plan_time_fan, "风速：低速");
                } else if (patternOperation.targetValue.equals("4")) {
                    helper.setText(R.id.tv_time_plan_time_fan, "风速：中速");
                } else if (patternOperation.targetValue.equals("5")) {
                    helper.setText(R.id.tv_time_plan_time_fan, "风速：高速");
                }
            }
            if (patternOperation.actionType.equals("status")) {
                if (patternOperation.targetValue.equals("1")) {
                    helper.setText(R.id.tv_time_plan_time_status, "模式：制冷");
                } else if (patternOperation.targetValue.equals("2")) {
                    helper.setText(R.id.tv_time_plan_time_status, "模式：制热");
                } else if (patternOperation.targetValue.equals("5")) {
                    helper.setText(R.id.tv_time_plan_time_status, "模式：通风");
                } else if (patternOperation.targetValue.equals("7")) {
                    helper.setText(R.id.tv_time_plan_time_status, "模式：地暖");
                    helper.setGone(R.id.tv_time_plan_time_fan, false);
                } else if (patternOperation.targetValue.equals("8")) {
                    // Status 8 on device type 3 means floor heating alone and hides the fan view;
                    // other types show the combined floor heating and heating label and leave the
                    // fan view as it is.
                    if (item.patter.deviceType == 3) {
                        helper.setText(R.id.tv_time_plan_time_status, "模式：地暖");
                        helper.setGone(R.id.tv_time_plan_time_fan, false);
                    } else {
                        helper.setText(R.id.tv_time_plan_time_status, "模式：地暖+制热");
                    }
                }
            }
            // Cooling and heating setpoints write the same view, so whichever comes later in the
            // list is shown.
            if (patternOperation.actionType.equals("temp_cool") || patternOperation.actionType.equals("temp_heat")) {
                helper.setText(R.id.tv_time_plan_time_temp, "温度：" + Util.getTempDegree(patternOperation.targetValue) + "℃");
            }
        }

    }
    /**
     * Callback for delete taps; the position passed is the holder's position when the delete view
     * was tapped.
     */
    public interface onDeleteTimeItem {
        void OnDeleteItemListener(int position);
    }
}
