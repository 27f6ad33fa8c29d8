/*
 * Binds a list of home-screen devices to list rows. getView picks a row layout from each device's
 * type code, sets the online or offline background and the display name, then hands the row to
 * setValue. setValue reads the type again from the device's JSON string and stores it in the
 * dev_type field. It then fills the readings for that type, such as PM2.5, temperature,
 * circulation and on/off icons, plus an upgrade hint. getString is a separate helper that cuts one
 * substring out of a text.
 */
package com.cn.draretro.android.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.home.bean.DeviceJsonObjectBean;
import com.cn.draretro.android.view.Util;
import com.vise.xsnow.common.GsonUtil;

import java.util.List;

import org.json.JSONObject;

public class ContentFragmentAdapter extends BaseAdapter {

    /**
     * Used on every row for resource lookups and layout inflation, so each type comparison below
     * goes through it.
     */
    private Context context;
    /**
     * Held by reference, not copied, so later getCount and getView calls see any change the owner
     * makes to this list. It may be null, which getCount and getItem treat as an empty list.
     */
    private List<DeviceHomeBean.DataBean.DevicesBean> mDeviceList;
    /**
     * Shared across rows: setValue overwrites it with the type parsed from each row's JSON. If
     * that parse fails, it keeps the type from the row bound before.
     */
    int dev_type;

