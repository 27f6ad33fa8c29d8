/*
 * Renders a list of devices as RecyclerView rows, choosing each row's layout from a type number
 * and filling it from the device's JSON status string. The constructor maps type numbers to
 * layouts. convert runs for every bound row: it first applies settings common to all rows (check
 * mark, settings icon, name colour, click targets, card background), then switches on a device
 * type read from the JSON to fill temperature, PM2.5 or CO2/VOC readings, power and mode icons,
 * and the offline label. Two flags set through the setters, selection mode and blOnOff, are read
 * on each bind, so they only affect rows bound after the change. getColorByThemeAttr supplies
 * every theme-dependent text colour and falls back to a fixed colour when the current theme lacks
 * the attribute.
 */
package com.cn.draretro.android.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.ATwoBean;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.home.bean.DeviceJsonObjectBean;
import com.cn.draretro.android.view.Util;
import com.vise.xsnow.common.GsonUtil;

import java.util.List;


/**
 * The base adapter inflates, for each item, the layout registered under the type number that item
 * reports. convert then chooses its branch from a device type it reads again from the JSON. Adding
 * a device family therefore needs two changes: a layout registration in the constructor and a
 * matching case in convert.
 */
public class HomeGroupBaseAdapter extends BaseMultiItemQuickAdapter<DeviceHomeBean.DataBean.DevicesBean, BaseViewHolder> {

    /**
     * When true, rows show the selection check mark in place of the settings icon. It is set
     * through setCheckType(boolean) and read on every bind.
     */
    private boolean blCheckSelection = false;
    /**
     * Decides whether the settings icon (outside selection mode) is visible and whether online
     * rows show their power button. Defaults to true, so both are shown until setOnoffType(false)
     * is called.
     */
    private boolean blOnOff = true;
    private Context context;

    /**
     * The list is passed to the base adapter, which binds rows from it. Many type numbers share a
     * layout: 2, 9, 12, 14, 23 and 26 to 29 all use list_item_green. Each layout is filled by the
     * convert branch for its type, so the view ids that branch writes are the ones that layout has
     * to provide.
     */
    public HomeGroupBaseAdapter(List<DeviceHomeBean.DataBean.DevicesBean> list) {
        super(list);
        addItemType(1, R.layout.list_item_yuandian_pm25);
        addItemType(2, R.layout.list_item_green);
        addItemType(9, R.layout.list_item_green);
        addItemType(14, R.layout.list_item_green);
        addItemType(12, R.layout.list_item_green);
        addItemType(23, R.layout.list_item_green);

        // Types 5 and 25 share the heating layout, but convert fills them in separate cases.
        addItemType(5, R.layout.list_item_heating);
        addItemType(4, R.layout.list_item_co2voc);
        addItemType(8, R.layout.list_item_lingdong);
        addItemType(22, R.layout.list_item_no_device);
        addItemType(0, R.layout.list_item_no_device);

        // Types 20, 21 and 35 share the PM2.5 layout. Type 20 has its own case in convert; 21 and
        // 35 share one.
        addItemType(20, R.layout.list_item_xinfen_pm25);
        addItemType(21, R.layout.list_item_xinfen_pm25);
        addItemType(25, R.layout.list_item_heating);
        addItemType(35, R.layout.list_item_xinfen_pm25);
        addItemType(3, R.layout.list_item_no_device);
        addItemType(16, R.layout.list_item_no_device);
        addItemType(7, R.layout.list_item_no_device);
        addItemType(11, R.layout.list_item_no_device);
        addItemType(13, R.layout.list_item_no_device);
        addItemType(26, R.layout.list_item_green);
        addItemType(29, R.layout.list_item_green);
        addItemType(27, R.layout.list_item_green);
        addItemType(28, R.layout.list_item_green);
        // 32 reuses type 1's layout. 33 and 36 share list_item_ace, but convert fills them
        // differently: 33 from a nested air object, 36 from up to eight sub-devices.
        addItemType(32, R.layout.list_item_yuandian_pm25);
        addItemType(33, R.layout.list_item_ace);
        addItemType(36, R.layout.list_item_ace);
        // 321101 uses the green layout but has its own case in convert, separate from the case
        // shared by the other green types.
        addItemType(321101, R.layout.list_item_green);
        // Among the types mapped to list_item_no_device, only 11 and 13 have a case in convert,
        // and that case is empty. The others reach the default case, which only shows or removes
        // the offline label.
        addItemType(15, R.layout.list_item_no_device);
        addItemType(17, R.layout.list_item_no_device);
        addItemType(18, R.layout.list_item_no_device);
        addItemType(19, R.layout.list_item_no_device);
        addItemType(24, R.layout.list_item_no_device);
        addItemType(30, R.layout.list_item_no_device);
        addItemType(31, R.layout.list_item_no_device);
        addItemType(34, R.layout.list_item_no_device);

    }

