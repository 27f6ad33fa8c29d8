/*
 * Binds each device row of the home list. A shared selection-mode flag picks which corner icon
 * shows, and the row's online flag picks white or grey styling. The item type then decides how the
 * device JSON string is read and which status views appear. convert resets the placeholder and the
 * temperature and event blocks before the switch, and only the default branch flips them, so a
 * reused row does not keep another type's block layout. Each type branch parses inside its own
 * try, so a bad payload only cuts that branch short and is logged.
 */
package com.cn.draretro.android.home.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.R;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.home.bean.DeviceJsonObjectBean;
import com.cn.draretro.android.view.Util;
import com.vise.xsnow.common.GsonUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * Every item type binds into the single item_device_home layout, and rows are reused, so convert
 * must set each view state a row depends on.
 */
public class HomeGroupAdapter extends BaseQuickAdapter<DeviceHomeBean.DataBean.DevicesBean, BaseViewHolder> {

    /**
     * Selection mode is shared by all rows and is read only inside convert, so rows that are
     * already bound keep their old look until they are bound again.
     */
    private boolean blCheckSelection = false;

    public HomeGroupAdapter(List<DeviceHomeBean.DataBean.DevicesBean> data) {
        super(R.layout.item_device_home, data);
    }

    /**
     * true shows the check icon on every row and hides the settings icon; false collapses the
     * check icon and shows the settings icon.
     */
    public void setCheckType(boolean type) {
        blCheckSelection = type;
    }

