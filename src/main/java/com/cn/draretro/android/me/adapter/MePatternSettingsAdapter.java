/*
 * Binds each user pattern row in a draggable list: its name, a selection mark, an optional delete
 * button and a summary of what the pattern's items set. convert handles those header parts first,
 * then summarises the items in one of two formats. For device type 5, each item's action_type is
 * JSON text holding a scene or cond object; for other types, each item is a flat
 * action_type/target_value pair. The flat path writes status and temperature text, then reads it
 * back from the views to decide whether to fall back to an on/off panel. The delete flag and
 * isOnOff are shared by every bind.
 */
package com.cn.draretro.android.me.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.view.Util;
import com.vise.log.ViseLog;

import java.util.List;

public class MePatternSettingsAdapter extends BaseItemDraggableAdapter<GetUserPatternsBean.DataBean, BaseViewHolder> {

    /**
     * Read on every bind; setDelete does not refresh rows, so a change only shows on rows bound
     * afterwards, for example after the caller notifies the adapter.
     */
    private boolean isDelete = false;

    /**
     * This is one field for the whole adapter. It is reset to false before each non-type-5 row
     * reads its items.
     */
    private boolean isOnOff = false;  //用来判断一键是否关机的

    public MePatternSettingsAdapter(List<GetUserPatternsBean.DataBean> list) {
        super(R.layout.item_one_click_layout, list);
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    @Override
    protected void convert(BaseViewHolder holder, GetUserPatternsBean.DataBean item) {

        ViseLog.e("item:"+item.toString());
        // Raw list: the elements are only read after the JSON round trip below, so their concrete
        // class does not matter here.
        List patternItems = item.getPatternItems();
        holder.setText(R.id.one_click_pattern,item.getPattern_name());

        // Both branches set the mark because holders are reused and would otherwise keep the
        // previous row's visibility.
        if ( item.isBlClick() ) {
            holder.getView(R.id.iv_one_click_view).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_one_click_view).setVisibility(View.GONE);
        }

        //是否进入删除状态,显示删除按钮
        if (isDelete()){
            // 回家 and 离家 never get a delete button, even in delete mode.
            if (item.getPattern_name().equals("回家")||item.getPattern_name().equals("离家")) {
                holder.getView(R.id.one_click_status_delete_layout).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.one_click_status_delete_layout).setVisibility(View.VISIBLE);
            }
        }else {
            holder.getView(R.id.one_click_status_delete_layout).setVisibility(View.GONE);
        }
        // Both child clicks are registered on every bind, even while the delete layout is gone;
        // the caller's item-child click listener tells them apart by view id.
        holder
                .addOnClickListener(R.id.one_click_status_delete_layout)
                .addOnClickListener(R.id.ll_item_one_click);

        Log.e(TAG, item.getPattern_name()+"convert: "+patternItems.size() );
        // Rows without items skip all parsing and show 未设置 in the else branch at the end.
        if(patternItems.size()>0){
            // Default for rows with items: status panel shown, on/off panel hidden; the scene,
            // switch-off and empty-content cases below flip this back.
            holder.getView(R.id.ll_one_click_onoff).setVisibility(View.GONE);
            holder.getView(R.id.ll_one_click_status).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_one_click_onoff).setVisibility(View.VISIBLE);

