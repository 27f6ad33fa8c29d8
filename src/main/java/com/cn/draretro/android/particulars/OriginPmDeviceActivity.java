/*
 * Shows the detail screen for one indoor PM2.5 monitor. It reads the device snapshot cached in
 * preferences under the device's MAC and shows temperature, humidity and an indoor PM2.5 reading
 * with a band label, fetches an outdoor PM2.5 value for the stored coordinates, and plots a day of
 * indoor PM2.5 values as a line chart. onCreate reads the MAC, name, online flag and coordinates
 * from the Intent first, then runs chart setup, setNewData, the outdoor request and the
 * day-history request in that order. Notifications carrying the same MAC update the online flag
 * and name and re-run setNewData. The header's right icon opens a bottom popup of device actions,
 * which only opens while the device is marked online.
 */
package com.cn.draretro.android.particulars;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.MoveDeviceListActivity;
import com.cn.draretro.android.device.TableViewTestActivity;
import com.cn.draretro.android.device.WifiMessageActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.bean.OrginPmDataBean;
import com.cn.draretro.android.particulars.bean.OriginPmDeviceBean;
import com.cn.draretro.android.particulars.bean.Pm25OutBean;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.Method;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.Util;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.view.ColumnChartView;

public class OriginPmDeviceActivity extends BaseActivity implements INotifyListener {

    @BindView(R.id.heand_img_statement)
    ImageView heandImgStatement;
    @BindView(R.id.tv_origin_pm_temperature)
    TextView tvOriginPmTemperature;
    @BindView(R.id.tv_origin_pm_humidity)
    TextView tvOriginPmHumidity;
    @BindView(R.id.tv_origin_pm_voc)
    TextView tvOriginPmVoc;
    @BindView(R.id.tv_origin_pm_co2)
    TextView tvOriginPmCo2;
    @BindView(R.id.heand_view_back_layout)
    RelativeLayout heandViewBackLayout;
    @BindView(R.id.lc_ll_pm_device)
    LineChart lcLineChart;
    @BindView(R.id.tv_origin_pm25_type)
    TextView tvOriginPm25Type;
    @BindView(R.id.tv_origin_pm25_number_center)
    TextView tvOriginPm25NumberCenter;
    @BindView(R.id.ll_origin_pm25_type)
    RelativeLayout llOriginPm25Type;
    @BindView(R.id.tv_origin_pm_number)
    TextView tvOriginPm25Number;
    @BindView(R.id.rl_origin_pm_back)
    RelativeLayout rlOriginPmBack;
    @BindView(R.id.rl_heand_view_layout_title)
    RelativeLayout rlHeandViewLayoutTitle;
    @BindView(R.id.heand_view_title_text)
    TextView heandViewTitleText;
    @BindView(R.id.heand_text_message)
    TextView heandTextMessage;
    @BindView(R.id.c_ll_pm_device)
    ColumnChartView chartView;
    @BindView(R.id.ll_origin_pm_time)
    LinearLayout llOriginPmTime;
    /**
     * Parsed snapshot of the device, replaced on every setNewData call from the JSON cached under
     * mac.
     */
    OriginPmDeviceBean originPmDeviceBean;
    private int dev_type;
    /**
     * Device key used for the preferences lookup, every network request and the notifyUpdate
     * filter; null when the Intent carries no "mac" extra.
     */
    String mac;
    private String upgradeType;
    private String dis_dev_name;
    private boolean isShow = false;
    private Pm25OutBean pm25OutBean;
    String[] strColors = {"#800024", "#98014b", "#f10104",
            "#fe7e01", "#fdff00", "#01ff00"};
    private List<Column> columns = new ArrayList<Column>();
    private String lat, lng;
    /**
     * Gates the popup and several of its actions; false unless the Intent or a notification says
     * otherwise, and while false setNewData calls setDeviceOnline with a callback that finishes
     * this screen.
     */
    private boolean onLine = false;
    private OrginPmDataBean orginPmDataBean;
    private ColumnChartData data;
    private ArrayList<Entry> values;
    /**
     * Starts at -1 until setNewData reads the snapshot; together with null ip and ssid, any value
     * of zero or below hides the Wi-Fi entry in the popup.
     */
    private int rssi = -1;
    /**
     * Connection details copied from the snapshot and forwarded to WifiMessageActivity as extras.
     */
    private String ip, ssid, APPVER;


