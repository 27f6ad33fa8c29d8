/*
 * Binds each device entry of a home list to one row of R.layout.layout_device_item through
 * BaseQuickAdapter, which calls convert for every row it shows and reuses row views between
 * entries. convert first rebuilds the parts shared by all rows: it hides all eight device layout
 * groups, sets the check or settings icon from the selection mode, colors the name by online state
 * and registers the child click ids. It then takes a device type from the entry's JSON text, or
 * from the entry itself, and fills at most one group from fields parsed out of that text. Most
 * branches catch any parse failure and show the row as offline. setCheckType switches the mode
 * that later convert calls read.
 */
package com.cn.draretro.android.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.device.bean.ATwoBean;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.home.bean.DeviceJsonObjectBean;
import com.cn.draretro.android.view.Util;
import com.vise.xsnow.common.GsonUtil;

import java.util.List;

import org.json.JSONException;

/**
 * Row data is the list given to the constructor; the library holds it and passes convert one
 * element per bound position, together with a holder for that row's views.
 */
public class HomeGroupBaseAdapterNew extends BaseQuickAdapter<DeviceHomeBean.DataBean.DevicesBean, BaseViewHolder> {

    private Context context;
    /**
     * Selection mode read by every convert call: true shows the check mark in place of the
     * settings icon, false shows the settings icon. It starts false, so the list opens in normal
     * mode.
     */
    private boolean blCheckSelection = false;
    /**
     * Gates the settings icon and the power button of online rows, since each of those calls
     * passes this flag as the visibility. False would leave the settings icon INVISIBLE and the
     * power button GONE. It starts true.
     */
    private boolean blOnOff = true;

    public HomeGroupBaseAdapterNew(List<DeviceHomeBean.DataBean.DevicesBean> data) {

        // Every row uses this one layout whatever the device type; convert shows or hides groups
        // inside it instead of choosing a different layout per type.
        super(R.layout.layout_device_item, data);


    }

    /**
     * 设置点击状态
     *
     * @param blCheck true点击事件显示check。false显示设置
     */
    public void setCheckType(boolean blCheck) {
        // Only stores the flag. Rows already on screen keep their current icons until they are
        // bound again, so the caller has to refresh the adapter after calling this.
        this.blCheckSelection = blCheck;

    }

    /**
     * Resolves a color from the theme of the given context. With resolveRefs true, an attribute
     * that points at a color resource is followed to its final value, and for a plain color
     * typedValue.data holds the packed ARGB int. A theme that does not define the attribute
     * returns defaultColor instead, e.g. a theme without deivce_on yields the white passed in.
     */
    public static int getColorByThemeAttr(Context context, int attrId, int defaultColor) {//主题色
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        if (theme.resolveAttribute(attrId, typedValue, true)) {
            // data is returned as is, so the attribute has to resolve to a plain color for the
            // result to be usable as one.
            return typedValue.data;
        }
        return defaultColor;
    }


