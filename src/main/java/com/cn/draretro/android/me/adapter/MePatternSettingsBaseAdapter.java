/*
 * Binds each user pattern row in a draggable list, showing its name, a delete control and a
 * summary of what the pattern sets on a device. convert reads the pattern's item list, turns it
 * into fastjson objects and walks it in order, so a later item overwrites views set by an earlier
 * one. Rows with device_type 5 read a JSON object nested in each action_type. Other rows read
 * action_type and target_value pairs, then settle the final layout from the texts the loop left in
 * the views. The isDelete flag, set by the host through setDelete, decides whether the delete
 * control shows, and takes effect on the next bind.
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

import java.util.List;

/**
 * Rows use item_one_click_list_layout, and drag support comes from the base adapter.
 */
public class MePatternSettingsBaseAdapter extends BaseItemDraggableAdapter<GetUserPatternsBean.DataBean, BaseViewHolder> {
    /**
     * When true, convert hides the delete control on every row; when false, it hides it only for
     * the two fixed-name patterns of type 3.
     */
    private boolean isDelete = false;
    /**
     * Scratch state for the on/off summary, kept on the adapter rather than on the row, so the
     * non-type-5 path resets it at the start of each bind before using it.
     */
    private boolean isOnOff = false;

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Only stores the flag; rows already on screen keep their delete control until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;

    }

    /**
     * The list is handed to the base adapter, which calls convert with one element of it per row.
     */
    public MePatternSettingsBaseAdapter(List<GetUserPatternsBean.DataBean> data) {
        super(R.layout.item_one_click_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserPatternsBean.DataBean item) {
        // The pattern's raw item list must be non-null, since size() is called on it below without
        // a check; its element type is not fixed here, which is why it is re-read through JSON.
        List patternItems = item.getPatternItems();

        helper.setText(R.id.one_click_pattern, item.getPattern_name());

        // With isDelete true the control is hidden whatever the pattern; with it false, a pattern
        // of any other name shows it.
        if (!isDelete()) {
            // The home/away patterns of type 3 cannot be deleted
            if (item.getPattern_name().equals("\u56de\u5bb6") || item.getPattern_name().equals("\u79bb\u5bb6")) {
                // Only the fixed-name pattern of type 3 is locked; the same name with another
                // type, say 1, still gets the delete control.
                if (item.getPattern_type() == 3) {
                    helper.getView(R.id.one_click_status_delete_layout).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.one_click_status_delete_layout).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.one_click_status_delete_layout).setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(R.id.one_click_status_delete_layout).setVisibility(View.GONE);
        }

        // Child click ids are registered on every bind; the host receives them through the base
        // adapter's child click callback and tells the delete control from the whole row by view
        // id.
        helper.addOnClickListener(R.id.one_click_status_delete_layout)
                .addOnClickListener(R.id.ll_item_one_click);
        Log.e(TAG, item.getPattern_name() + "convert: " + patternItems.size());
        // Rows with at least one item start from the status block with the on/off block hidden,
        // and the branches below switch back when an item calls for it. The icon is made visible
        // again because the empty-list branch hides it and this view may be reused from such a
        // row.
        if (patternItems.size() > 0) {
            helper.getView(R.id.ll_one_click_onoff).setVisibility(View.GONE);
            helper.getView(R.id.ll_one_click_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_one_click_onoff).setVisibility(View.VISIBLE);

            // Serialising the list and parsing it back turns each element, whatever its class,
            // into a JSONObject whose fields can be read by key, such as action_type and
            // target_value.
            JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(patternItems));
            // Type 5 rows keep a JSON document inside action_type instead of a plain key, and they
            // never reach the on/off fallback that follows the other path's loop.
            if (item.getDevice_type() == 5) {
                // action_type holds a JSON object with either a "scene" or a "cond" entry
                try {
                    for (int j = 0; j < jsonArray.size(); j++) {
                        String actionTypes = jsonArray.getJSONObject(j).getString("action_type");
                        // The test below is a substring check on the raw text, with scene tried
                        // first; an action_type containing neither word changes nothing for that
                        // item.
                        JSONObject jsonObject = JSONObject.parseObject(actionTypes);
                        if (actionTypes.contains("scene")) {
                            // getInteger returns a boxed value, so a missing mode fails on
                            // unboxing; the catch below then prints the trace and the remaining
                            // items are skipped.
                            int mode = jsonObject.getJSONObject("scene").getInteger("mode");
                            // Each mode from 1 to 4 switches to the on/off block with its own icon
                            // and label; any other mode leaves the views as earlier items set
                            // them.
                            if (mode == 1) {
                                helper.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                                helper.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                                helper.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.ace_type_one_ture);
                                helper.setText(R.id.tv_one_click_onoff, "\u8212\u9002");
                            } else if (mode == 2) {
                                helper.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                                helper.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                                helper.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.ace_type_two_ture);
                                helper.setText(R.id.tv_one_click_onoff, "\u8282\u80fd");
                            } else if (mode == 3) {
                                helper.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                                helper.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                                helper.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.ace_type_three_ture);
                                helper.setText(R.id.tv_one_click_onoff, "\u7761\u7720");
                            } else if (mode == 4) {
                                helper.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                                helper.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                                helper.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.ace_type_four_ture);
                                helper.setText(R.id.tv_one_click_onoff, "\u79bb\u5bb6");
                            }
                        } else if (actionTypes.contains("cond")) {
                            // Each key inside cond is handled on its own, so one item can set
                            // switch, fan, mode and temperature together.
                            JSONObject jsRuntion = jsonObject.getJSONObject("cond");

                            if (jsRuntion.containsKey("switch")) {
                                int switchStatus = jsRuntion.getInteger("switch");
                                // Only switch 0 changes the views, to the off icon and label; any
                                // other value only sets the flag.
                                if (switchStatus == 0) {
                                    helper.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                                    helper.getView(R.id.ll_one_click_status).setVisibility(View.GONE);

                                    helper.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.icon_device_main_off);
                                    helper.setText(R.id.tv_one_click_onoff, "\u5173\u673a");
                                    // Set on the device-5 path but read only on the other path,
                                    // which resets it before its loop.
                                    isOnOff = false;

                                } else {
                                    isOnOff = true;
                                }
                            }

                            if (jsRuntion.containsKey("fan_mode")) {
                                // fan_mode here is numbered 1 to 4, unlike the fan_mod values 3,
                                // 4, 5 and 0 on the other path; all four share one icon and differ
                                // only in the label.
                                int fsStatus = jsRuntion.getInteger("fan_mode");
                                helper.getView(R.id.no_settings).setVisibility(View.GONE);
                                // In this adapter library setGone with true makes the view visible
                                // and with false makes it gone, while setVisible with false only
                                // hides it and keeps its space.
                                helper.setGone(R.id.one_click_fs_img, true);
                                if (fsStatus == 1) {
                                    helper.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                                    helper.setText(R.id.one_click_fs_text, "\u4f4e\u901f");
                                } else if (fsStatus == 2) {
                                    helper.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                                    helper.setText(R.id.one_click_fs_text, "\u4e2d\u901f");
                                } else if (fsStatus == 3) {
                                    helper.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                                    helper.setText(R.id.one_click_fs_text, "\u9ad8\u901f");
                                } else if (fsStatus == 4) {
                                    helper.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                                    helper.setText(R.id.one_click_fs_text, "\u81ea\u52a8");
                                }
                            }

                            if (jsRuntion.containsKey("run_mode")) {
                                // run_mode values 1, 2, 4, 8 and 16 each get an icon and label;
                                // any other value shows the status views with whatever they held
                                // before.
                                int statusRang = jsRuntion.getInteger("run_mode");
                                helper.getView(R.id.no_settings).setVisibility(View.GONE);
                                helper.setGone(R.id.one_click_status_img, true);
                                helper.setGone(R.id.one_click_status_text, true);
                                helper.setGone(R.id.one_click_fs_img, true);
                                helper.setGone(R.id.one_click_fs_text, true);
                                if (statusRang == 1) {
                                    helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_leng);
                                    helper.setText(R.id.one_click_status_text, "\u5236\u51b7");
                                } else if (statusRang == 2) {
                                    helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_re);
                                    helper.setText(R.id.one_click_status_text, "\u5236\u70ed");
                                } else if (statusRang == 8) {
                                    helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_zidong);
                                    helper.setText(R.id.one_click_status_text, "\u901a\u98ce");
                                } else if (statusRang == 4) {
                                    // Modes 4 and 16 undo the visibility just given to the fan
                                    // views, leaving them invisible but still taking space.
                                    helper.setVisible(R.id.one_click_fs_img, false);
                                    helper.setVisible(R.id.one_click_fs_text, false);
                                    helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_nuan);
                                    helper.setText(R.id.one_click_status_text, "\u5730\u6696");
                                } else if (statusRang == 16) {
                                    helper.setVisible(R.id.one_click_fs_img, false);
                                    helper.setVisible(R.id.one_click_fs_text, false);
                                    helper.setBackgroundRes(R.id.one_click_status_img, R.drawable.icon_ace_type_chushi);
                                    helper.setText(R.id.one_click_status_text, "\u9664\u6e7f");
                                }
                            }
                            if (jsRuntion.containsKey("temp_cool")) {
                                // The temperature is shown as the stored string, without the
                                // Util.getTempDegree conversion the other path applies, and only
                                // the temp_cool key is read.
                                String temps = jsRuntion.getString("temp_cool");
                                helper.getView(R.id.no_settings).setVisibility(View.GONE);
                                helper.setText(R.id.one_click_tempText, temps);
                                helper.setText(R.id.one_click_tempUnit, "\u2103");
                            }
                        }
                    }

                } catch (Exception e) {
                    // A failure leaves the row as far as the loop got; no view is reset.
                    e.printStackTrace();
                }

            } else {
                // Only these two texts and the flag are reset here; the fan text and the icons
                // keep what an earlier bind of this view left until an item overwrites them.
                helper.setText(R.id.one_click_status_text, "");
                helper.setText(R.id.one_click_tempText, "");
                isOnOff = false;
                for (int j = 0; j < jsonArray.size(); j++) {
                    JSONObject jsONObject = jsonArray.getJSONObject(j);
                    String actionTypes = jsONObject.getString("action_type");
                    String targetValue = jsONObject.getString("target_value");
                    if (actionTypes == null) {
                        // A null action_type skips only this item; later items, the fallback and
                        // the name click listener still apply.
                        continue;
                    }
                    // Any item with a non-null action_type hides the placeholder, even one of a
                    // kind not handled below.
                    helper.getView(R.id.no_settings).setVisibility(View.GONE);
                    if (actionTypes.equals("status_onoff")) {
                        // target_value must be non-null for the status_onoff, fan_mod and status
                        // kinds, as equals is called on it directly. Value 0 shows the off state
                        // at once; any other value only sets the flag, and the on state is drawn
                        // only by the fallback after the loop.
                        if (targetValue.equals("0")) {
                            helper.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_one_click_status).setVisibility(View.GONE);

                            helper.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.icon_device_main_off);
                            helper.setText(R.id.tv_one_click_onoff, "\u5173\u673a");
                            isOnOff = false;

                        } else {
                            isOnOff = true;
                        }
                    }

                    if (actionTypes.equals("temp_cool") || actionTypes.equals("temp_heat")) {
                        helper.getView(R.id.no_settings).setVisibility(View.GONE);
                        // temp_cool and temp_heat write the same view, so when both appear the
                        // later item's value shows.
                        helper.setText(R.id.one_click_tempText, Util.getTempDegree(targetValue));
                        helper.setText(R.id.one_click_tempUnit, "\u2103");
                    }
                    if (actionTypes.equals("fan_mod")) {
                        helper.getView(R.id.no_settings).setVisibility(View.GONE);
                        helper.setGone(R.id.one_click_fs_img, true);
                        // fan_mod values 3, 4, 5 and 0 map to four labels on one icon; any other
                        // value leaves the previous label.
                        if (targetValue.equals("3")) {
                            helper.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                            helper.setText(R.id.one_click_fs_text, "\u4f4e\u901f");
                        } else if (targetValue.equals("4")) {
                            helper.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                            helper.setText(R.id.one_click_fs_text, "\u4e2d\u901f");
                        } else if (targetValue.equals("5")) {
                            helper.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                            helper.setText(R.id.one_click_fs_text, "\u9ad8\u901f");
                        } else if (targetValue.equals("0")) {
                            helper.setBackgroundRes(R.id.one_click_fs_img, R.mipmap.icon_one_click_fengsu);
                            helper.setText(R.id.one_click_fs_text, "\u81ea\u52a8");
                        }
                    }

                    // Runs for every item with a non-null action_type, whatever its kind, forcing
                    // the icon_one_click_nuan status with the fan views hidden; a status item
                    // handled just after in the same pass can still replace it.
                    if (item.getDevice_type() == 3) {
                        helper.setVisible(R.id.one_click_fs_img, false);
                        helper.setVisible(R.id.one_click_fs_text, false);

                        helper.getView(R.id.no_settings).setVisibility(View.GONE);
                        helper.setGone(R.id.one_click_status_img, true);
                        helper.setGone(R.id.one_click_status_text, true);
                        helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_nuan);
                        helper.setText(R.id.one_click_status_text, "\u5730\u6696");
                    }

                    // status sets the mode shown in the status block for values 1, 2, 5, 7 and 8,
                    // each with its own icon and label; other values leave the block as it was.
                    if (actionTypes.equals("status")) {
                        helper.getView(R.id.no_settings).setVisibility(View.GONE);
                        helper.setGone(R.id.one_click_status_img, true);
                        helper.setGone(R.id.one_click_status_text, true);

                        helper.setGone(R.id.one_click_fs_img, true);
                        helper.setGone(R.id.one_click_fs_text, true);

                        if (targetValue.equals("1")) {
                            helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_leng);
                            helper.setText(R.id.one_click_status_text, "\u5236\u51b7");
                        } else if (targetValue.equals("2")) {
                            helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_re);
                            helper.setText(R.id.one_click_status_text, "\u5236\u70ed");
                        } else if (targetValue.equals("5")) {
                            helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_zidong);
                            helper.setText(R.id.one_click_status_text, "\u901a\u98ce");
                        } else if (targetValue.equals("7")) {

                            helper.setVisible(R.id.one_click_fs_img, false);
                            helper.setVisible(R.id.one_click_fs_text, false);
                            helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_nuan);
                            helper.setText(R.id.one_click_status_text, "\u5730\u6696");
                        } else if (targetValue.equals("8")) {
                            // Value 8 shows the combined icon_one_click_re_nuan label with fan
                            // views for other devices; device type 3 gets the same display as
                            // value 7.
                            if (item.getDevice_type() == 3) {
                                helper.setVisible(R.id.one_click_fs_img, false);
                                helper.setVisible(R.id.one_click_fs_text, false);
                                helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_nuan);
                                helper.setText(R.id.one_click_status_text, "\u5730\u6696");
                            } else {
                                helper.setText(R.id.one_click_status_text, "\u5730\u6696+\u5236\u70ed");
                                helper.setGone(R.id.one_click_fs_img, true);
                                helper.setGone(R.id.one_click_fs_text, true);
                                helper.setBackgroundRes(R.id.one_click_status_img, R.mipmap.icon_one_click_re_nuan);
                            }
                        }
                    }

                }

                // These decisions read the text already in the TextViews rather than the data.
                // Both texts are cleared before the loop, so only what the loop wrote decides the
                // result.
                String status = ((TextView) helper.getView(R.id.one_click_status_text)).getText().toString();
                String temp = ((TextView) helper.getView(R.id.one_click_tempText)).getText().toString();
                // The exact match is against the label that value 7, and value 8 on device type 3,
                // write. For example, status 8 on a device of type 1 writes a longer label, so the
                // fan views stay visible.
                if (status.equals("\u5730\u6696")) {
                    helper.setVisible(R.id.one_click_fs_img, false);
                    helper.setVisible(R.id.one_click_fs_text, false);
                } else {
                    helper.setVisible(R.id.one_click_fs_img, true);
                    helper.setVisible(R.id.one_click_fs_text, true);
                }
                // Neither a mode nor a temperature was set: show only the on/off state
                if (TextUtils.isEmpty(status) && TextUtils.isEmpty(temp)) {
                    if (isOnOff) {
                        helper.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                        helper.setBackgroundRes(R.id.iv_one_click_onoff, R.mipmap.icon_device_main_on);
                        helper.setText(R.id.tv_one_click_onoff, "\u5f00\u673a");
                    } else {
                        helper.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_one_click_status).setVisibility(View.GONE);
                        // The theme flag from MyApplication picks the icon_device_main_off_w
                        // variant over the plain off icon.
                        helper.setBackgroundRes(R.id.iv_one_click_onoff, MyApplication.getInstance().getMUseMyTheme(mContext)?R.mipmap.icon_device_main_off_w:R.mipmap.icon_device_main_off);
                        helper.setText(R.id.tv_one_click_onoff, "\u5173\u673a");
                    }

                }
            }
        } else {
            // An empty item list shows only the on/off block, with its icon hidden and a fixed
            // label in place of a state.
            helper.getView(R.id.ll_one_click_onoff).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_one_click_status).setVisibility(View.GONE);

            helper.getView(R.id.iv_one_click_onoff).setVisibility(View.GONE);
            helper.setText(R.id.tv_one_click_onoff, "\u672a\u8bbe\u7f6e");
        }

        // The name gets a click listener only when it is neither of the two fixed names tested
        // near the top, whatever the pattern_type; those rows still report clicks on the whole
        // item and the delete control.
        if(!(item.getPattern_name().equals("\u56de\u5bb6")||item.getPattern_name().equals("\u79bb\u5bb6"))){
            helper.addOnClickListener(R.id.one_click_pattern);
        }
    }
}