    public ContentFragmentAdapter(List<DeviceHomeBean.DataBean.DevicesBean> devicesList, Context context) {
        mDeviceList = devicesList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView never calls getView for it.
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Only the null list is guarded; a position outside the list still throws from List.get.
        return mDeviceList == null ? null : mDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items are inserted or removed
        // ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The co2_voc and ftkzy branches use the same bare layout as unknown types.
        View view = convertView;
        // Each branch turns the entry's numeric type into text with String.valueOf and compares it
        // with a type string from resources or a literal code; the first match decides the layout.
        // A fresh view is inflated on every call, so convertView is only returned when an
        // exception comes before inflation.
        try {
            if (context.getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {
                view = LayoutInflater.from(context).inflate(R.layout.list_item_yuandian_pm25, null);
            } else if (context.getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(mDeviceList.get(position).getDev_type())) ||
                    context.getResources().getString(R.string.value_deviceid_lingdong_ac).equals(String.valueOf(mDeviceList.get(position).getDev_type())) ||
                    context.getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(mDeviceList.get(position).getDev_type())) ||
                    context.getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(mDeviceList.get(position).getDev_type())) ||
                    "23".equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {
                // Five type codes share this layout; setValue later fills its temperature text,
                // status icon and on/off icon.
                view = LayoutInflater.from(context).inflate(R.layout.list_item_green, null);
            } else if (context.getResources().getString(R.string.value_deviceid_heat_temp).equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {
                view = LayoutInflater.from(context).inflate(R.layout.list_item_heating, null);
            } else if (context.getResources().getString(R.string.value_deviceid_co2_voc).equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {    //co2
                view = LayoutInflater.from(context).inflate(R.layout.list_item_xinfen_pm25, null);
            } else if (context.getResources().getString(R.string.value_deviceid_lingdong_temp).equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {
                view = LayoutInflater.from(context).inflate(R.layout.list_item_lingdong, null);
            } else if (context.getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {
                view = LayoutInflater.from(context).inflate(R.layout.list_item_xinfen_pm25, null);
            } else if ("22".equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {
                // Type codes 22 and 0 share this layout.
                view = LayoutInflater.from(context).inflate(R.layout.list_item_lake, null);
            } else if ("0".equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {
                view = LayoutInflater.from(context).inflate(R.layout.list_item_lake, null);
            } else if ("20".equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {
                // Type codes 20 and 21 use the same layout as the co2_voc and ftkzy branches, and
                // still get the name, background and setValue below.
                view = LayoutInflater.from(context).inflate(R.layout.list_item_xinfen_pm25, null);
            } else if ("21".equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {
                view = LayoutInflater.from(context).inflate(R.layout.list_item_xinfen_pm25, null);
            } else {
                // Unmatched types return straight away, so their rows get no name, no background
                // and no values.
                return LayoutInflater.from(context).inflate(R.layout.list_item_xinfen_pm25, null);
            }
            // Both branches hide listItemLayout; only the background image differs, white for
            // online and grey for offline.
            if (mDeviceList.get(position).isOnline()) {
                view.findViewById(R.id.listItemLayout).setVisibility(View.GONE);
                view.findViewById(R.id.list_item_layout_back).setBackgroundResource(R.mipmap.icon_background_device_white);
            } else {
                view.findViewById(R.id.listItemLayout).setVisibility(View.GONE);
                view.findViewById(R.id.list_item_layout_back).setBackgroundResource(R.mipmap.icon_background_device_grey);
            }
            ((TextView) view.findViewById(R.id.nameText)).setText(mDeviceList.get(position).getDis_dev_name());//设备名称展示
            // setValue takes the type from the JSON rather than from the entry's getDev_type used
            // above. If the two differ, it may look for views this layout lacks, and the exception
            // ends up in the catch below.
            setValue(view, position);
        } catch (Exception e) {
            // Any failure in choosing, inflating or binding is only printed. The row then shows
            // whatever view was reached, partly bound if the failure came midway.
            e.printStackTrace();
        }
        return view;
    }

    private void setValue(View view, int position) {
        String deviceJsonString = null;
        // upgrade_info starts at 0, so if reading the entry fails, every branch below hides its
        // upgrade hint.
        int upgrade_info = 0;
        try {
            upgrade_info = mDeviceList.get(position).getUpgrade();
            deviceJsonString = mDeviceList.get(position).getDevice_json_object();
            JSONObject jsonObject1 = new JSONObject(deviceJsonString);
            // The branches below are driven by the JSON's dev_type key. getInt throws if that key
            // is missing, which leaves the field holding the previous row's type.
            dev_type = jsonObject1.getInt("dev_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (context.getResources().getString(R.string.value_deviceid_pm25).equals(String.valueOf(dev_type))) {//PM2.5
            // Bits 0 and 1 of upgrade_info each show the hint. Values 1 and 3 pass the first test;
            // 2 gives 2 & 1 = 0 but 2 & 2 = 2. Only a value with neither bit, such as 0 or 4,
            // hides it. INVISIBLE keeps the icon's space, so the row does not shift.
            if ((upgrade_info & 1) == 1) {
                view.findViewById(R.id.hint_img_yuandian_upgrade).setVisibility(View.VISIBLE);
            } else if ((upgrade_info & 2) == 2) {
                view.findViewById(R.id.hint_img_yuandian_upgrade).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.hint_img_yuandian_upgrade).setVisibility(View.INVISIBLE);
            }
            try {
                // The JSON is parsed again here. A missing dis_pm25in or status_onoff key throws
                // and skips the remaining updates in this block.
                JSONObject jsonObject = new JSONObject(deviceJsonString);
                ((TextView) view.findViewById(R.id.pm25Text)).setText(jsonObject.getInt("dis_pm25in") + "");

                // status_onoff is read as text and compared with the off string from resources;
                // any other value shows the kai icon.
                if (context.getResources().getString(R.string.value_status_off).equals(jsonObject.getString("status_onoff"))) {
                    ((ImageView) view.findViewById(R.id.list_item_yuandian_on_off)).setBackgroundResource(R.mipmap.icon_one_click_guan);
                } else {
                    ((ImageView) view.findViewById(R.id.list_item_yuandian_on_off)).setBackgroundResource(R.mipmap.icon_one_click_kai);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (context.getResources().getString(R.string.value_deviceid_xinfen_pm25).equals(String.valueOf(dev_type))) {//芯份pm2.5浓度
            if ((upgrade_info & 1) == 1) {
                view.findViewById(R.id.hint_img_xinfen_upgrade).setVisibility(View.VISIBLE);
            } else if ((upgrade_info & 2) == 2) {
                view.findViewById(R.id.hint_img_xinfen_upgrade).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.hint_img_xinfen_upgrade).setVisibility(View.INVISIBLE);
            }

            // The reading comes from status_pm2_5_sn as an int and is shown as decimal text.
            // set_onoff is compared as text with the off string. set_mode is an int, turned into
            // text with + "" for the same comparison: a match picks the wai_xunhuan image and
            // anything else the nei_xunhuan one. Any missing key throws and leaves the later icons
            // unchanged.
            try {
                JSONObject jsonObject = new JSONObject(deviceJsonString);
                String pm25_sn = String.valueOf(jsonObject.getInt("status_pm2_5_sn"));
                if (pm25_sn.length() > 1 && pm25_sn.substring(0, 1).equals("0")) {
                    ((TextView) view.findViewById(R.id.pm25Text)).setText(pm25_sn.substring(1));
                } else {
                    ((TextView) view.findViewById(R.id.pm25Text)).setText(pm25_sn);
                }
                //开关机
                if (context.getResources().getString(R.string.value_status_off).equals(jsonObject.getString("set_onoff"))) {
                    ((ImageView) view.findViewById(R.id.list_item_xinfen_on_off)).setBackgroundResource(R.mipmap.icon_one_click_guan);
                } else {
                    ((ImageView) view.findViewById(R.id.list_item_xinfen_on_off)).setBackgroundResource(R.mipmap.icon_one_click_kai);
                }
                //内外循环
                if (context.getResources().getString(R.string.value_status_off).equals(jsonObject.getInt("set_mode") + "")) {
                    ((ImageView) view.findViewById(R.id.list_item_xinfen_neiwai)).setImageResource(R.mipmap.icon_wai_xunhuan);
                } else {
                    ((ImageView) view.findViewById(R.id.list_item_xinfen_neiwai)).setImageResource(R.mipmap.icon_nei_xunhuan);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (context.getResources().getString(R.string.value_deviceid_pm25_voc).equals(String.valueOf(dev_type))) {
        } else if (context.getResources().getString(R.string.value_deviceid_green).equals(String.valueOf(dev_type)) ||
                context.getResources().getString(R.string.value_deviceid_lingdong_ac).equals(String.valueOf(dev_type)) ||
                context.getResources().getString(R.string.value_deviceid_lingdong_cool_heat).equals(String.valueOf(dev_type)) ||
                context.getResources().getString(R.string.value_deviceid_lingdong_cool_heat_new).equals(String.valueOf(dev_type)) ||
                "23".equals(String.valueOf(mDeviceList.get(position).getDev_type()))) {
            // The type code 23 test above uses the entry's getDev_type rather than the parsed
            // field. Unlike most branches, this one runs outside any try, so a parse failure or a
            // missing view throws up to getView's catch, which only prints it.
            DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(deviceJsonString, DeviceJsonObjectBean.class);
            String dis_temp = Util.getTempDegree(deviceJsonObjectBean.getDis_temp());
            ((TextView) view.findViewById(R.id.tempText)).setText(dis_temp);
            if ((upgrade_info & 1) == 1) {
                view.findViewById(R.id.hint_img_upgrade).setVisibility(View.VISIBLE);
            } else if ((upgrade_info & 2) == 2) {
                view.findViewById(R.id.hint_img_upgrade).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.hint_img_upgrade).setVisibility(View.INVISIBLE);
            }
            // getStatus() + "" turns the status into text so it can be compared with resource
            // strings. The one, two, seven and five strings pick the re, leng, nuan and tongfeng
            // icons; any other status hides the icon but keeps its space.
            if (context.getResources().getString(R.string.value_status_one).equals(deviceJsonObjectBean.getStatus() + "")) {
                ((ImageView) view.findViewById(R.id.list_item_status)).setBackgroundResource(R.mipmap.icon_one_click_re);
            } else if (context.getResources().getString(R.string.value_status_two).equals(deviceJsonObjectBean.getStatus() + "")) {
                ((ImageView) view.findViewById(R.id.list_item_status)).setBackgroundResource(R.mipmap.icon_one_click_leng);
            } else if (context.getResources().getString(R.string.value_status_seven).equals(deviceJsonObjectBean.getStatus() + "")) {
                ((ImageView) view.findViewById(R.id.list_item_status)).setBackgroundResource(R.mipmap.icon_one_click_nuan);
            } else if (context.getResources().getString(R.string.value_status_five).equals(deviceJsonObjectBean.getStatus() + "")) {
                ((ImageView) view.findViewById(R.id.list_item_status)).setBackgroundResource(R.mipmap.icon_one_click_tongfeng);
            } else {
                ((ImageView) view.findViewById(R.id.list_item_status)).setVisibility(View.INVISIBLE);
            }
            // Only the off string shows the guan icon; every other on/off value shows kai.
            if (context.getResources().getString(R.string.value_status_off).equals(deviceJsonObjectBean.getStatus_onoff() + "")) {
                ((ImageView) view.findViewById(R.id.list_item_on_off)).setBackgroundResource(R.mipmap.icon_one_click_guan);
            } else {
                ((ImageView) view.findViewById(R.id.list_item_on_off)).setBackgroundResource(R.mipmap.icon_one_click_kai);
            }
        } else if (context.getResources().getString(R.string.value_deviceid_heat_temp).equals(String.valueOf(dev_type))) {
            // Parses the JSON directly. getString on mcu_firmware_ver throws if that key is
            // absent, which skips both the temperature text and the upgrade hint below.
            try {
                JSONObject jsonObject = new JSONObject(deviceJsonString);
                int status_onoff = jsonObject.getInt("status");//状态
                String dis_temp = jsonObject.getString("dis_temp");
                String mcu_version = jsonObject.getString("mcu_firmware_ver");
                // Only status seven sets an icon here; any other status leaves the status icon as
                // it was inflated.
                if (context.getResources().getString(R.string.value_status_seven).equals(String.valueOf(status_onoff))) {
                    ((ImageView) view.findViewById(R.id.list_item_status)).setBackgroundResource(R.mipmap.icon_one_click_nuan);
                }
                ((TextView) view.findViewById(R.id.tempText)).setText(Util.getTempDegree(dis_temp));
                if ((upgrade_info & 1) == 1) {
                    view.findViewById(R.id.hint_img_upgrade).setVisibility(View.VISIBLE);
                } else if ((upgrade_info & 2) == 2) {
                    view.findViewById(R.id.hint_img_upgrade).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.hint_img_upgrade).setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (context.getResources().getString(R.string.value_deviceid_co2_voc).equals(String.valueOf(dev_type))) {    //co2
        } else if (context.getResources().getString(R.string.value_deviceid_lingdong_temp).equals(String.valueOf(dev_type))) {
            // Same upgrade-hint rule as the other branches: bit 0 or bit 1 shows the hint.
            if ((upgrade_info & 1) == 1) {
                view.findViewById(R.id.hint_img_upgrade).setVisibility(View.VISIBLE);
            } else if ((upgrade_info & 2) == 2) {
                view.findViewById(R.id.hint_img_upgrade).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.hint_img_upgrade).setVisibility(View.INVISIBLE);
            }
            // As in the multi-type branch, this Gson parse runs outside any try, so failures reach
            // getView's catch.
            DeviceJsonObjectBean deviceJsonObjectBean = GsonUtil.gson().fromJson(deviceJsonString, DeviceJsonObjectBean.class);
            String dis_temp = Util.getTempDegree(deviceJsonObjectBean.getDis_temp());
            ((TextView) view.findViewById(R.id.tempText)).setText(dis_temp);
            // Same status mapping as the multi-type branch but without the five case, so status
            // five hides the icon here.
            if (context.getResources().getString(R.string.value_status_one).equals(deviceJsonObjectBean.getStatus() + "")) {
                ((ImageView) view.findViewById(R.id.list_item_status)).setBackgroundResource(R.mipmap.icon_one_click_re);
            } else if (context.getResources().getString(R.string.value_status_two).equals(deviceJsonObjectBean.getStatus() + "")) {
                ((ImageView) view.findViewById(R.id.list_item_status)).setBackgroundResource(R.mipmap.icon_one_click_leng);
            } else if (context.getResources().getString(R.string.value_status_seven).equals(deviceJsonObjectBean.getStatus() + "")) {
                ((ImageView) view.findViewById(R.id.list_item_status)).setBackgroundResource(R.mipmap.icon_one_click_nuan);
            } else {
                ((ImageView) view.findViewById(R.id.list_item_status)).setVisibility(View.INVISIBLE);
            }

            if (context.getResources().getString(R.string.value_status_off).equals(deviceJsonObjectBean.getStatus_onoff() + "")) {
                ((ImageView) view.findViewById(R.id.list_item_on_off)).setBackgroundResource(R.mipmap.icon_one_click_guan);
            } else {
                ((ImageView) view.findViewById(R.id.list_item_on_off)).setBackgroundResource(R.mipmap.icon_one_click_kai);
            }
        } else if (context.getResources().getString(R.string.value_deviceid_ftkzy).equals(String.valueOf(dev_type))) {
        } else if ("22".equals(String.valueOf(dev_type))) {
            try {
                JSONObject jsonObject = new JSONObject(deviceJsonString);
                String dis_temp = jsonObject.getString("dis_temp");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("21".equals(String.valueOf(dev_type))) {//芯份pm2.5
            // Type 21 repeats the PM2.5 text and on/off icon of the xinfen branch but sets no
            // upgrade hint and no circulation icon.
            try {
                JSONObject jsonObject = new JSONObject(deviceJsonString);
                String pm25_sn = String.valueOf(jsonObject.getInt("status_pm2_5_sn"));
                if (pm25_sn.length() > 1 && pm25_sn.substring(0, 1).equals("0")) {
                    ((TextView) view.findViewById(R.id.pm25Text)).setText(pm25_sn.substring(1));
                } else {
                    ((TextView) view.findViewById(R.id.pm25Text)).setText(pm25_sn);
                }
                //开关机
                if (context.getResources().getString(R.string.value_status_off).equals(jsonObject.getString("set_onoff"))) {
                    ((ImageView) view.findViewById(R.id.list_item_xinfen_on_off)).setBackgroundResource(R.mipmap.icon_one_click_guan);
                } else {
                    ((ImageView) view.findViewById(R.id.list_item_xinfen_on_off)).setBackgroundResource(R.mipmap.icon_one_click_kai);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 去字符串中的特定字符
     *
     * @param source 原始字符串
     * @param target 需要去掉的字符串
     * @return
     */
    public String getString(String source, String target) {
        String result = new String();
        // Only the first occurrence of target is removed. For source "a-b-c" and target "-", index
        // is 1 and the result is "a" + "b-c" = "ab-c". If target is absent, indexOf gives -1 and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        int index = source.indexOf(target);
        int targetLength = target.length();
        int sourceLength = source.length();
        result = source.substring(0, index) + source.substring(index + targetLength, sourceLength);
        return result;
    }
}