    /**
     * Turns selection mode on or off. It only stores the flag: rows change when they are next
     * bound, so the caller has to refresh the list itself.
     */
    public void setCheckType(boolean blCheckSelection) {
        this.blCheckSelection = blCheckSelection;
    }

    public void setCheckType(Context mContext) {
        this.context = mContext;
    }

    /**
     * Shows or hides the settings icon and the power button of online rows from the next bind on.
     * Like setCheckType, it does not refresh the list.
     */
    public void setOnoffType(boolean onoffType) {
        this.blOnOff = onoffType;
    }

    /**
     * Called for each row as it is bound. Row views are reused, so every branch must set each view
     * state it depends on; otherwise the row shows what the previous device left there. The common
     * settings run before the type switch, so a case can override them, as case 321101 does when
     * it recolours tempUnit.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceHomeBean.DataBean.DevicesBean item) {

        // In the library's view holder, setVisible switches between VISIBLE and INVISIBLE, so the
        // view keeps its space. setGone switches between VISIBLE and GONE, so the space is freed.
        // Selection mode shows the check mark and hides the settings icon. Otherwise the check
        // mark is removed and the settings icon follows blOnOff.
        if (blCheckSelection) {
            helper.setVisible(R.id.iv_check_item, true);
            helper.setVisible(R.id.iv_check_item_setting, false);
        } else {
            helper.setGone(R.id.iv_check_item, false);
            helper.setVisible(R.id.iv_check_item_setting, blOnOff);
        }
        // The check mark's picture follows the item's own blCheckSelect field. Unchecked rows use
        // the _w variant when getMUseMyTheme returns true for the adapter's context.
        if (item.blCheckSelect) {
            helper.setBackgroundRes(R.id.iv_check_item, R.mipmap.ic_icon_check_ok);
        } else {
            helper.setBackgroundRes(R.id.iv_check_item,
                    MyApplication.getInstance().getMUseMyTheme(mContext) ?
                            R.mipmap.ic_icon_check_no_w : R.mipmap.ic_icon_check_no);
        }
        // Logs the device name and online state at error level on every bind.
        Log.e("item在线", item.getDis_dev_name() + "在线不： " + item.isOnline());
        // Online rows get the normal settings icon and the deivce_on colour for name and unit.
        // Offline rows get the _false settings icon and main_color_device. Nesting
        // getColorByThemeAttr with the same attribute returns the same value as a single call: if
        // the attribute resolves, the outer call returns it; if not, the inner call returns the
        // literal and the outer call passes it on.
        if (item.isOnline()) {
            helper.setBackgroundRes(R.id.iv_check_item_setting, R.mipmap.icon_main_device_setting);
            helper.setTextColor(R.id.nameText, getColorByThemeAttr(mContext, R.attr.deivce_on,
                    getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
            helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.deivce_on,
                    getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
        } else {
            helper.setBackgroundRes(R.id.iv_check_item_setting,
                    MyApplication.getInstance().getMUseMyTheme(mContext) ?
                            R.mipmap.icon_main_device_setting_false_w : R.mipmap.icon_main_device_setting_false);
            helper.setTextColor(R.id.nameText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                    getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
            helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device,
                    getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
        }

        // These three ids are registered on every bind. The base adapter reports taps on them to
        // its item-child click and long-click listeners, so the owning screen decides what tapping
        // the card or the settings icon does.
        helper.setText(R.id.nameText, item.getDis_dev_name())
                .addOnClickListener(R.id.list_item_layout_back)
                .addOnClickListener(R.id.iv_check_item_setting)
                .addOnLongClickListener(R.id.list_item_layout_back);

        // The card background also follows getMUseMyTheme, so a theme change shows on rows bound
        // after it.
        helper.setBackgroundRes(R.id.list_item_layout_back,
                MyApplication.getInstance().getMUseMyTheme(mContext) ?
                        R.mipmap.icon_background_device_white_w : R.mipmap.icon_background_device_white);
        // Defaults for the parse below. If it fails, devType stays 0 and the switch takes the
        // default case.
        String json_str = null;
        int devType = 0;
        DeviceJsonObjectBean deviceJsonObjectBean = null;
        int upgrade = 0;
        // upgrade is read first, so it keeps its value even when the JSON parse after it throws. A
        // dev_type inside the JSON takes precedence over the item's own dev_type; a null parse
        // result or a missing key falls back to the item's. Any exception, such as malformed JSON
        // or a dev_type that is null or not an integer, sets devType to 0.
        try {
            upgrade = item.getUpgrade();
            json_str = item.getDevice_json_object();
            JSONObject device_xuemian_object = JSON.parseObject(json_str);
            if (device_xuemian_object != null && device_xuemian_object.containsKey("dev_type")) {
                devType = device_xuemian_object.getInteger("dev_type");
            } else {
                devType = item.getDev_type();
            }
        } catch (Exception e) {
            e.printStackTrace();
            devType = 0;
        }
        // Logs the chosen devType under the blCheckSelect tag.
        Log.e("blCheckSelect", item.getDis_dev_name() + " 数值参数blCheckSelect : " + devType);
        // Each case fills the readings for one device family. Most cases catch every exception and
        // render the row offline, so a missing key shows as "offline" even for an online device.
        // Cases 5 and 32 only log the failure and leave their views as they were at that point.
        switch (devType) {

            case 321101:
                try {
                    // Android's org.json getters used here are strict. status, dis_temp,
                    // temp_setting, status_onoff and host_type must all be present, or the outer
                    // catch renders the row offline. A null json_str also throws at construction.
                    org.json.JSONObject device_xuemian_object = new org.json.JSONObject(json_str);
                    int status = device_xuemian_object.getInt("status");
                    String disTemp = device_xuemian_object.getString("dis_temp");
                    Log.e("温度", "convert: " + json_str);
                    String disTempSet=device_xuemian_object.getString("temp_setting");
                    int status_onoff = device_xuemian_object.getInt("status_onoff");
                    int host_type = device_xuemian_object.getInt("host_type");
                    // The three external-sensor fields are optional. If any is missing, this inner
                    // catch keeps dis_temp. With dry_connector 0 and control_temp_mode 1,
                    // external_sensor_temp replaces dis_temp as the displayed temperature.
                    // dry_connector 1, or control_temp_mode 0, keeps dis_temp.
                    try {
                        String external = device_xuemian_object.getString("external_sensor_temp");
                        int dry = device_xuemian_object.getInt("dry_connector");
                        int temp = device_xuemian_object.getInt("control_temp_mode");
                        if (dry == 0 && temp == 1) {
                            disTemp = external;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When Util.getTempDegree returns exactly "0", the row shows "0.0"; any other
                    // result is shown as returned.
                    helper.setText(R.id.tempText, Util.getTempDegree(disTemp).equals("0")?"0.0":Util.getTempDegree(disTemp));
                    // Offline: the mode icons are removed, the offline label is shown in grey
                    // #8B8B8B, and the power button is set to GONE so it cannot be tapped.
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setVisible(R.id.list_item_status_one, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                    } else {
                        // Online: the power button is registered for child clicks and shown only
                        // while blOnOff is true, and the text label is removed.
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        // status picks the mode icon: 1 and 2 each have their own icon, and every
                        // other value gets icon_one_click_zidong.
                        if (status == 1) {
                            helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_click_leng);
                        } else if (status == 2) {
                            helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_re);
                        } else {
                            helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_zidong);
                        }
                        // For host_type 2, the mode icon is replaced by a comparison of setpoint
                        // and current temperature, both parsed as doubles from Util.getTempDegree.
                        // Example: current 22.5 and setpoint 24.0 gives 24.0 > 22.5, so the _true
                        // icon is shown. A setpoint of 22.5 or lower gives the _false icon, or its
                        // _w variant under the custom theme. A value that does not parse as a
                        // double throws into the outer catch.
                        if (host_type==2){
                            double curTemp = Double.parseDouble(Util.getTempDegree(disTemp));
                            if (Double.parseDouble(Util.getTempDegree(disTempSet))>curTemp){
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_more_settings_dinuan_true);
                            }else{
                                helper.setBackgroundRes(R.id.list_item_status,MyApplication.getInstance().getMUseMyTheme(mContext) ?
                                        R.mipmap.icon_more_settings_dinuan_false_w : R.mipmap.icon_more_settings_dinuan_false);
                            }
                        }
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        // status_onoff is applied after the icon choice, so switching power off
                        // removes the mode icon whatever was picked above.
                        if (status_onoff == 0) {
                            helper.setGone(R.id.list_item_status, false);
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);
                        } else {
                            helper.setGone(R.id.list_item_status, true);
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setGone(R.id.list_item_status, false);
                    helper.setVisible(R.id.list_item_status_one, false);
                    helper.setText(R.id.list_item_on_off, "设备离线");
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                    // tempUnit tries main_color_device, then deivce_on, then white, because the
                    // inner call's fallback uses a different attribute from the outer one.
                    helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                }
                break;
            // These types get no type-specific binding, only the common settings applied above the
            // switch.
            case 6:
            case 10:
            case 11:
            case 13:
                break;
            case 2:
            case 9:
            case 12:
            case 14:
            case 23:
            case 26:
            case 27:
            case 28:
            case 29:
                try {
                    // Gson maps the JSON into DeviceJsonObjectBean. For a null json_str, fromJson
                    // returns null, so the next line throws and the catch renders the row offline.
                    deviceJsonObjectBean = GsonUtil.gson().fromJson(json_str, DeviceJsonObjectBean.class);
                    helper.setText(R.id.tempText, Util.getTempDegree(deviceJsonObjectBean.getDis_temp()));
                    // Offline: same rendering as case 321101, except that tempUnit keeps the
                    // colour set before the switch.
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setVisible(R.id.list_item_status_one, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                    } else {
                        // Online: the power button is clickable and follows blOnOff, the label is
                        // removed, and the temperature uses deivce_on.
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        // Power off sets the off icon and removes both mode views. Power on shows
                        // list_item_status, and the status code then picks its icon; the mapping
                        // differs by devType.
                        if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);
                            helper.setGone(R.id.list_item_status, false);
                            helper.setGone(R.id.list_item_status_one, false);
                        } else {
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);
                            helper.setGone(R.id.list_item_status, true);
                            // Type 14: codes 2, 1, 5 and 7 pick single icons. Code 8 shows two
                            // icons: icon_one_click_re in list_item_status_one beside
                            // icon_one_click_nuan in list_item_status. Any other code hides both
                            // views but keeps their space.
                            if (devType == 14) {
                                if (deviceJsonObjectBean.getStatus() == 2) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_re);
                                } else if (deviceJsonObjectBean.getStatus() == 1) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_leng);
                                } else if (deviceJsonObjectBean.getStatus() == 5) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_zidong);
                                } else if (deviceJsonObjectBean.getStatus() == 7) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                                } else if (deviceJsonObjectBean.getStatus() == 8) {
                                    helper.setVisible(R.id.list_item_status_one, true);
                                    helper.setBackgroundRes(R.id.list_item_status_one, R.mipmap.icon_one_click_re);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                                } else {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setVisible(R.id.list_item_status, false);
                                }
                            } else if (devType == 12) {
                                // Type 12 knows only codes 1 and 2, and it uses 2 for
                                // icon_one_click_nuan where the other types use 2 for
                                // icon_one_click_re.
                                if (deviceJsonObjectBean.getStatus() == 1) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_leng);
                                } else if (deviceJsonObjectBean.getStatus() == 2) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                                } else {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setVisible(R.id.list_item_status, false);
                                }
                            } else if (devType == 26 || devType == 27 || devType == 29 || devType == 28) {
                                // Types 26 to 29 use code 3 for icon_one_click_zidong, where types
                                // 14, 2, 9 and 23 use 5.
                                if (deviceJsonObjectBean.getStatus() == 2) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_re);
                                } else if (deviceJsonObjectBean.getStatus() == 1) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_leng);
                                } else if (deviceJsonObjectBean.getStatus() == 3) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_zidong);
                                } else {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setVisible(R.id.list_item_status, false);
                                }
                            } else {
                                // Remaining types 2, 9 and 23: codes 7 and 8 both show
                                // icon_one_click_nuan, without the second icon that type 14 shows
                                // for 8.
                                if (deviceJsonObjectBean.getStatus() == 2) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_re);
                                } else if (deviceJsonObjectBean.getStatus() == 1) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_leng);
                                } else if (deviceJsonObjectBean.getStatus() == 7 || deviceJsonObjectBean.getStatus() == 8) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                                } else if (deviceJsonObjectBean.getStatus() == 5) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_zidong);
                                } else {
                                    helper.setVisible(R.id.list_item_status, false);
                                    helper.setVisible(R.id.list_item_status_one, false);
                                }
                            }


                        }
                    }
                } catch (Exception e) {
                    // Parse or field failure: the same offline rendering as the offline branch,
                    // whatever the device's real online state.
                    e.printStackTrace();
                    helper.setGone(R.id.list_item_status, false);
                    helper.setVisible(R.id.list_item_status_one, false);
                    helper.setText(R.id.list_item_on_off, "设备离线");
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                }
                break;

            case 8:
                try {
                    // Type 8 uses the same parse and power handling. Its mode icon only separates
                    // status 2 (icon_main_fm_open) from every other value (icon_main_fm_off).
                    deviceJsonObjectBean = GsonUtil.gson().fromJson(json_str, DeviceJsonObjectBean.class);
                    helper.setText(R.id.tempText, Util.getTempDegree(deviceJsonObjectBean.getDis_temp()));
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setGone(R.id.list_item_status, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                    } else {
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        // list_item_status is shown here, then shown or removed again by
                        // status_onoff below.
                        helper.setGone(R.id.list_item_status, true);
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);
                            helper.setGone(R.id.list_item_status, false);
                        } else {
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);
                            helper.setGone(R.id.list_item_status, true);
                            if (deviceJsonObjectBean.getStatus() == 2) {
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_main_fm_open);
                            } else {
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_main_fm_off);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setGone(R.id.list_item_status, false);
                    helper.setText(R.id.list_item_on_off, "设备离线");
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                }
                break;
            case 25:
                try {
                    // Type 25 takes its offline text from a string resource rather than the
                    // literal. With power on, it sets only list_item_status's visibility, never
                    // its icon.
                    deviceJsonObjectBean = GsonUtil.gson().fromJson(json_str, DeviceJsonObjectBean.class);
                    helper.setText(R.id.tempText, Util.getTempDegree(deviceJsonObjectBean.getDis_temp()));
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setGone(R.id.list_item_status, false);
                        helper.setText(R.id.list_item_on_off, R.string.java_online_false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                    } else {
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                            helper.setGone(R.id.list_item_status, false);
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);
                        } else {
                            helper.setGone(R.id.list_item_status, true);
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setGone(R.id.list_item_status, false);
                    helper.setText(R.id.list_item_on_off, R.string.java_online_false);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                }
                break;
            case 5:
                try {
                    // Type 5 applies the power state before checking online status, so the offline
                    // branch can still remove list_item_status afterwards. Only status 7 assigns a
                    // mode icon; other codes change only its visibility.
                    org.json.JSONObject device_xuemian_object = new org.json.JSONObject(json_str);
                    int status = device_xuemian_object.getInt("status");
                    String disTemp = device_xuemian_object.getString("dis_temp");
                    int status_onoff = device_xuemian_object.getInt("status_onoff");
                    if (status == 7) {
                        helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                    }
                    helper.addOnClickListener(R.id.iv_item_on_off);
                    if (status_onoff == 0) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);
                    } else {
                        helper.setGone(R.id.list_item_status, true);
                        helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);
                    }
                    // Offline overrides the power settings above: mode icon and power button are
                    // removed and the grey label is shown.
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                    } else {
                        // Online: the label is removed, the power button follows blOnOff, and
                        // list_item_status is again shown only while status_onoff is non-zero.
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        helper.setGone(R.id.list_item_status, status_onoff != 0);
                        helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext,
                                R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                    }
                    // The temperature is written last, after the colours. If a required key is
                    // missing, this case's catch only logs, so the row keeps whatever was set
                    // before the failure or by an earlier bind.
                    helper.setText(R.id.tempText, Util.getTempDegree(disTemp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 36:
                try {
                    // Type 36 combines up to eight sub-devices, d1 to d8, of ATwoBean. tempText is
                    // preset to "26.0" so a parse failure still leaves a value before the catch
                    // renders the row offline.
                    helper.setText(R.id.tempText, "26.0");
                    ATwoBean aTwoBean = GsonUtil.gson().fromJson(json_str, ATwoBean.class);
                    // deviceNum counts the sub-devices that are present and have on_line 1.
                    // Example: d1 on, d2 null, d3 off, d4 on gives 2.
                    int deviceNum = 0;

                    if (aTwoBean.d1 != null && aTwoBean.d1.on_line == 1) {
                        deviceNum = deviceNum + 1;
                    }
                    if (aTwoBean.d2 != null && aTwoBean.d2.on_line == 1) {
                        deviceNum = deviceNum + 1;
                    }
                    if (aTwoBean.d3 != null && aTwoBean.d3.on_line == 1) {
                        deviceNum = deviceNum + 1;
                    }
                    if (aTwoBean.d4 != null && aTwoBean.d4.on_line == 1) {
                        deviceNum = deviceNum + 1;
                    }
                    if (aTwoBean.d5 != null && aTwoBean.d5.on_line == 1) {
                        deviceNum = deviceNum + 1;
                    }
                    if (aTwoBean.d6 != null && aTwoBean.d6.on_line == 1) {
                        deviceNum = deviceNum + 1;
                    }
                    if (aTwoBean.d7 != null && aTwoBean.d7.on_line == 1) {
                        deviceNum = deviceNum + 1;
                    }
                    if (aTwoBean.d8 != null && aTwoBean.d8.on_line == 1) {
                        deviceNum = deviceNum + 1;
                    }
                    // The temperature comes from the first online sub-device in order d1 to d8,
                    // turned into text by concatenating with an empty string. Example: d1 off and
                    // d2 on shows d2's disTemp. With none online, "26.0" is shown.
                    if (aTwoBean.d1 != null && aTwoBean.d1.on_line == 1) {
                        helper.setText(R.id.tempText, aTwoBean.d1.disTemp + "");
                    } else if (aTwoBean.d2 != null && aTwoBean.d2.on_line == 1) {
                        helper.setText(R.id.tempText, aTwoBean.d2.disTemp + "");
                    } else if (aTwoBean.d3 != null && aTwoBean.d3.on_line == 1) {
                        helper.setText(R.id.tempText, aTwoBean.d3.disTemp + "");
                    } else if (aTwoBean.d4 != null && aTwoBean.d4.on_line == 1) {
                        helper.setText(R.id.tempText, aTwoBean.d4.disTemp + "");
                    } else if (aTwoBean.d5 != null && aTwoBean.d5.on_line == 1) {
                        helper.setText(R.id.tempText, aTwoBean.d5.disTemp + "");
                    } else if (aTwoBean.d6 != null && aTwoBean.d6.on_line == 1) {
                        helper.setText(R.id.tempText, aTwoBean.d6.disTemp + "");
                    } else if (aTwoBean.d7 != null && aTwoBean.d7.on_line == 1) {
                        helper.setText(R.id.tempText, aTwoBean.d7.disTemp + "");
                    } else if (aTwoBean.d8 != null && aTwoBean.d8.on_line == 1) {
                        helper.setText(R.id.tempText, aTwoBean.d8.disTemp + "");
                    } else {
                        helper.setText(R.id.tempText, "26.0");
                    }

                    // Offline: the link count is reset to 0 and removed, and the other texts use
                    // main_color_device.
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                        helper.setTextColor(R.id.device_link_count, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                        helper.setText(R.id.device_link_count, "连接设备：" + 0);
                        helper.setGone(R.id.device_link_count, false);
                    } else {
                        // Online: the link count uses the fixed colour #29C19E regardless of theme
                        // and shows deviceNum. list_item_status is removed, and the power button
                        // is not touched in this case.
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.device_link_count, Color.parseColor("#29C19E"));
                        helper.setText(R.id.device_link_count, "连接设备：" + deviceNum);
                        helper.setGone(R.id.device_link_count, true);
                        helper.setGone(R.id.list_item_status, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setGone(R.id.list_item_status, false);
                    helper.setText(R.id.list_item_on_off, "设备离线");
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                    helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                    helper.setTextColor(R.id.device_link_count, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                    helper.setText(R.id.device_link_count, "连接设备：" + 0);
                    helper.setGone(R.id.device_link_count, false);
                }
                break;
            case 33:
                try {
                    // Type 33 reads the temperature from the required nested object "air".
                    // getDouble followed by string concatenation renders a value of 23 as "23.0".
                    helper.setText(R.id.tempText, "" + new org.json.JSONObject(json_str).getJSONObject("air")
                            .getDouble("temp"));
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                    } else {
                        // Online shows list_item_status without setting its icon and does not
                        // touch the power button.
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setGone(R.id.list_item_status, true);
                        helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setGone(R.id.list_item_status, false);
                    helper.setText(R.id.list_item_on_off, "设备离线");
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                    helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                }
                break;
            // Both readings are required integers. A missing reading, or a null device JSON, goes
            // to the offline catch.
            case 4:
                try {
                    org.json.JSONObject device_xuemian_object = new org.json.JSONObject(json_str);
                    // CO2 is banded by ppm: up to 450 清新, 451 to 1000 一般, 1001 to 2000 浑浊, 2001 to
                    // 5000 重度, above 5000 严重. Example: 800 shows "800ppm  一般". Together the bands
                    // cover every int, so tv_item_co is always rewritten.
                    int co2 = device_xuemian_object.getInt("dis_co2");
                    // VOC levels: 3 or less (negatives included) gives 等级1, 4 to 6 gives 等级2, 7
                    // and up gives 等级3. Every int matches one branch.
                    int voc = device_xuemian_object.getInt("dis_voc");
                    //设置ppm值
                    if (co2 <= 450) {
                        helper.setText(R.id.tv_item_co, co2 + "ppm  清新");
                    } else if (co2 > 450 && co2 <= 1000) {
                        helper.setText(R.id.tv_item_co, co2 + "ppm  一般");
                    } else if (co2 > 1000 && co2 <= 2000) {
                        helper.setText(R.id.tv_item_co, co2 + "ppm  浑浊");
                    } else if (co2 > 2000 && co2 <= 5000) {
                        helper.setText(R.id.tv_item_co, co2 + "ppm  重度");
                    } else if (co2 > 5000) {
                        helper.setText(R.id.tv_item_co, co2 + "ppm  严重");
                    }
                    //设置voc值
                    if (voc <= 3) {
                        helper.setText(R.id.tv_item_voc, "等级1  优");
                    } else if (voc >= 4 && voc <= 6) {
                        helper.setText(R.id.tv_item_voc, "等级2  良");
                    } else if (voc >= 7) {
                        helper.setText(R.id.tv_item_voc, "等级3  略高");
                    }
                    // Offline swaps both reading icons for their _false versions and shows the
                    // label from a string resource. The online branch only recolours the label and
                    // never sets its text.
                    if (!item.isOnline()) {
                        helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                        helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tv_item_co, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                        helper.setTextColor(R.id.tv_item_voc, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                        helper.setBackgroundRes(R.id.iv_item_co, R.mipmap.icon_item_co_false);
                        helper.setBackgroundRes(R.id.iv_item_voc, R.mipmap.icon_item_voc_false);
                    } else {
                        helper.setTextColor(R.id.list_item_yuandian_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.tv_item_co, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.tv_item_voc, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setBackgroundRes(R.id.iv_item_co, R.mipmap.icon_item_co);
                        helper.setBackgroundRes(R.id.iv_item_voc, R.mipmap.icon_item_voc);
                    }
                } catch (Exception e) {
                    // A missing or non-integer reading ends here with the same offline rendering,
                    // but tv_item_co and tv_item_voc keep their previous text.
                    e.printStackTrace();
                    helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                    helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tv_item_co, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                    helper.setTextColor(R.id.tv_item_voc, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                    helper.setBackgroundRes(R.id.iv_item_co, R.mipmap.icon_item_co_false);
                    helper.setBackgroundRes(R.id.iv_item_voc, R.mipmap.icon_item_voc_false);
                }
                break;
            case 20:
                // 升级提示：bit0 或 bit1 置位时显示
                if ((upgrade & 1) == 1) {
                    helper.setVisible(R.id.hint_img_xinfen_upgrade, true);
                } else if ((upgrade & 2) == 2) {
                    helper.setVisible(R.id.hint_img_xinfen_upgrade, true);
                } else {
                    helper.setVisible(R.id.hint_img_xinfen_upgrade, false);
                }
                // Type 20's label view is list_item_xinfen_on_off, and list_item_xinfen_neiwai
                // shows the circulation icon.
                try {
                    org.json.JSONObject device_xuemian_object = new org.json.JSONObject(json_str);
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_xinfen_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setText(R.id.list_item_xinfen_on_off, "设备离线");
                        helper.setGone(R.id.list_item_xinfen_neiwai, false);
                        helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                    } else {
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setGone(R.id.list_item_xinfen_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        helper.setTextColor(R.id.list_item_xinfen_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        // Android's org.json getString turns a number into its text, so both 0 and
                        // "0" mean off. Off removes the circulation icon. On shows
                        // icon_wai_xunhuan for set_mode 0 and icon_nei_xunhuan for any other
                        // value.
                        if ("0".equals(device_xuemian_object.getString("set_onoff"))) {
                            helper.setGone(R.id.list_item_xinfen_neiwai, false);
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);
                        } else {
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);
                            helper.setGone(R.id.list_item_xinfen_neiwai, true);
                            if (device_xuemian_object.getInt("set_mode") == 0) {
                                helper.setBackgroundRes(R.id.list_item_xinfen_neiwai, R.mipmap.icon_wai_xunhuan);
                            } else {
                                helper.setBackgroundRes(R.id.list_item_xinfen_neiwai, R.mipmap.icon_nei_xunhuan);
                            }
                        }
                    }
                    // PM2.5 is optional here; when the key is absent, pm25Text keeps its previous
                    // text. getInt accepts numbers and numeric strings, and the text is then
                    // checked for a minus sign, so -5 shows 0 and 35 shows 35. A value such as
                    // "---" makes getInt throw, and the catch shows 0 with offline styling.
                    if (device_xuemian_object.has("status_pm2_5_sn")) {
                        String pm25Value = String.valueOf(device_xuemian_object.getInt("status_pm2_5_sn"));
                        if (pm25Value.indexOf("-") == -1)
                            helper.setText(R.id.pm25Text, String.valueOf(Integer.parseInt(pm25Value)));
                        else
                            helper.setText(R.id.pm25Text, String.valueOf(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // pm25Text is reset to 0 here, so a failed parse never leaves the previous
                    // device's reading.
                    helper.setText(R.id.pm25Text, String.valueOf(0));
                    helper.setGone(R.id.list_item_xinfen_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setText(R.id.list_item_xinfen_on_off, "设备离线");
                    helper.setGone(R.id.list_item_xinfen_neiwai, false);
                    helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                }
                break;
            // For types 21 and 35, "status_pm2_5_sn" is required. A missing value, or one that is
            // neither an integer nor "---", throws into the catch after the online/offline colours
            // were already applied.
            case 21:
            case 35:
                try {
                    org.json.JSONObject device_xuemian_object = new org.json.JSONObject(json_str);
                    // Unlike type 20, the label here is hidden as INVISIBLE while online, and
                    // neither the power button nor a mode icon is touched.
                    if (!item.isOnline()) {
                        helper.setVisible(R.id.list_item_xinfen_on_off, true);
                        helper.setText(R.id.list_item_xinfen_on_off, "设备离线");
                        helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                    } else {
                        helper.setText(R.id.list_item_xinfen_on_off, "");
                        helper.setVisible(R.id.list_item_xinfen_on_off, false);
                        helper.setTextColor(R.id.list_item_xinfen_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                    }
                    // The value is read as text. "---" shows 0; anything else goes through
                    // Integer.parseInt, so "057" shows 57.
                    String pm25Value = device_xuemian_object.getString("status_pm2_5_sn");
                    if (pm25Value.equals("---"))
                        helper.setText(R.id.pm25Text, String.valueOf(0));
                    else
                        helper.setText(R.id.pm25Text, String.valueOf(Integer.parseInt(pm25Value)));
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setVisible(R.id.list_item_xinfen_on_off, true);
                    helper.setText(R.id.list_item_xinfen_on_off, "设备离线");
                    // The catch colours the label semi-transparent white, #80ffffff, not the grey
                    // #8B8B8B that the offline branch uses.
                    helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#80ffffff"));
                    helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                }
                break;
            case 32:
                // Bit tests on upgrade: 1 and 3 match the first test, 2 matches the second, and 0
                // or 4 hide the hint.
                if ((upgrade & 1) == 1) {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, true);
                } else if ((upgrade & 2) == 2) {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, true);
                } else {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, false);
                }
                // pm25Text is coloured before the parse, so its colour matches the online state
                // even when parsing fails, since this case's catch only logs.
                if (item.isOnline()) {
                    helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.deivce_on,
                            Color.parseColor("#ffffff")));
                } else {
                    helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                }
                try {
                    org.json.JSONObject device_xuemian_object = new org.json.JSONObject(json_str);
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_yuandian_on_off, true);
                        helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                        helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                    } else {
                        helper.setGone(R.id.list_item_yuandian_on_off, false);
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                    }
                    // A missing or non-integer status_pm2_5_sn throws after the label has been
                    // set, so pm25Text keeps its earlier text.
                    String pm25Value = device_xuemian_object.getString("status_pm2_5_sn");
                    if (pm25Value.equals("---"))
                        helper.setText(R.id.pm25Text, String.valueOf(0));
                    else
                        helper.setText(R.id.pm25Text, String.valueOf(Integer.parseInt(pm25Value)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Type 1 uses the same upgrade hint as type 32. It shows dis_pm25in, read as a
            // required int, and unlike type 32 a failure renders the row offline.
            case 1:
                if ((upgrade & 1) == 1) {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, true);
                } else if ((upgrade & 2) == 2) {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, true);
                } else {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, false);
                }
                try {
                    org.json.JSONObject device_xuemian_object = new org.json.JSONObject(json_str);
                    // Logs the raw JSON and online state at error level on every bind of a type-1
                    // row.
                    Log.e("TAG", "pm25_co2_voc: device_json_object" + json_str +
                            "item.isOnline():" + item.isOnline());

                    if (!item.isOnline()) {
                        helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                        helper.setGone(R.id.list_item_yuandian_on_off, true);
                        helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device,
                                Color.parseColor("#303030")));
                    } else {
                        helper.setGone(R.id.list_item_yuandian_on_off, false);
                        helper.setTextColor(R.id.list_item_yuandian_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.deivce_on,
                                Color.parseColor("#ffffff")));
                    }
                    // Written after the colours, so a missing or non-integer dis_pm25in throws
                    // only after they are applied; the catch then applies the offline styling
                    // again.
                    helper.setText(R.id.pm25Text, device_xuemian_object.getInt("dis_pm25in") + "");
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                    helper.setGone(R.id.list_item_yuandian_on_off, true);
                    helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device,
                            Color.parseColor("#303030")));
                }

                break;
            default:
                // Every other devType, including the 0 set by a failed parse, only shows or
                // removes the offline label. The online branch removes the label without changing
                // its text.
                if (!item.isOnline()) {
                    helper.setText(R.id.list_item_on_off, "设备离线");
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                    break;
                } else {
                    helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on,
                            Color.parseColor("#ffffff")));
                    helper.setGone(R.id.list_item_on_off, false);
                }
                break;
        }
    }

    /**
     * 从主题属性取颜色，取不到时返回默认颜色
     */

    public static int getColorByThemeAttr(Context context, int attr, int defaultColor) {
        // resolveAttribute is called with resolveRefs true, so an attribute that points to a
        // colour resource yields that colour's value in typedValue.data. Example: a theme without
        // main_color_device makes resolveAttribute return false, and the caller's #303030 is
        // returned unchanged. The method is static and reads only the theme of the context passed
        // in.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        int color = defaultColor;
        if (theme.resolveAttribute(attr, typedValue, true)) {
            color = typedValue.data;
        }
        return color;
    }
}