    /**
     * Runs for each bound row, including a recycled view that last showed another entry. Each view
     * a branch changes must therefore be set on every path, because the layout defaults are not
     * restored between entries.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceHomeBean.DataBean.DevicesBean item) {


        // Reset all eight device groups before the switch; in BaseViewHolder setGone with false
        // means GONE. Without this a reused row would keep the group of the device it held before.
        // Type 10 sets none of them afterwards, so its row ends with all eight hidden.
        helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
        helper.setGone(R.id.rl_list_item_green, false);
        helper.setGone(R.id.rl_list_item_heating, false);
        helper.setGone(R.id.rl_list_item_co2voc, false);
        helper.setGone(R.id.rl_list_item_lingdong, false);
        helper.setGone(R.id.rl_list_item_no_device, false);     //其他设备
        helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
        helper.setGone(R.id.rl_list_item_ace, false);


        // In selection mode the check mark is VISIBLE and the settings icon only INVISIBLE, so it
        // keeps its space in the row.
        if (this.blCheckSelection) {
            helper.setVisible(R.id.iv_check_item, true);            //选中状态的对号显示
            helper.setVisible(R.id.iv_check_item_setting, false);

        } else {
            // Normal mode removes the check mark with GONE and shows the settings icon when
            // blOnOff is true, else leaves it INVISIBLE.
            helper.setGone(R.id.iv_check_item, false);         //隐藏选中状态的对号
            helper.setVisible(R.id.iv_check_item_setting, blOnOff);        //显示设置

        }
        //选中状态icon
        if (item.blCheckSelect) {
            // The per-entry flag picks the check icon even in normal mode, where the view is GONE
            // anyway. The unchecked icon has a variant for the app's own theme, chosen by
            // getMUseMyTheme.
            helper.setBackgroundRes(R.id.iv_check_item, R.mipmap.ic_icon_check_ok);    //选中
        } else {
            helper.setBackgroundRes(R.id.iv_check_item,MyApplication.getInstance().getMUseMyTheme(mContext)?R.mipmap.ic_icon_check_no_w: R.mipmap.ic_icon_check_no);  //未选中
        }


        //当前设备名称
        Log.e("item在线", item.getDis_dev_name() + "在线不： " + item.isOnline());


        // Online state sets the settings icon and the colors of the name and unit texts from theme
        // attributes, with white or dark gray as fallback. Several branches below set these colors
        // again for the views they fill.
        if (item.isOnline()) {        //设备在线
            helper.setBackgroundRes(R.id.iv_check_item_setting, R.mipmap.icon_main_device_setting);         //设置图标
            helper.setTextColor(R.id.nameText, getColorByThemeAttr(mContext, R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
            helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));


        } else {                                //设备离线
            // Offline rows get the grayed settings icon, which also has a variant for the app's
            // own theme.
            helper.setBackgroundRes(R.id.iv_check_item_setting, MyApplication.getInstance().getMUseMyTheme(mContext)? R.mipmap.icon_main_device_setting_false_w:R.mipmap.icon_main_device_setting_false);
            helper.setTextColor(R.id.nameText, getColorByThemeAttr(mContext, R.attr.main_color_device, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
            helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
        }

        // Registered ids are passed by BaseQuickAdapter to the adapter's child click and child
        // long click listeners together with the row position. The row background takes both a
        // click and a long click, the settings icon only a click.
        helper.setText(R.id.nameText, item.getDis_dev_name()).addOnClickListener(R.id.list_item_layout_back)
                .addOnClickListener(R.id.iv_check_item_setting).addOnLongClickListener(R.id.list_item_layout_back);                           //初始化设备名称

        // The row background is set on every bind, with the themed variant when the app's own
        // theme is on.
        helper.setBackgroundRes(R.id.list_item_layout_back, MyApplication.getInstance().getMUseMyTheme(mContext)? R.mipmap.icon_background_device_white_w:R.mipmap.icon_background_device_white);

        // Both keep their defaults, null text and upgrade 0, when either getter throws; upgrade 0
        // hides every upgrade hint below.
        String strDeviceJsonObject = null;
        int upgrade = 0;
        try {
            upgrade = item.getUpgrade();
            strDeviceJsonObject = item.getDevice_json_object();

        } catch (Exception e) {
            // A failing getter only prints its stack trace; the rest of the row is still bound
            // with the defaults.
            e.printStackTrace();
        }

        // The JSON text may carry its own dev_type, and when it does that value wins over the
        // entry's field. When the text gives no object or lacks the key, the entry's dev_type
        // picks the branch.
        JSONObject jsonObject = JSON.parseObject(strDeviceJsonObject);
        int nDevType = 0;
        if (null != jsonObject && jsonObject.containsKey("dev_type")) {
            nDevType = jsonObject.getInteger("dev_type");
        } else {
            nDevType = item.getDev_type();
        }
        Log.e("blCheckSelect", item.getDis_dev_name() + " 数值参数blCheckSelect : " + nDevType);


        // Each case turns on one device group, or none for type 10, and fills it.
        // device_json_object is parsed again inside each case, with org.json where single keys are
        // read and with Gson into ATwoBean or DeviceJsonObjectBean where a bean is used.
        switch (nDevType) {     //设备类型
            case 321101:
                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, true);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, false);

                // org.json getInt and getString throw on a missing key. If any of status,
                // dis_temp, temp_setting, status_onoff or host_type is absent, even an online
                // device goes to the catch block and gets the offline look.
                try {
                    org.json.JSONObject jsonObject3 = new org.json.JSONObject(strDeviceJsonObject);
                    int status = jsonObject3.getInt("status");
                    String dis_temp = jsonObject3.getString("dis_temp");
                    Log.e("温度", "convert: " + Util.getTempDegree(dis_temp));

                    // A degree text of exactly "0" is shown as "0.0"; any other text is shown as
                    // Util.getTempDegree returns it.
                    if (Util.getTempDegree(dis_temp).equals("0")) {
                        helper.setText(R.id.tempText, "0.0");
                    } else {
                        helper.setText(R.id.tempText, Util.getTempDegree(dis_temp));
                    }
                    String temp_setting = jsonObject3.getString("temp_setting");
                    int status_onoff = jsonObject3.getInt("status_onoff");
                    int host_type = jsonObject3.getInt("host_type");

                    // Offline: status icon GONE, second status icon INVISIBLE, offline label shown
                    // in gray, power button GONE.
                    if (!item.isOnline()) {        //是否在线
                        helper.setGone(R.id.list_item_status, false);
                        helper.setVisible(R.id.list_item_status_one, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    } else {
                        // The power button only takes clicks on online rows; the offline branch
                        // removes it from the row.
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        // Mode icon from status: 1 and 2 each have their own icon, any other value
                        // gets the third one.
                        if (status == 1) {
                            helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_click_leng);
                        } else if (status == 2) {
                            helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_re);
                        } else {
                            helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_zidong);
                        }
                        // For host_type 2 the mode icon is replaced by comparing set and current
                        // temperature: a set point of 24.0 over a current 22.5 gives the true
                        // icon, and an equal or lower set point gives the false one. A degree text
                        // that is not a number makes parseDouble throw, and the row falls to the
                        // catch block.
                        if (host_type == 2) {
                            double strdis_temp = Double.parseDouble(Util.getTempDegree(dis_temp));
                            double strset_temp = Double.parseDouble(Util.getTempDegree(temp_setting));
                            if (strset_temp > strdis_temp) {
                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_more_settings_dinuan_true);
                            } else {
                                helper.setBackgroundRes(R.id.list_item_status, MyApplication.getInstance().getMUseMyTheme(mContext)?R.mipmap.icon_more_settings_dinuan_false_w:R.mipmap.icon_more_settings_dinuan_false);
                            }
                        }

                        helper.addOnClickListener(R.id.iv_item_on_off);
                        // Power state is applied last and has the final say on the status icon: 0
                        // hides it whatever was chosen above and shows the off drawable; any other
                        // value shows it with the on drawable.
                        if (status_onoff == 0) {
                            helper.setGone(R.id.list_item_status, false);
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);

                        } else {
                            helper.setGone(R.id.list_item_status, true);
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);
                        }
                    }

                } catch (Exception e) {
                    // Any parse or number failure styles the row as offline, even when the entry
                    // itself reports online.
                    e.printStackTrace();
                    helper.setGone(R.id.list_item_status, false);
                    helper.setVisible(R.id.list_item_status_one, false);
                    helper.setText(R.id.list_item_on_off, "设备离线");
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    // The unit color falls back from main_color_device to deivce_on and only then
                    // to white, a longer chain than the other colors in this block.
                    helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));

                }

                break;
            // Uses the same pm25 group and upgrade hint as type 1, but reads the PM2.5 value from
            // status_pm2_5_sn as text.
            case 32:

                helper.setGone(R.id.rl_list_item_yuandian_pm25, true);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, false);

                // Either of the two low bits of upgrade shows the upgrade hint. upgrade 1, 2 or 3
                // shows it, and upgrade 4 hides it.
                if ((upgrade & 1) == 1) {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, true);
                } else if ((upgrade & 2) == 2) {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, true);
                } else {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, false);
                }


                // These colors are set before the try, so pm25Text is themed even when the JSON
                // text fails to parse; the try sets the same colors again.
                if (item.isOnline()) {        //设备在线

                    helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));

                } else {                                //设备离线

                    helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));

                }

                // Parsing first means a bad text skips the whole block, so neither the offline
                // label nor the PM2.5 value is touched.
                try {
                    org.json.JSONObject jsonObject1 = new org.json.JSONObject(strDeviceJsonObject);
                    if (!item.isOnline()) {

                        // Offline shows the string resource label in gray; the online branch
                        // removes the label with GONE.
                        helper.setGone(R.id.list_item_yuandian_on_off, true);
                        helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                        helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    } else {

                        helper.setGone(R.id.list_item_yuandian_on_off, false);
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));

                    }

                    // status_pm2_5_sn is read as a string; "---" shows 0, and a missing value or
                    // any other non-numeric one throws and pm25Text keeps its previous text.
                    String pm25Str = jsonObject1.getString("status_pm2_5_sn");
                    if (!pm25Str.equals("---")) {
                        int pm25 = Integer.parseInt(pm25Str);
                        helper.setText(R.id.pm25Text, String.valueOf(pm25));
                    } else {
                        helper.setText(R.id.pm25Text, String.valueOf(0));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            // Types 35 and 36 share this branch and read the same eight sub-device slots into the
            // ace group.
            case 35:
            case 36:
                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, true);
                try {

                    int nOnLineCount = 0;
                    // Preset value, so a failed parse or a null bean still leaves a number in
                    // tempText; the catch block does not change this text.
                    helper.setText(R.id.tempText, "26.0");

                    // Gson returns null for null text, and the first field access on the result
                    // then throws into the catch block.
                    ATwoBean aTwoBean = GsonUtil.gson().fromJson(strDeviceJsonObject, ATwoBean.class);

                    // Counts the slots d1 to d8 that exist and report on_line 1; an absent slot
                    // counts as offline. With d2 and d5 online and the rest off or absent, the
                    // count is 2.
                    nOnLineCount = (aTwoBean.d1 != null && aTwoBean.d1.on_line == 1) ? 1 : 0;
                    nOnLineCount += (aTwoBean.d2 != null && aTwoBean.d2.on_line == 1) ? 1 : 0;
                    nOnLineCount += (aTwoBean.d3 != null && aTwoBean.d3.on_line == 1) ? 1 : 0;
                    nOnLineCount += (aTwoBean.d4 != null && aTwoBean.d4.on_line == 1) ? 1 : 0;
                    nOnLineCount += (aTwoBean.d5 != null && aTwoBean.d5.on_line == 1) ? 1 : 0;
                    nOnLineCount += (aTwoBean.d6 != null && aTwoBean.d6.on_line == 1) ? 1 : 0;
                    nOnLineCount += (aTwoBean.d7 != null && aTwoBean.d7.on_line == 1) ? 1 : 0;
                    nOnLineCount += (aTwoBean.d8 != null && aTwoBean.d8.on_line == 1) ? 1 : 0;

                    // Shows the temperature of the first online slot in the order d1 to d8, e.g.
                    // d2 when d1 is absent or off line. With no slot online it stays "26.0".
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

                    // Offline: the connected-device count is reset to 0 and removed with GONE,
                    // along with the status icon and the power button.
                    if (!item.isOnline()) {

                        helper.setGone(R.id.list_item_status, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                        helper.setTextColor(R.id.device_link_count, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                        helper.setText(R.id.device_link_count, "连接设备：0");
                        helper.setGone(R.id.device_link_count, false);

                    } else {
                        // Online: the offline label is hidden, temperature texts take the theme
                        // color, and the status icon stays GONE for these types.
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));

                        // The connected count uses a fixed green instead of a theme color, e.g.
                        // "连接设备：2" for the two online slots above.
                        helper.setTextColor(R.id.device_link_count, Color.parseColor("#29C19E"));
                        helper.setText(R.id.device_link_count, "连接设备：" + nOnLineCount);
                        helper.setGone(R.id.device_link_count, true);
                        helper.setGone(R.id.list_item_status, false);

                    }
                } catch (Exception e) {
                    // A failure anywhere in the block gives the same result as an offline entry,
                    // including a count of 0.
                    e.printStackTrace();
                    helper.setGone(R.id.list_item_status, false);
                    helper.setText(R.id.list_item_on_off, "设备离线");
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    helper.setTextColor(R.id.device_link_count, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    helper.setText(R.id.device_link_count, "连接设备：0");
                    helper.setGone(R.id.device_link_count, false);
                }
                break;

            // Uses the ace group like 35 and 36, but reads one nested temperature instead of
            // sub-device slots and shows no connected count.
            case 33:
                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, true);
                try {

                    org.json.JSONObject jsonObject1 = new org.json.JSONObject(strDeviceJsonObject);
                    // The temperature comes from the nested air object; a missing air object or
                    // temp key throws. The double prints with a decimal point, so 25 shows as
                    // "25.0".
                    double temp_input = jsonObject1.getJSONObject("air").getDouble("temp");
                    helper.setText(R.id.tempText, temp_input + "");

                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));

                    } else {

                        helper.setGone(R.id.list_item_on_off, false);
                        // Online rows show the status icon, but this branch does not choose its
                        // background.
                        helper.setGone(R.id.list_item_status, true);

                        helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));

                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setGone(R.id.list_item_status, false);
                    helper.setText(R.id.list_item_on_off, "设备离线");
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                    helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                }

                break;

            // Fills the lingdong group from DeviceJsonObjectBean; the status value chooses between
            // two damper icons.
            case 8:
                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, true);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, false);
                try {

                    // Null text gives a null bean and the getter call throws into the catch block.
                    DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(strDeviceJsonObject, DeviceJsonObjectBean.class);
                    helper.setText(R.id.tempText, Util.getTempDegree(deviceJsonObjectBean.getDis_temp()));

                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);

                        helper.setGone(R.id.list_item_status, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    } else {
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        // Made visible first, then status_onoff decides: 0 hides it again below.
                        helper.setGone(R.id.list_item_status, true);
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);
                            helper.setGone(R.id.list_item_status, false);
                        } else {
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);//已开机
                            helper.setGone(R.id.list_item_status, true);
                            // When powered on, status 2 picks the open icon and every other value
                            // the closed one.
                            if (deviceJsonObjectBean.getStatus() == 2) {

                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_main_fm_open);//风门开
                            } else {

                                helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_main_fm_off);//风门关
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
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                }


                break;

            // Shows no group: the reset at the top leaves all eight GONE, so the row keeps only
            // name, background and check or settings icon.
            case 10:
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
                // Same green group as 321101, read through DeviceJsonObjectBean, with a status
                // table per type and a second status icon. The groups are set before the parse, so
                // green stays visible even when the parse throws.
                try {    //使用GSON方法解析字符串
                    helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                    helper.setGone(R.id.rl_list_item_green, true);
                    helper.setGone(R.id.rl_list_item_heating, false);
                    helper.setGone(R.id.rl_list_item_co2voc, false);
                    helper.setGone(R.id.rl_list_item_lingdong, false);
                    helper.setGone(R.id.rl_list_item_no_device, false);
                    helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                    helper.setGone(R.id.rl_list_item_ace, false);

                    // Null text gives a null bean, and the getter below then throws into the catch
                    // block.
                    DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(strDeviceJsonObject, DeviceJsonObjectBean.class);

                    helper.setText(R.id.tempText, Util.getTempDegree(deviceJsonObjectBean.getDis_temp()));

                    // Offline: both status icons hidden, the main one GONE and the second
                    // INVISIBLE, label in gray, power button GONE.
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setVisible(R.id.list_item_status_one, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    } else {
                        // The power button only takes clicks when online, and its visibility
                        // follows blOnOff.
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        // Off hides both status icons with GONE. On makes list_item_status VISIBLE
                        // again, which also undoes an INVISIBLE left on a reused view by an
                        // unmatched status value.
                        if (deviceJsonObjectBean.getStatus_onoff() == 0) {
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);
                            helper.setGone(R.id.list_item_status, false);
                            helper.setGone(R.id.list_item_status_one, false);
                        } else {
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);
                            helper.setGone(R.id.list_item_status, true);
                            // Each type maps status to icons differently. 14 uses 2, 1, 5, 7 and
                            // 8, where 8 also shows the second icon. 12 uses 1 and 2. 26 to 29 use
                            // 2, 1 and 3. The remaining types use 2, 1, 7 and 5. In every group,
                            // an unmatched value hides both icons with INVISIBLE.
                            if (nDevType == 14) {
                                if (deviceJsonObjectBean.getStatus() == 2) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_re);

                                } else if (deviceJsonObjectBean.getStatus() == 1) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_leng);//制冷
                                } else if (deviceJsonObjectBean.getStatus() == 5) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_zidong);//自动
                                } else if (deviceJsonObjectBean.getStatus() == 7) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);//制热
                                } else if (deviceJsonObjectBean.getStatus() == 8) {
                                    // Status 8 is the only value that shows both icons: the second
                                    // one takes the re icon and the main one the nuan icon.
                                    helper.setVisible(R.id.list_item_status_one, true);
                                    helper.setBackgroundRes(R.id.list_item_status_one, R.mipmap.icon_one_click_re);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                                } else {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setVisible(R.id.list_item_status, false);
                                }

                            } else if (nDevType == 12) {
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
                            } else if (nDevType == 26
                                    || nDevType == 27
                                    || nDevType == 29
                                    || nDevType == 28) {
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
                                if (deviceJsonObjectBean.getStatus() == 2) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_re);

                                } else if (deviceJsonObjectBean.getStatus() == 1) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_leng);//制冷
                                } else if (deviceJsonObjectBean.getStatus() == 7) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);//制热
                                } else if (deviceJsonObjectBean.getStatus() == 5) {
                                    helper.setVisible(R.id.list_item_status_one, false);
                                    helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_zidong);//自动
                                } else {
                                    helper.setVisible(R.id.list_item_status, false);
                                    helper.setVisible(R.id.list_item_status_one, false);
                                }
                            }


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
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                }
                break;

            // Fills the heating group with org.json reads. Unlike the other parsing branches, its
            // catch applies no offline styling.
            case 5:

                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, true);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, false);
                try {
                    // status, dis_temp and status_onoff are required; a missing key throws before
                    // any view of this block is changed.
                    org.json.JSONObject jsonObject2 = new org.json.JSONObject(strDeviceJsonObject);
                    int status = jsonObject2.getInt("status");
                    String disTemp = jsonObject2.getString("dis_temp");
                    int status_onoff2 = jsonObject2.getInt("status_onoff");

                    // Only status 7 assigns a status background; any other value leaves the
                    // drawable the view already had.
                    if (status == 7) {
                        helper.setBackgroundRes(R.id.list_item_status, R.mipmap.icon_one_click_nuan);
                    }
                    helper.addOnClickListener(R.id.iv_item_on_off);
                    // Power state is applied before the online check. The offline branch then
                    // overrides the visibility, and the online branch repeats the same
                    // status_onoff test.
                    if (status_onoff2 == 0) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);
                    } else {
                        helper.setGone(R.id.list_item_status, true);
                        helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);
                    }
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_status, false);
                        helper.setText(R.id.list_item_on_off, "设备离线");
                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.main_color_device, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030"))));
                    } else {
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        // Visible exactly when powered on, matching the choice made above.
                        helper.setGone(R.id.list_item_status, status_onoff2 != 0);
                        helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                        helper.setTextColor(R.id.tempUnit, getColorByThemeAttr(mContext, R.attr.deivce_on, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff"))));
                    }

                    // tempText is written last in the try, so it keeps its previous text when any
                    // earlier read throws.
                    helper.setText(R.id.tempText, Util.getTempDegree(disTemp));

                    // This break leaves the switch from inside the try; only the catch path
                    // reaches the break below, after printing the stack trace.
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Shares the heating group with type 5, but reads through DeviceJsonObjectBean and
            // falls back to the offline look on failure.
            case 25:
                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, true);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, false);

                try {    //使用GSON方法解析字符串
                    // Null text gives a null bean, and the getter below then throws into the catch
                    // block.
                    DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(strDeviceJsonObject, DeviceJsonObjectBean.class);

                    helper.setText(R.id.tempText, Util.getTempDegree(deviceJsonObjectBean.getDis_temp()));


                    if (!item.isOnline()) {

                        helper.setGone(R.id.list_item_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setGone(R.id.list_item_status, false);
                        // The offline text here comes from the string resource rather than the
                        // literal most other types use.
                        helper.setText(R.id.list_item_on_off, R.string.java_online_false);
                        helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));


                    } else {
                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setGone(R.id.list_item_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        // Power state 0 hides the status icon and shows the off drawable; any
                        // other value shows both in their on state.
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
                    helper.setTextColor(R.id.tempText, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                }

                break;

            case 21:    //新风 PM2.5

                // Uses the same xinfen group as type 20, without the upgrade hint or a power
                // button.
                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, true);
                helper.setGone(R.id.rl_list_item_ace, false);
                try {
                    org.json.JSONObject jsonObject1 = new org.json.JSONObject(strDeviceJsonObject);
                    String pm25S = jsonObject1.getString("status_pm2_5_sn");
                    // "---" shows 0; any other text must parse as an int, or the catch block shows
                    // the offline look.
                    if (!pm25S.equals("---")) {
                        int pm25 = Integer.parseInt(pm25S);
                        helper.setText(R.id.pm25Text, String.valueOf(pm25));

                    } else {
                        helper.setText(R.id.pm25Text, String.valueOf(0));
                    }


                    // The offline label switches between VISIBLE and INVISIBLE, so it keeps its
                    // space in both states; online also clears its text.
                    if (!item.isOnline()) {
                        helper.setVisible(R.id.list_item_xinfen_on_off, true);
                        helper.setText(R.id.list_item_xinfen_on_off, "设备离线");
                        helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    } else {
                        // Clearing the text as well as hiding it means a reused view cannot show a
                        // stale label.
                        helper.setText(R.id.list_item_xinfen_on_off, "");
                        helper.setVisible(R.id.list_item_xinfen_on_off, false);
                        helper.setTextColor(R.id.list_item_xinfen_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    helper.setVisible(R.id.list_item_xinfen_on_off, true);
                    helper.setText(R.id.list_item_xinfen_on_off, "设备离线");
                    // The catch colors the label half-transparent white, alpha 0x80, instead of
                    // the gray used when the entry reports offline.
                    helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#80ffffff"));
                    helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                }

                break;

            // Fills the xinfen group with a power button and an inner or outer circulation icon.
            case 20:     //新风 带开关与内外循环
                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, true);
                helper.setGone(R.id.rl_list_item_ace, false);

                // Same bit test as the other upgrade hints: bit 0 or bit 1 set shows the hint, so
                // upgrade 4 hides it.
                if ((upgrade & 1) == 1) {
                    helper.setVisible(R.id.hint_img_xinfen_upgrade, true);
                } else if ((upgrade & 2) == 2) {
                    helper.setVisible(R.id.hint_img_xinfen_upgrade, true);
                } else {
                    helper.setVisible(R.id.hint_img_xinfen_upgrade, false);
                }

                try {
                    org.json.JSONObject jsonObject4 = new org.json.JSONObject(strDeviceJsonObject);
                    // Offline: label shown, power button and circulation icon GONE, PM2.5 text in
                    // the offline color.
                    if (!item.isOnline()) {
                        helper.setGone(R.id.list_item_xinfen_on_off, true);
                        helper.setGone(R.id.iv_item_on_off, false);
                        helper.setText(R.id.list_item_xinfen_on_off, "设备离线");
                        helper.setGone(R.id.list_item_xinfen_neiwai, false);
                        helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    } else {

                        helper.addOnClickListener(R.id.iv_item_on_off);
                        helper.setGone(R.id.list_item_xinfen_on_off, false);
                        helper.setGone(R.id.iv_item_on_off, blOnOff);
                        helper.setTextColor(R.id.list_item_xinfen_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        // set_onoff is read with getString and compared as text with "0"; off
                        // hides the circulation icon.
                        if ("0".equals(jsonObject4.getString("set_onoff"))) {
                            helper.setGone(R.id.list_item_xinfen_neiwai, false);
                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_off);

                        } else {

                            helper.setBackgroundRes(R.id.iv_item_on_off, R.drawable.icon_device_main_on);
                            helper.setGone(R.id.list_item_xinfen_neiwai, true);
                            // When on, set_mode 0 picks the wai icon and any other value the nei
                            // icon; a missing set_mode throws into the catch block.
                            if (jsonObject4.getInt("set_mode") == 0) {
                                helper.setBackgroundRes(R.id.list_item_xinfen_neiwai, R.mipmap.icon_wai_xunhuan);
                            } else {
                                helper.setBackgroundRes(R.id.list_item_xinfen_neiwai, R.mipmap.icon_nei_xunhuan);
                            }

                        }
                    }

                    // The PM2.5 value is optional here: without the key pm25Text keeps its
                    // previous text. It is read with getInt, so a "---" text throws and the catch
                    // shows 0. A negative number contains "-" and shows 0, e.g. -1 shows "0" while
                    // 35 shows "35".
                    if (jsonObject4.has("status_pm2_5_sn")) {
                        String pm25S = String.valueOf(jsonObject4.getInt("status_pm2_5_sn"));

                        if (pm25S.indexOf("-") == -1) {
                            int pm25 = Integer.parseInt(pm25S);
                            helper.setText(R.id.pm25Text, String.valueOf(pm25));

                        } else {
                            helper.setText(R.id.pm25Text, String.valueOf(0));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch shows 0 and the offline look, even when the entry itself reports
                    // online.
                    helper.setText(R.id.pm25Text, String.valueOf(0));

                    helper.setGone(R.id.list_item_xinfen_on_off, true);
                    helper.setGone(R.id.iv_item_on_off, false);
                    helper.setText(R.id.list_item_xinfen_on_off, "设备离线");
                    helper.setGone(R.id.list_item_xinfen_neiwai, false);
                    helper.setTextColor(R.id.list_item_xinfen_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                }


                break;
            // These types show only the generic group, with no status text, value or power button.
            case 6:
            case 11:
            case 13:        //只显示其他设备布局

                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, true);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, false);
                break;
            // Fills the co2voc group with a CO2 reading plus band and a VOC level.
            case 4:  //co2 、voc

                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, true);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, false);

                try {
                    org.json.JSONObject jsonObject6 = new org.json.JSONObject(strDeviceJsonObject);

                    // Both values are required ints; a missing one throws into the catch block and
                    // the offline look.
                    int co2 = jsonObject6.getInt("dis_co2");
                    int voc = jsonObject6.getInt("dis_voc");
                    // CO2 bands include their upper bound: up to 450 the first, 451 to 1000 the
                    // second, 1001 to 2000 the third, 2001 to 5000 the fourth, above 5000 the
                    // fifth. Every int therefore gets exactly one label, e.g. 1000 lands in the
                    // second band.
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
                    // VOC levels: 3 or less is level 1, 4 to 6 is level 2, 7 and up is level 3, so
                    // every int gets one label and a negative value counts as level 1.
                    if (voc <= 3) {
                        helper.setText(R.id.tv_item_voc, "等级1  优");
                    } else if (voc >= 4 && voc <= 6) {
                        helper.setText(R.id.tv_item_voc, "等级2  良");
                    } else if (voc >= 7) {
                        helper.setText(R.id.tv_item_voc, "等级3  略高");
                    }

                    // Offline swaps the CO2 and VOC icons for their false variants and sets the
                    // label text; the label's visibility is left as the view had it.
                    if (!item.isOnline()) {
                        helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                        helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.tv_item_co, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                        helper.setTextColor(R.id.tv_item_voc, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                        helper.setBackgroundRes(R.id.iv_item_co, R.mipmap.icon_item_co_false);
                        helper.setBackgroundRes(R.id.iv_item_voc, R.mipmap.icon_item_voc_false);
                    } else {
                        helper.setTextColor(R.id.list_item_yuandian_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.tv_item_co, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.tv_item_voc, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        helper.setBackgroundRes(R.id.iv_item_co, R.mipmap.icon_item_co);
                        helper.setBackgroundRes(R.id.iv_item_voc, R.mipmap.icon_item_voc);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                    helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.tv_item_co, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    helper.setTextColor(R.id.tv_item_voc, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    helper.setBackgroundRes(R.id.iv_item_co, R.mipmap.icon_item_co_false);
                    helper.setBackgroundRes(R.id.iv_item_voc, R.mipmap.icon_item_voc_false);
                }
                break;

            // Fills the pm25 group from the integer dis_pm25in and shows the upgrade hint.
            case 1:  //PM2.5
                helper.setGone(R.id.rl_list_item_yuandian_pm25, true);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, false);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, false);

                // Same bit test as type 32: upgrade 1, 2 or 3 shows the hint and 4 hides it.
                if ((upgrade & 1) == 1) {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, true);
                } else if ((upgrade & 2) == 2) {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, true);
                } else {
                    helper.setVisible(R.id.hint_img_yuandian_upgrade, false);
                }

                try {
                    // Parsed first, so a bad text goes straight to the catch block. dis_pm25in is
                    // read last, after the online styling, and a missing key then reverts that
                    // styling in the catch.
                    org.json.JSONObject jsonObject5 = new org.json.JSONObject(strDeviceJsonObject);
                    Log.e("TAG", "pm25_co2_voc: device_json_object" + strDeviceJsonObject + "item.isOnline():" + item.isOnline());
                    if (!item.isOnline()) {
                        helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                        helper.setGone(R.id.list_item_yuandian_on_off, true);
                        helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#8B8B8B"));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                    } else {
                        helper.setGone(R.id.list_item_yuandian_on_off, false);
                        helper.setTextColor(R.id.list_item_yuandian_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                        helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                    }
                    // getInt also accepts a numeric string, but "---" or any other text throws
                    // into the catch block.
                    helper.setText(R.id.pm25Text, "" + jsonObject5.getInt("dis_pm25in"));
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(R.id.list_item_yuandian_on_off, R.string.java_online_false);
                    helper.setGone(R.id.list_item_yuandian_on_off, true);
                    helper.setTextColor(R.id.list_item_yuandian_on_off, Color.parseColor("#8B8B8B"));
                    helper.setTextColor(R.id.pm25Text, getColorByThemeAttr(mContext, R.attr.main_color_device, Color.parseColor("#303030")));
                }

                break;

            default:                //默认直显布局

                // Unknown types show only the generic group; unlike types 6, 11 and 13 they also
                // get the online or offline label.
                helper.setGone(R.id.rl_list_item_yuandian_pm25, false);
                helper.setGone(R.id.rl_list_item_green, false);
                helper.setGone(R.id.rl_list_item_heating, false);
                helper.setGone(R.id.rl_list_item_co2voc, false);
                helper.setGone(R.id.rl_list_item_lingdong, false);
                helper.setGone(R.id.rl_list_item_no_device, true);
                helper.setGone(R.id.rl_list_item_xinfen_pm25, false);
                helper.setGone(R.id.rl_list_item_ace, false);

                // The offline label uses the literal text in gray; online removes it with GONE.
                if (!item.isOnline()) {
                    helper.setText(R.id.list_item_on_off, "设备离线");
                    helper.setGone(R.id.list_item_on_off, true);
                    helper.setTextColor(R.id.list_item_on_off, Color.parseColor("#8B8B8B"));
                } else {
                    helper.setTextColor(R.id.list_item_on_off, getColorByThemeAttr(mContext, R.attr.deivce_on, Color.parseColor("#ffffff")));
                    helper.setGone(R.id.list_item_on_off, false);
                }
                break;


        }

    }


}