            // Serialising and reparsing turns each item into a JSONObject, so both formats below
            // can read fields by key.
            JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(patternItems));
            if(item.getDevice_type() == 5){
                // The try wraps the whole loop, so the first failing item (non-JSON text, a
                // missing object, a null unboxed to int) stops that item and all later ones, and
                // views already set stay as they are.
                try {
                    for (int lJ=0;lJ<jsonArray.size();lJ++){
                        String action_type = jsonArray.getJSONObject(lJ).getString("action_type");
                        JSONObject jsonObject = JSONObject.parseObject(action_type);
                        // This is a substring test on the raw text, so text that contains scene is
                        // handled as a scene even if it also contains cond.
                        if(action_type.contains("scene")){
                            //模式
                            JSONObject sceneJson = jsonObject.getJSONObject("scene");
                            // Modes 1 to 4 switch the row to the on/off panel with their own icon
                            // and label, e.g. mode 3 shows ace_type_three_ture and 睡眠; other modes
                            // leave the status panel shown.
                            int mode = sceneJson.getInteger("mode");
                            if (mode == 1){
                                //舒适
                                holder.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                                holder.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.ace_type_one_ture);
                                holder.setText(R.id.tv_one_click_onoff,"舒适");

                            } else if (mode == 2){
                                //节能
                                holder.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                                holder.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.ace_type_two_ture);
                                holder.setText(R.id.tv_one_click_onoff,"节能");

                            } else if (mode == 3){
                                //睡眠
                                holder.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                                holder.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.ace_type_three_ture);
                                holder.setText(R.id.tv_one_click_onoff,"睡眠");

                            } else if (mode == 4){
                                //离家
                                holder.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                                holder.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                                holder.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.ace_type_four_ture);
                                holder.setText(R.id.tv_one_click_onoff,"离家");

                            }

                        }else if (action_type.contains("cond")){
                            JSONObject condJson = jsonObject.getJSONObject("cond");
                            // switch 0 shows the 关机 panel; any other value only sets isOnOff and
                            // changes no view here.
                            if (condJson.containsKey("switch")) {
                                /**开关机*/
                                int switchInt = condJson.getInteger("switch");
                                if (switchInt ==0 ){
                                    // 0关 1开
                                    holder.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                                    holder.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.icon_device_main_off);
                                    holder.setText(R.id.tv_one_click_onoff,"关机");
                                    isOnOff = false;
                                    }else{
                                    isOnOff = true;
                                }
                            }
                            // fan_mode 1 to 4 give 低速, 中速, 高速 and 自动 with the same icon; only the
                            // fan image is made visible here, while run_mode below also shows the
                            // fan text.
                            if (condJson.containsKey("fan_mode")) {
                                /**风速*/
                                int fanMode = condJson.getInteger("fan_mode");
                                holder.getView(R.id.no_settings).setVisibility(View.GONE);
                                holder.setGone(R.id.one_click_fs_img, true);
                                if (fanMode == 1){
                                    //低速
                                    holder.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                                    holder.setText(R.id.one_click_fs_text,"低速");

                                } else if (fanMode == 2){
                                    //中速
                                    holder.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                                    holder.setText(R.id.one_click_fs_text,"中速");


                                } else if (fanMode == 3){
                                    //高速
                                    holder.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                                    holder.setText(R.id.one_click_fs_text,"高速");


                                } else if (fanMode == 4){
                                    //自动
                                    holder.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                                    holder.setText(R.id.one_click_fs_text,"自动");

                                }

                            }
                            // Read after fan_mode, so run_mode 4 or 16 hides the fan views even
                            // when the same cond also set a fan speed.
                            if (condJson.containsKey("run_mode")) {
                                /**状态改变*/
                                int runMode = condJson.getInteger("run_mode");
                                holder.getView(R.id.no_settings).setVisibility(View.GONE);
                                // In this library setGone(id, true) makes a view VISIBLE, so these
                                // calls show the status and fan views; cases 4 and 16 then use
                                // setVisible(false), which hides the fan views but keeps their
                                // space.
                                holder.setGone(R.id.one_click_status_img, true);
                                holder.setGone(R.id.one_click_status_text, true);
                                //可能都是显示
                                holder.setGone(R.id.one_click_fs_img, true);
                                holder.setGone(R.id.one_click_fs_text, true);
                                // Only 1, 2, 4, 8 and 16 are mapped; any other value leaves the
                                // status views visible with whatever icon and text they already
                                // held.
                                if (runMode == 1){
                                    //制冷
                                    holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_leng);
                                    holder.setText(R.id.one_click_status_text,"制冷");
                                } else if (runMode == 2){
                                    //制热
                                    holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_re);
                                    holder.setText(R.id.one_click_status_text,"制热");
                                } else if (runMode == 4){
                                    //地暖
                                    holder.setVisible(R.id.one_click_fs_img, false);//不显示风速
                                    holder.setVisible(R.id.one_click_fs_text, false);//不显示风速
                                    holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_nuan);
                                    holder.setText(R.id.one_click_status_text,"地暖");
                                }else if (runMode == 8){
                                    //通风
                                    holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_zidong);
                                    holder.setText(R.id.one_click_status_text,"通风");
                                }else if (runMode == 16){
                                    //除湿
                                    holder.setBackgroundRes(R.id.one_click_status_img, R.drawable.icon_ace_type_chushi);
                                    holder.setText(R.id.one_click_status_text,"除湿");
                                    holder.setVisible(R.id.one_click_fs_img, false);//不显示风速
                                    holder.setVisible(R.id.one_click_fs_text, false);//不显示风速
                                }
                            }

                            /**设置温度*/
                            if (condJson.containsKey("temp_cool")) {
                                // The value is shown as stored, without the Util.getTempDegree
                                // step used in the flat format.
                                String temp = condJson.getString("temp_cool");
                                holder.getView(R.id.no_settings).setVisibility(View.GONE);
                                holder.setText(R.id.one_click_tempText,temp);
                                holder.setText(R.id.one_click_tempUnit,"℃");
                            }

                        }
                    }
                } catch (Exception e) {

                    // The error is only printed; the row keeps its partial state, and the bind
                    // still reaches the name click listener.
                    e.printStackTrace();
                }
            }else {
                isOnOff = false;
                holder.setText(R.id.one_click_status_text, "");
                holder.setText(R.id.one_click_tempText, "");
                // Items are applied in order and write to shared views, so the later item wins,
                // e.g. temp_cool then temp_heat shows the temp_heat value.
                for(int i=0;i<jsonArray.size();i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String action_type = jsonObject.getString("action_type");
                    String target_value = jsonObject.getString("target_value");
                    if (action_type == null) {
                        // A null action_type skips only this item. Later items, the empty-content
                        // fallback and the pattern-name click listener below still apply.
                        continue;
                    }else {
                        holder.getView(R.id.no_settings).setVisibility(View.GONE);
                    }
                    /**开关机*/
                    if (action_type.equals("status_onoff")) {
                        // Only "0" counts as off; any other string, such as "1", leaves the views
                        // alone and sets isOnOff for the empty-content fallback.
                        if (  target_value.equals("0") ) {
                            holder.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                            holder.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.icon_device_main_off);
                            holder.setText(R.id.tv_one_click_onoff,"关机");
                            isOnOff = false;
                        }
                        else{
                            isOnOff = true;
                        }
                    }

                    /**设置温度*/
                    if (action_type.equals("temp_cool") || action_type.equals("temp_heat")) {
                        holder.getView(R.id.no_settings).setVisibility(View.GONE);
                        // Cooling and heating targets share this one view.
                        holder.setText(R.id.one_click_tempText,Util.getTempDegree(target_value));
                        holder.setText(R.id.one_click_tempUnit,"℃");
                    }
                    /**风速*/
                    if (action_type.equals("fan_mod")) {
                        holder.getView(R.id.no_settings).setVisibility(View.GONE);
                        //可能都是显示
                        holder.setGone(R.id.one_click_fs_img, true);

                        // These codes differ from type 5: "3", "4", "5" and "0" give 低速, 中速, 高速
                        // and 自动; any other code shows the fan image with its old text.
                        if ( target_value.equals("3") ) {
                            //低速
                            holder.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                            holder.setText(R.id.one_click_fs_text,"低速");

                        }

                        else if ( target_value.equals("4")) {
                            //中速
                            holder.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                            holder.setText(R.id.one_click_fs_text,"中速");

                        }
                        else if ( target_value.equals("5") ) {
                            //高速
                            holder.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                            holder.setText(R.id.one_click_fs_text,"高速");


                        } else if ( target_value.equals("0") ) {
                            //自动
                            holder.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                            holder.setText(R.id.one_click_fs_text,"自动");

                        }
                    }
                    // On a type-3 device this runs for each item whose action_type is not null,
                    // forcing 地暖. The last item therefore decides: a final status "1" ends as 制冷,
                    // while a final fan_mod item leaves 地暖.
                    if(item.getDevice_type() == 3) {
                        holder.setGone(R.id.one_click_fs_img, true);
                        holder.getView(R.id.no_settings).setVisibility(View.GONE);
                        holder.setGone(R.id.one_click_status_img, true);
                        holder.setGone(R.id.one_click_status_text, true);
                        holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_nuan);
                        holder.setText(R.id.one_click_status_text, "地暖");
                    }
                    /**状态*/
                    if (action_type.equals("status")) {
                        holder.getView(R.id.no_settings).setVisibility(View.GONE);
                        holder.setGone(R.id.one_click_status_img, true);
                        holder.setGone(R.id.one_click_status_text, true);

                        // Codes "1", "2", "5", "7" and "8" are mapped; "2", "7" and "8" also make
                        // the fan image visible, while "1" and "5" leave it as earlier items set
                        // it.
                        if ( target_value.equals("1") ) {
                            //制冷
                            holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_leng);
                            holder.setText(R.id.one_click_status_text,"制冷");

                        } else if ( target_value.equals("2")) {
                            //制热
                            holder.setGone(R.id.one_click_fs_img, true);
                            holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_re);
                            holder.setText(R.id.one_click_status_text,"制热");

                        } else if (target_value.equals("5")){
                            //通风
                            holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_zidong);
                            holder.setText(R.id.one_click_status_text,"通风");


                        } else if (target_value.equals("7")){
                            //地暖
                            holder.setGone(R.id.one_click_fs_img, true);
                            holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_nuan);
                            holder.setText(R.id.one_click_status_text,"地暖");


                        } else if (target_value.equals("8")){
                            //制热+地暖
                            holder.setGone(R.id.one_click_fs_img, true);
                            // Code "8" shows plain 地暖 on a type-3 device and the combined 制热+地暖
                            // icon and text on other types.
                            if(item.getDevice_type() == 3){
                                holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_nuan);
                                holder.setText(R.id.one_click_status_text,"地暖");
                            }else {
                                holder.setText(R.id.one_click_status_text, "制热+地暖");
                                holder.setGone(R.id.one_click_fs_img, true);
                                holder.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_re_nuan);
                            }

                        }
                    }
                }

                /**判断数据是否有内容*/
                TextView statusText = (TextView) holder.getView(R.id.one_click_status_text);
                // This reads back the text the loop wrote. Both texts are cleared before the loop,
                // so text from an earlier bind does not count as content.
                String status = statusText.getText().toString();
                TextView tempText = (TextView) holder.getView(R.id.one_click_tempText);
                String temp = tempText.getText().toString();
                // Fan text is not checked, so a row whose only item is fan_mod "3" still falls
                // back here and shows 关机 instead of its fan label.
                if ( TextUtils.isEmpty(status)  && TextUtils.isEmpty(temp)) {
                    // Example: a row whose only item is status_onoff "1" leaves both texts empty
                    // with isOnOff true, so it shows 开机 with the on icon.
                    if(isOnOff){
                        //开机
                        holder.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                        holder.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.icon_device_main_on);
                        holder.setText(R.id.tv_one_click_onoff,"开机");
                    }else {
                        //关机
                        holder.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                        // The off icon here depends on the theme flag that MyApplication reads for
                        // this context; the switch-off item in the loop always uses
                        // icon_device_main_off.
                        int imgres = MyApplication.getInstance().getMUseMyTheme(mContext)?R.mipmap.icon_device_main_off_w:R.mipmap.icon_device_main_off;
                        holder.setBackgroundRes(R.id.iv_one_click_onoff, imgres);
                        holder.setText(R.id.tv_one_click_onoff,"关机");
                    }
                }

            }
        }else {
            //未设置
            holder.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
            // Hidden only for unset rows; the items branch shows it again, since holders are
            // reused.
            holder.getView(R.id.iv_one_click_onoff).setVisibility(View.GONE);
            holder.setText(R.id.tv_one_click_onoff,"未设置");
         }

        /**回家  离家名称不能改*/
        if (!item.getPattern_name().equals("回家") && !item.getPattern_name().equals("离家")) {
            // Only patterns other than 回家 and 离家 get a click on the name, matching the delete rule
            // above.
            holder.addOnClickListener(R.id.one_click_pattern);
        }

    }
}