    /**
     * Takes only a Context, so nothing device-specific is passed from here; onCreate then finds no
     * extras and mac, name and coordinates stay null.
     */
    public static void launch(Context context) {
        ActivityUtil.startActivity(context, OriginPmDeviceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setContentView(R.layout.activity_origin_pm);
        ButterKnife.bind(this);
        // Registered before mac is read; notifyUpdate returns early while mac is null, so
        // notifications arriving this early are ignored.
        registerListener();

        // Missing extras leave the strings null and the booleans false, so a launch without
        // "online" is treated as offline.
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            heandViewTitleText.setText(dis_dev_name);
            isShow = getIntent().getBooleanExtra("show", false);
            lat = getIntent().getStringExtra("lat");
            lng = getIntent().getStringExtra("lng");
            onLine = getIntent().getBooleanExtra("online", false);
        }
        // Chart styling is applied before any data arrives, and setNewData must run after mac is
        // read because it uses mac as the preferences key.
        initViewLineChart();
        setNewData();
        getOld24Date();
        // Requests one day of indoor readings for this MAC; the result is turned into up to 23
        // chart points, one per slot $0 to $22.
        DeviceNetworkRequest.dataDay(Method.getOldTimeE(), "1", mac, new RequestNetworkReturn<String>() {

            @Override
            public void onSuccessResult(String result) {
                try {
                    // A response without a data object makes bean null, and the first field access
                    // throws into the catch below, leaving the chart unchanged.
                    orginPmDataBean = new Gson().fromJson(result, OrginPmDataBean.class);
                    values = new ArrayList<Entry>();
                    OrginPmDataBean.DataBean bean = orginPmDataBean.data;
                    // A slot is added only when present and uses its slot number as x, so a
                    // missing slot leaves a gap that the curve bridges; with $3 absent, the points
                    // at x=2 and x=4 become neighbours. A null or non-numeric disPm25in makes
                    // Float.parseFloat throw, and the catch then drops the whole update, not just
                    // that slot.
                    if (bean.$0 != null) {
                        values.add(new Entry(0, orginPmDataBean.data.$0 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$0.disPm25in)));
                    }
                    if (bean.$1 != null) {
                        values.add(new Entry(1, orginPmDataBean.data.$1 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$1.disPm25in)));
                    }

                    if (bean.$2 != null) {
                        values.add(new Entry(2, orginPmDataBean.data.$2 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$2.disPm25in)));
                    }

                    if (bean.$3 != null) {
                        values.add(new Entry(3, orginPmDataBean.data.$3 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$3.disPm25in)));
                    }

                    if (bean.$4 != null) {
                        values.add(new Entry(4, orginPmDataBean.data.$4 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$4.disPm25in)));
                    }
                    if (bean.$5 != null) {
                        values.add(new Entry(5, orginPmDataBean.data.$5 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$5.disPm25in)));
                    }

                    if (bean.$6 != null) {
                        values.add(new Entry(6, orginPmDataBean.data.$6 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$6.disPm25in)));
                    }

                    if (bean.$7 != null) {
                        values.add(new Entry(7, orginPmDataBean.data.$7 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$7.disPm25in)));
                    }

                    if (bean.$8 != null) {
                        values.add(new Entry(8, orginPmDataBean.data.$8 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$8.disPm25in)));
                    }
                    if (bean.$9 != null) {
                        values.add(new Entry(9, orginPmDataBean.data.$9 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$9.disPm25in)));
                    }

                    if (bean.$10 != null) {
                        values.add(new Entry(10, orginPmDataBean.data.$10 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$10.disPm25in)));
                    }

                    if (bean.$11 != null) {
                        values.add(new Entry(11, orginPmDataBean.data.$11 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$11.disPm25in)));
                    }

                    if (bean.$12 != null) {
                        values.add(new Entry(12, orginPmDataBean.data.$12 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$12.disPm25in)));
                    }
                    if (bean.$13 != null) {
                        values.add(new Entry(13, orginPmDataBean.data.$13 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$13.disPm25in)));
                    }

                    if (bean.$14 != null) {
                        values.add(new Entry(14, orginPmDataBean.data.$14 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$14.disPm25in)));
                    }

                    if (bean.$15 != null) {
                        values.add(new Entry(15, orginPmDataBean.data.$15 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$15.disPm25in)));
                    }

                    if (bean.$16 != null) {
                        values.add(new Entry(16, orginPmDataBean.data.$16 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$16.disPm25in)));
                    }
                    if (bean.$17 != null) {
                        values.add(new Entry(17, orginPmDataBean.data.$17 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$17.disPm25in)));
                    }

                    if (bean.$18 != null) {
                        values.add(new Entry(18, orginPmDataBean.data.$18 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$18.disPm25in)));
                    }

                    if (bean.$19 != null) {
                        values.add(new Entry(19, orginPmDataBean.data.$19 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$19.disPm25in)));
                    }

                    if (bean.$20 != null) {
                        values.add(new Entry(20, orginPmDataBean.data.$20 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$20.disPm25in)));
                    }
                    if (bean.$21 != null) {
                        values.add(new Entry(21, orginPmDataBean.data.$21 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$21.disPm25in)));
                    }

                    if (bean.$22 != null) {
                        values.add(new Entry(22, orginPmDataBean.data.$22 == null ? 0 : Float.parseFloat(orginPmDataBean.data.$22.disPm25in)));
                    }
                    // One data set with an empty label, which never shows because the legend is
                    // disabled in initViewLineChart.
                    ArrayList<ILineDataSet> sets = new ArrayList<>();
                    LineDataSet lineDataSet = new LineDataSet(values, "");

                    lineDataSet.setLineWidth(2f);
                    lineDataSet.setCircleRadius(4f);
                    // Circles and value labels are off, so only the smoothed line and its fill are
                    // drawn.
                    lineDataSet.setDrawCircles(false);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setColor(ColorTemplate.rgb("#29C19E"));
                    lineDataSet.setCircleColor(ColorTemplate.rgb("#29C19E"));
                    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    lineDataSet.setDrawFilled(true);
                    lineDataSet.setDrawIcons(true);
                    // The area under the curve is filled with a drawable instead of a flat colour.
                    lineDataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.fade_blue));// 填充背景颜色
                    sets.add(lineDataSet);
                    LineData data = new LineData(sets);
                    // setData replaces any earlier data; the chart then animates both axes over
                    // 1000 ms and redraws.
                    lcLineChart.setData(data);
                    lcLineChart.animateXY(1000,1000);
                    lcLineChart.invalidate();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the chart stays on its no-data text.
            @Override
            public void onFailError(int code, String msg) {

            }
        });

    }

    /**
     * Runs from onCreate and again for each matching notification, so every view it sets reflects
     * the latest cached snapshot.
     */
    private void setNewData() {
        Log.e("oldTime", "时间: " + Method.getOldTime());
        if (getIntent() != null) {
            // The snapshot must already be stored under this MAC; Gson returns null for a null
            // string, so nothing is parsed when no entry exists.
            String deviceDataBean = PreferencesUtils.getString(mContext, mac);
            originPmDeviceBean = GsonUtil.gson().fromJson(deviceDataBean, OriginPmDeviceBean.class);
            // Only these four connection fields are guarded; if reading them fails, ip, ssid, rssi
            // and APPVER keep their previous values.
            try {
                ip = originPmDeviceBean.getIp();
                rssi = originPmDeviceBean.getRssi();
                ssid = originPmDeviceBean.getSsid();
                APPVER=originPmDeviceBean.getAPPVER();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set again here because notifyUpdate may have replaced dis_dev_name before this call.
            heandViewTitleText.setText(dis_dev_name);
            dev_type = originPmDeviceBean.getDev_type();
            heandImgStatement.setVisibility(View.VISIBLE);
            String dis_temp = originPmDeviceBean.getDis_temp();
            int dis_humi = originPmDeviceBean.getDis_humi();
            tvOriginPmTemperature.setText(Util.getTempDegree(dis_temp) + " ℃");
            tvOriginPmHumidity.setText(dis_humi + " %");
            int dis_pm25in = originPmDeviceBean.getDis_pm25in();
            // Bands the reading from the top down: 300 and above, 200 to 299, 150 to 199, 101 to
            // 149, 51 to 100, and 0 to 50. For example, 150 falls in the third branch, 101 in the
            // fourth, and 100 in the fifth. A negative value matches no branch, so the band, label
            // and number from the previous call remain.
            if (dis_pm25in >= 300) {
                pushView(dis_pm25in, R.string.text_pm_yanzhong, R.mipmap.icon_ate_yanzhong);
            } else if (dis_pm25in < 300 && dis_pm25in >= 200) {
                pushView(dis_pm25in, R.string.text_pm_zhong_du, R.mipmap.icon_ate_yanzhongdu_bg);
            } else if (dis_pm25in < 200 && dis_pm25in >= 150) {
                pushView(dis_pm25in, R.string.text_pm_zhondu, R.mipmap.icon_ate_zhongzhongdu_bg);
            } else if (dis_pm25in < 150 && dis_pm25in > 100) {
                pushView(dis_pm25in, R.string.text_pm_qingdu, R.mipmap.icon_ate_zhongdu_bg);
            } else if (dis_pm25in <= 100 && dis_pm25in > 50) {
                pushView(dis_pm25in, R.string.text_pm_liang, R.mipmap.icon_ate_liang_bg);
            } else if (dis_pm25in <= 50 && dis_pm25in >= 0) {
                pushView(dis_pm25in, R.string.text_pm_you, R.mipmap.icon_ate_you_bg);
            }
            // setDeviceOnline is inherited; its callback finishes this screen whatever isOnLine it
            // receives.
            if (!onLine) {
                setDeviceOnline((dialog, isOnLine) -> OriginPmDeviceActivity.this.finish());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 显示室内PM2.5的数值、等级文字和等级背景
     *
     * @param dis_pm25in
     * @param p
     * @param a
     */
    private void pushView(int dis_pm25in, int p, int a) {
        // a is a drawable resource for the band background, p a string resource for the band
        // label; the number is shown with its unit.
        llOriginPm25Type.setBackgroundResource(a);
        tvOriginPm25Type.setText(p);
        tvOriginPm25NumberCenter.setText(dis_pm25in + " μg/m³");
    }


    /**
     * Loads the outdoor PM2.5 for the coordinates from the Intent and shows it in
     * tvOriginPm25Number; nothing is done on failure.
     */
    private void getOld24Date() {
        DeviceNetworkRequest.loadPm25(lat, lng, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                pm25OutBean = GsonUtil.gson().fromJson(result, Pm25OutBean.class);
                // Walks the nested response to its pm25 value; a response missing any level of
                // that path is not caught here.
                tvOriginPm25Number.setText(pm25OutBean.showapiResBody.now.aqiDetail.pm25);
            }

            @Override
            public void onFailError(int code, String msg) {

            }
        });
    }


    @OnClick({R.id.heand_img_statement, R.id.heand_view_back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_img_statement:  //  右侧标
                // An offline device ignores the more icon, so none of the popup actions can start
                // while onLine is false.
                if (!onLine) return;
                initPopSetting(view, dis_dev_name);
                break;
            case R.id.heand_view_back_layout:  //  左侧标
                finish();
                break;
        }
    }

    /**
     * 设备更多对应的弹框
     *
     * @param view
     * @param name
     */
    private void initPopSetting(View view, String name) {
        // The popup layout is inflated without a parent, and its width fills the screen while its
        // height wraps the content.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        // The window is dimmed to half alpha while the popup shows; each close path resets it to
        // 1.
        setBackgroundAlpha(mContext, 0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Restores full alpha whenever the popup closes, including outside touches and back
        // presses that skip the buttons.
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView devName = (TextView) popView.findViewById(R.id.tv_pdsc_name);
        RelativeLayout btnOne = (RelativeLayout) popView.findViewById(R.id.rl_pdsc_one);
        RelativeLayout btnSex = (RelativeLayout) popView.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout btnSven = (RelativeLayout) popView.findViewById(R.id.rl_pdsc_seven);
        TextView btnTwo = (TextView) popView.findViewById(R.id.tv_pdsc_two);
        TextView btnThree = (TextView) popView.findViewById(R.id.tv_pdsc_three);
        TextView btnFour  = (TextView) popView.findViewById(R.id.tv_pdsc_four);
        TextView btnFive = (TextView) popView.findViewById(R.id.tv_pdsc_five);
        RelativeLayout btnWifi = popView.findViewById(R.id.wifi_message);
        Button btnCancel = (Button) popView.findViewById(R.id.btn_pop_cancel);
        TextView operation = popView.findViewById(R.id.tv_operation_log);
        // The operation-log entry is always hidden on this screen.
        operation.setVisibility(View.GONE);
        devName.setText(name);
        btnCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // The Wi-Fi entry is hidden only when there is no connection data at all: with ip and ssid
        // null and rssi still -1 it is hidden, while a non-null ip alone makes it visible.
        if (ip == null && ssid == null && rssi <= 0) {
            btnWifi.setVisibility(View.GONE);
        } else {
            btnWifi.setVisibility(View.VISIBLE);
        }
        // Opens the Wi-Fi details screen with the cached connection fields plus mac and APPVER,
        // then closes the popup.
        btnWifi.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WifiMessageActivity.class);
            intent.putExtra("ipAddress", ip);
            intent.putExtra("ssid", ssid);
            intent.putExtra("rssi", rssi);
            intent.putExtra("mac",mac);
            intent.putExtra("APPVER", APPVER);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        //修改设备名称
        btnOne.setOnClickListener(v -> {
            if (!onLine) return;
            new UpdateNameDialogView(mContext, 2, name, R.style.transparentFrameWindowStyle)
                    .setOnClickBottomListener(name1 -> initDeviceName(name1)).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Unlike rename, move and timing, delete does not recheck onLine; removal only starts when
        // the user confirms in the dialog.
        btnTwo.setOnClickListener(v -> {
            DialogPopView thermostatConsumablePop = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
            thermostatConsumablePop.setOneStr("确认是否删除" + name)
                    .setTwoStr("确认删除").setTwoColor(R.color.color_F04B4D).setThreeStr(getString(R.string.lang_dialog_cancel))
                    .setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                        @Override
                        public void onTwoBtnClick() {
                            OriginPmDeviceActivity.this.delDevFrom(mac);
                        }

                        @Override
                        public void onOneBtnClick() {

                        }
                    }).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // 设备移动
        btnThree.setOnClickListener(v -> {
            if (!onLine) return;
            MoveDeviceListActivity.launch(mContext,mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // 智能定时
        btnFour.setOnClickListener(v -> {
            if (!onLine) return;
            TimePlanActivity.launch(mContext,mac,null,null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Opens the table screen with the MAC and the title currently shown in the header, which
        // may differ from dis_dev_name until setNewData runs again.
        btnFive.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // This entry only closes the popup, and only while online.
        btnSven.setOnClickListener(v -> {
            if (!onLine) return;
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }

    /**
     * 删除设备
     * @param mac
     */
    final void delDevFrom(String mac) {
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String nectarDataBean) {
                // The screen closes only after the server confirms removal. On failure the message
                // is shown and the screen stays open.
                Toast.makeText(OriginPmDeviceActivity.this.mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                OriginPmDeviceActivity.this.finish();
            }
            @Override
            public void onFailError(int i, String msg) {
                // The server's message is shown as it is.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 修改设备名称
     * @param name
     */
    private void initDeviceName(String name) {
        // On success only a toast appears; the header title changes only when setNewData runs
        // again after a notification brings the new name.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String s) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            // Failures are silent, so the user gets no feedback when renaming fails.
            @Override
            public void onFailError(int i, String s) { }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void notifyUpdate(NotifyObject object) {
        // Notifications without a MAC or name are dropped, as are all notifications before mac is
        // known, so a name is required even to change the online state.
        if (object == null || object.mac == null || mac == null || object.name == null) return;
        if (!object.mac.equals(mac)) return;
        // setNewData then re-reads the cached snapshot; if the device has gone offline, this also
        // triggers setDeviceOnline and ends the screen.
        onLine = object.blOnline;
        dis_dev_name = object.name;
        setNewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the manager no longer notifies this destroyed
        // screen.
        unRegisterListener();
    }

    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    /**
     * These BaseActivity hooks stay empty; all setup here happens in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    private void initViewLineChart() {
        // Hides grid background, description and borders so only the filled curve stays visible.
        lcLineChart.setDrawGridBackground(false);
        // 表的描述
        lcLineChart.getDescription().setEnabled(false);

        // 图表无边框
        lcLineChart.setDrawBorders(false);

        // 设置左边参数
        lcLineChart.getAxisLeft().setEnabled(false);
        lcLineChart.getAxisLeft().setTextColor(Color.WHITE);
        lcLineChart.getAxisLeft().setDrawGridLines(false);
        // A floor of 0 on the left axis keeps the fill anchored at zero rather than at the lowest
        // reading.
        lcLineChart.getAxisLeft().setAxisMinimum(0);

        // 设置右边参数
        lcLineChart.getAxisRight().setEnabled(false);
        lcLineChart.getXAxis().setTextColor(Color.BLACK);
        lcLineChart.getXAxis().setDrawAxisLine(false);
        lcLineChart.getXAxis().setDrawGridLines(false);
        lcLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置下边坐标值
        lcLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
       // 左边数值的显示
        lcLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                String lengend = String.valueOf(index);
                return lengend;
            }
        });

        lcLineChart.setTouchEnabled(false); // 设置是否可以触摸
        lcLineChart.setDragEnabled(true); // 设置是否可以拖拽
        lcLineChart.setScaleEnabled(true);// 设置是否可以缩放
        // 设置无数据的时候显示的文字
        lcLineChart.setNoDataText("暂无数据");
        lcLineChart.setPinchZoom(false);
        // The legend is disabled at the end, so its placement and spacing settings only matter if
        // it is enabled again.
        Legend y = lcLineChart.getLegend();

        y.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        y.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        y.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        y.setDrawInside(false);
        y.setEnabled(false);
        y.setYOffset(0f);
        y.setXOffset(10f);
        y.setYEntrySpace(1f);
        y.setTextSize(8f);
    }

}