    /**
     * Steps run in order: shared selection and online styling, then name and clicks, then per-type
     * content, and a later step may override a view that an earlier one set.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceHomeBean.DataBean.DevicesBean bean) {
        if (blCheckSelection) {
            helper.setVisible(R.id.iv_check_item, true);
            helper.setVisible(R.id.iv_check_item_setting, false);
        } else {
            helper.setGone(R.id.iv_check_item, false);
            helper.setVisible(R.id.iv_check_item_setting, true);
        }
        // blCheckSelect is per row, and its check or no-check background is applied even while the
        // icon is hidden, so it is already right when selection mode turns on.
        if (bean.blCheckSelect) {
            helper.setBackgroundRes(R.id.iv_check_item, R.drawable.ic_icon_check_ok);
        } else {
            helper.setBackgroundRes(R.id.iv_check_item, R.drawable.ic_icon_check_no);
        }
        // Online rows get the white background, the normal settings icon and white text; offline
        // rows get the grey background, the greyed settings icon and #303030 text.
        if (bean.isOnline()) {
            helper.setBackgroundRes(R.id.list_item_layout_back, R.mipmap.icon_background_device_white);
            helper.setBackgroundRes(R.id.iv_check_item_setting,R.mipmap.icon_main_device_setting);
            helper.setTextColor(R.id.nameText, Color.parseColor("#ffffff"));//名字

            helper.setTextColor(R.id.tempUnit, Color.parseColor("#ffffff"));//温控的度数

        } else {
            helper.setBackgroundRes(R.id.list_item_layout_back, R.mipmap.icon_background_device_grey);
            helper.setBackgroundRes(R.id.iv_check_item_setting,R.mipmap.icon_main_device_setting_false);
            helper.setTextColor(R.id.nameText, Color.parseColor("#303030"));//名字

            helper.setTextColor(R.id.tempUnit, Color.parseColor("#303030"));//温控的度数
        }
        // The settings icon and the row background report clicks through the adapter's child-click
        // listener, so the host tells them apart by view id.
        helper.setText(R.id.nameText, bean.getDis_dev_name())
                .addOnClickListener(R.id.iv_check_item_setting)
                .addOnClickListener(R.id.list_item_layout_back);
        // If the getter throws, the string stays null, and each case's own parse then fails inside
        // its try.
        String device_json_object = null;
        try {
            device_json_object = bean.getDevice_json_object();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset to the normal layout on every bind: placeholder collapsed, temperature and event
        // blocks shown.
        helper.setGone(R.id.deviceNoFin, false);
        helper.setGone(R.id.tempBlock, true);
        helper.setGone(R.id.eventBlock, true);
        // Item types not listed in any case fall to default; for example, type 99 shows the
        // placeholder and hides both blocks.
        switch (bean.getItemType()) {
            case 1://PM2.5
            {
                try {
                    // 隐藏PM的单位
                    helper.setGone(R.id.tempUnitPM, false).setGone(R.id.tempUnit, true);
                    // Both status icons and the power toggle are collapsed, so a type 1 card
                    // offers no toggle.
                    helper.setGone(R.id.list_item_status_one, false).setGone(R.id.list_item_status, false).setGone(R.id.iv_item_on_off, false).setGone(R.id.tempUnit, true);
                    // dis_pm25in must be readable as an int; otherwise getInt throws and the label
                    // and colours below are never set.
                    JSONObject json2 = new JSONObject(device_json_object);
                    helper.setText(R.id.tempText, "" + json2.getInt("dis_pm25in"));//PM2.5
                    if (!bean.isOnline()) {
                        helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                        helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#303030"));//空白处的文字
                        helper.setTextColor(R.id.tempText, Color.parseColor("#303030"));//PM2.5

                    } else {
                        helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#ffffff"));//空白处的文字
                        helper.setTextColor(R.id.tempText, Color.parseColor("#ffffff"));//PM2.5
                        // Android's getString turns a numeric 0 into "0", so a number or a string
                        // zero both show the off label.
                        if ("0".equals(json2.getString("status_onoff"))) {
                            helper.setText(R.id.list_item_yuandian_on_off, R.string.lang_heating_btn_value_off);

                        } else {
                            helper.setText(R.id.list_item_yuandian_on_off, R.string.lang_heating_btn_value_on);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 5:
            {
                try {
                    JSONObject json1 = new JSONObject(device_json_object);
                    // status and dis_temp are both required keys; if either is missing, the status
                    // icon and temperature text are left unset.
                    int status = json1.getInt("status");
                    String disTem = json1.getString("dis_temp");
                    // Only status 7 sets the status icon background for type 5; no other status
                    // value touches it here.
                    if (status == 7) {
                        helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                    }
                    // The text shown is whatever Util.getTempDegree returns for the raw dis_temp
                    // string.
                    helper.setText(R.id.tempText, Util.getTempDegree(disTem));// 温度
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // These types share the Gson-mapped DeviceJsonObjectBean path; the mode icon mapping
            // further down differs for type 14, for types 26 to 29, and for the rest (9, 12, 23
            // and 2).
            case 9:
            case 12:
            case 14://一键
            case 29:
            case 26:
            case 27:
            case 28:
            case 23:
            case 2:
            {
                try {
                // Gson returns null for a null string, so dbean.getDis_temp() then throws and the
                // catch skips all online and status styling of this row.
                DeviceJsonObjectBean dbean = GsonUtil.gson().fromJson(device_json_object, DeviceJsonObjectBean.class);
                helper.setText(R.id.tempText, Util.getTempDegree(dbean.getDis_temp()));// 温度
                // 在线离线
                if (!bean.isOnline()) {
                    helper.setGone(R.id.list_item_status, false);
                    helper.setText(R.id.list_item_on_off, "离线");//在线离线
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);

                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#303030"));//在线离线
                    helper.setTextColor(R.id.tempText, Color.parseColor("#303030"));//温度
                } else {//在线
                    // The power toggle click is registered only on this online path, and the host
                    // receives it under the iv_item_on_off id.
                    helper.addOnClickListener(R.id.iv_item_on_off);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#ffffff"));//在线离线
                    helper.setGone(R.id.list_item_on_off, false);
                    helper.setGone(R.id.iv_item_on_off, true);
                    helper.setTextColor(R.id.tempText, Color.parseColor("#ffffff"));//温度
                    // status_onoff 0 means off: off ripple and both status icons collapsed. Any
                    // other value shows the on ripple and a mode icon chosen from status.
                    if (dbean.getStatus_onoff() == 0) {
                        helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.ripple_main_on_off);
                        helper.setGone(R.id.list_item_status, false);
                        helper.setGone(R.id.list_item_status_one, false);
                    } else {
                        helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.ripple_main_on);
                        helper.setGone(R.id.list_item_status, true);
                        // 一键控制
                        if (bean.getItemType() == 14) {
                            if (dbean.getStatus() == 2) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_re);
                            } else if (dbean.getStatus() == 1) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_leng);
                            } else if (dbean.getStatus() == 5) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_tongfeng);
                            } else if (dbean.getStatus() == 7) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                            } else if (dbean.getStatus() == 8) {
                                helper.setVisible(R.id.list_item_status_one, true);
                                helper.setBackgroundRes(R.id.list_item_status_one, R.mipmap.icon_one_click_re);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                            } else {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setVisible(R.id.list_item_status, false);
                            }
                        } else if (bean.getItemType() == 26 || bean.getItemType() == 27 || bean.getItemType() == 29 || bean.getItemType() == 28) {
                            if (dbean.getStatus() == 2) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_re);
                            } else if (dbean.getStatus() == 1) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_leng);
                            } else if (dbean.getStatus() == 3) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_tongfeng);
                            } else {
                                helper.setVisible(R.id.list_item_status, false);
                                helper.setVisible(R.id.list_item_status_one, false);
                            }
                        } else {
                            if (dbean.getStatus() == 2) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_re);
                            } else if (dbean.getStatus() == 1) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_leng);
                            } else if (dbean.getStatus() == 7) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                            } else if (dbean.getStatus() == 5) {
                                helper.setVisible(R.id.list_item_status_one, false);
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_tongfeng);
                            } else {
                                helper.setVisible(R.id.list_item_status, false);
                                helper.setVisible(R.id.list_item_status_one, false);
                            }
                        }
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // These types keep only the reset layout and the shared styling; their JSON is not
            // read.
            case 0:
            case 4:
            case 6:
            case 10:
            case 11:
            case 13:
            case 3:
            case 7:
            case 16:
            case 22:
            {
                break;
            }
            // Type 8 follows the same online/offline and power-toggle pattern as the grouped types
            // but has no mode mapping. list_item_status is just shown when on and collapsed when
            // off.
            case 8:
            {
                try {
                DeviceJsonObjectBean ebean = GsonUtil.gson().fromJson(device_json_object, DeviceJsonObjectBean.class);
                helper.setText(R.id.tempText, Util.getTempDegree(ebean.getDis_temp()));// 温度
                if (!bean.isOnline()) {
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setGone(R.id.list_item_status, false);
                    helper.setText(R.id.list_item_on_off, "离线");
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#303030"));
                    helper.setTextColor(R.id.tempText, Color.parseColor("#303030"));
                } else {
                    helper.addOnClickListener(R.id.iv_item_on_off);
                    helper.setGone(R.id.list_item_on_off, false);
                    helper.setGone(R.id.iv_item_on_off, true);
                    helper.setTextColor(R.id.tempText, Color.parseColor("#ffffff"));
                    if (ebean.getStatus_onoff() == 0) {
                        helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.ripple_main_on_off);
                        helper.setGone(R.id.list_item_status, false);
                    } else {
                        helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.ripple_main_on);
                        helper.setGone(R.id.list_item_status, true);
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Type 25 matches type 8, except that the offline label comes from the
            // java_online_false string resource instead of a literal.
            case 25:
            {
                try {
                DeviceJsonObjectBean ebean = GsonUtil.gson().fromJson(device_json_object, DeviceJsonObjectBean.class);
                helper.setText(R.id.tempText, Util.getTempDegree(ebean.getDis_temp()));// 温度
                if (!bean.isOnline()) {
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setGone(R.id.list_item_status, false);
                    helper.setText(R.id.list_item_on_off, R.string.java_online_false);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#303030"));
                    helper.setTextColor(R.id.tempText, Color.parseColor("#303030"));
                } else {
                    helper.addOnClickListener(R.id.iv_item_on_off);
                    helper.setGone(R.id.list_item_on_off, false);
                    helper.setGone(R.id.iv_item_on_off, true);
                    helper.setTextColor(R.id.tempText, Color.parseColor("#ffffff"));
                    if (ebean.getStatus_onoff() == 0) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.ripple_main_on_off);
                    } else {
                        helper.setGone(R.id.list_item_status, true);
                        helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.ripple_main_on);
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Type 20 reads set_onoff and set_mode, where other types read status_onoff, and the
            // cycle icon list_item_xinfen_neiwai is made visible only on the online, switched-on
            // path.
            case 20://新风
            {
                try {
                    JSONObject jsonObject3 = new JSONObject(device_json_object);
                    if (!bean.isOnline()) {
                        helper.setGone(R.id.list_item_xinfen_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setText(R.id.list_item_xinfen_on_off, "离线");
                        helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#303030"));
                        helper.setTextColor(R.id.tempText, Color.parseColor("#303030"));
                    } else {//新风在线
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setGone(R.id.list_item_xinfen_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, true);
                        helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#ffffff"));
                        helper.setTextColor(R.id.tempText, Color.parseColor("#ffffff"));
                        String onOff = jsonObject3.getString("set_onoff");// 开关
                        if ("0".equals(onOff)) {//关
                            helper.setGone(R.id.list_item_xinfen_neiwai, false);
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.ripple_main_on_off);
                        } else {//开
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.ripple_main_on);
                            helper.setGone(R.id.list_item_xinfen_neiwai, true);
                            // set_mode 0 selects icon_wai_xunhuan; any other value, for example 1,
                            // selects icon_nei_xunhuan.
                            int setMode = jsonObject3.getInt("set_mode");// 循环模式
                            if (setMode == 0) {//外循环
                                helper.setBackgroundRes(R.id.list_item_xinfen_neiwai, R.mipmap.icon_wai_xunhuan);
                            } else {
                                helper.setBackgroundRes(R.id.list_item_xinfen_neiwai, R.mipmap.icon_nei_xunhuan);
                            }
                        }
                    }
                    // The PM value is optional and is set whether the device is online or not. It
                    // is read as an int and turned back into a string, so only a negative number
                    // contains "-": 42 shows "42", and -1 shows "0".
                    if (jsonObject3.has("status_pm2_5_sn")) {// 空气PM2.5
                        String pm2_5 = String.valueOf(jsonObject3.getInt("status_pm2_5_sn"));// 空气PM2.5
                        if (pm2_5.indexOf("-") == -1) {
                            helper.setText(R.id.tempText, String.valueOf(Integer.parseInt(pm2_5)));
                        } else {
                            helper.setText(R.id.tempText, String.valueOf(0));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in this case, including a non-integer status_pm2_5_sn, ends with
                    // the number shown as 0.
                    helper.setText(R.id.tempText, String.valueOf(0));
                }
                break;
            }
            // Types 21 and 35 read status_pm2_5_sn as a string: "---" shows 0, and any other value
            // must parse as an int.
            case 21:
            case 35:
            {
                // 隐藏PM的单位
                helper.setGone(R.id.tempUnitPM, false).setGone(R.id.tempUnit, true);
                helper.setGone(R.id.list_item_status_one, false).setGone(R.id.list_item_status, false).setGone(R.id.iv_item_on_off, false).setGone(R.id.tempUnit, true);
                try {
                    // Parsing comes before the online/offline styling. If status_pm2_5_sn is
                    // missing or neither an int nor the placeholder, the exception skips the styling too.
                    JSONObject jsonObject = new JSONObject(device_json_object);
                    String pm2_5 = jsonObject.getString("status_pm2_5_sn");
                    if (!pm2_5.equals("---")) {// 空气PM2.5
                        helper.setText(R.id.tempText, String.valueOf(Integer.parseInt(pm2_5)));
                    } else {
                        helper.setText(R.id.tempText, String.valueOf(0));
                    }
                    // Offline shows the literal label in list_item_xinfen_on_off; online hides it
                    // with setVisible, which keeps its space rather than collapsing it.
                    if (!bean.isOnline()) {
                        helper.setVisible(R.id.list_item_xinfen_on_off, true);
                        helper.setText(R.id.list_item_xinfen_on_off, "离线");
                        helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#303030"));
                        helper.setTextColor(R.id.tempText, Color.parseColor("#303030"));
                    } else {
                        helper.setVisible(R.id.list_item_xinfen_on_off, false);
                        helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#ffffff"));
                        helper.setTextColor(R.id.tempText, Color.parseColor("#ffffff"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Type 32 applies the online/offline styling before parsing, so a missing or bad
            // status_pm2_5_sn only leaves the number unset while the colours still follow the
            // online state.
            case 32:
            {
                // 隐藏PM的单位
                helper.setGone(R.id.tempUnitPM, false).setGone(R.id.tempUnit, true);
                helper.setGone(R.id.list_item_status_one, false).setGone(R.id.list_item_status, false).setGone(R.id.iv_item_on_off, false).setGone(R.id.tempUnit, true);
                if (bean.isOnline()) {
                    helper.setGone(R.id.list_item_on_off, false);
                    helper.setTextColor(R.id.tempText, Color.parseColor("#ffffff"));
                } else {
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setText(R.id.list_item_on_off, "离线");
                    helper.setTextColor(R.id.tempText, Color.parseColor("#303030"));
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#303030"));
                }
                try {
                    JSONObject jsonObject = new JSONObject(device_json_object);
                    // There is no placeholder check here as in types 21 and 35; a value that is
                    // not an integer throws and is only logged.
                    helper.setText(R.id.tempText, "" + jsonObject.getInt("status_pm2_5_sn"));// 空气PM2.5
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                // Unsupported types show the deviceNoFin placeholder in place of the temperature
                // and event blocks.
                helper.setGone(R.id.deviceNoFin, true);
                helper.setGone(R.id.tempBlock, false);
                helper.setGone(R.id.eventBlock, false);
        }

    }

}
