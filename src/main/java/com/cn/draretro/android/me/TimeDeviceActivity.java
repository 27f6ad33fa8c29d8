/*
 * Lets the user pick devices for a time plan from the cached home-device list and returns the
 * chosen MACs and names to the caller. launch starts this screen for a result with request code
 * 1002. onCreate reads the cache and, in update mode, pre-checks the devices already bound to the
 * passed plan. Tapping a row toggles that device's blCheckSelect. The OK button collects the
 * checked devices into macList and a comma-joined name string, then finishes with result code
 * 1002.
 */
package com.cn.draretro.android.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.me.adapter.TimeDeviceBaseAdapter;
import com.cn.draretro.android.me.bean.TimePlanNewBean;
import com.cn.draretro.android.me.bean.TimePlanProgrameBean;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TimeDeviceActivity extends BaseActivity {
    private RelativeLayout rlTitle;
    private Button btnTimeOk;
    private TextView heandTitleRightText;
    private ImageView heandTitleRightImg;
    private RelativeLayout heandTitleBackLayout;
    private RelativeLayout heandTitleLayout;
    private TextView tvHeandTitleLayoutTitleText;
    private RecyclerView rlvLtdDevices;
    private TimeDeviceBaseAdapter timeDeviceBaseAdapter;
    private boolean update = false;
    TimePlanProgrameBean timePlanProgrameBean;
    ArrayList<DeviceHomeBean.DataBean.DevicesBean> devicesBeans = new ArrayList<>();
    TimePlanNewBean.ListBean listBean;

    /**
     * activity must actually be an Activity, because it is cast for startActivityForResult. The
     * plan and the isUpdate flag travel as extras.
     */
    public static void launch(Context activity, TimePlanNewBean.ListBean listBean, boolean isUpdate) {
        Intent intent = new Intent(activity, TimeDeviceActivity.class);
        intent.putExtra("timeplan", listBean);
        intent.putExtra("isUpdate", isUpdate);
        ActivityUtil.startActivityForResult((Activity) activity, intent, 1002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_timeprogragme_device);

        heandTitleBackLayout.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setOnClickListener(v -> {
            finish();
        });
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText("设备");
        // A missing extra counts as update mode, so the timeplan extra is then expected to be
        // present.
        boolean isUpdate = getIntent().getBooleanExtra("isUpdate", true);

        // Devices come from the cached home-device JSON. With no cache (the login screen leaves it
        // empty) the list stays empty.
        String home_devices = PreferencesUtils.getString(mContext, PreferencesUtils.HOME_DEVICES, null);
        if (!TextUtils.isEmpty(home_devices)) {
            DeviceHomeBean deviceHomeBean = GsonUtil.gson().fromJson(home_devices, DeviceHomeBean.class);
            devicesBeans.addAll(deviceHomeBean.getData().getDevices());
        }


        // Marks a cached device as checked when its MAC equals the mac of any bound device. The
        // nested loop compares every cached device with every bound one.
        if (isUpdate) {
            listBean = (TimePlanNewBean.ListBean) getIntent().getSerializableExtra("timeplan");
            for (DeviceHomeBean.DataBean.DevicesBean bean : devicesBeans) {
                for (TimePlanNewBean.ListBean.BindDevice device : listBean.bindDevice) {
                    if (bean.getMac().equals(device.mac)) {
                        bean.blCheckSelect = true;
                    }
                }
            }
        }
        rlvLtdDevices.setLayoutManager(new LinearLayoutManager(mContext));
        timeDeviceBaseAdapter = new TimeDeviceBaseAdapter(devicesBeans);
        rlvLtdDevices.setAdapter(timeDeviceBaseAdapter);

        // Flips the tapped device's selection and redraws only that row.
        timeDeviceBaseAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (devicesBeans.get(position).blCheckSelect) {
                devicesBeans.get(position).blCheckSelect = false;
            } else {
                devicesBeans.get(position).blCheckSelect = true;
            }
            timeDeviceBaseAdapter.notifyItemChanged(position);
        });

        btnTimeOk.setOnClickListener(v -> {
            String name = "";
            // Each checked device adds a map with its "mac" to macList, and appends "," plus its
            // display name to name.
            for (DeviceHomeBean.DataBean.DevicesBean ddd : devicesBeans) {
                if (ddd.blCheckSelect) {
                    HashMap macMap = new HashMap();
                    macMap.put("mac", ddd.getMac());
                    macList.add(macMap);
                    name = name + "," + ddd.getDis_dev_name();
                }
            }
            // Drops the leading comma: checking devices named Lamp and Fan builds ",Lamp,Fan",
            // which becomes "Lamp,Fan". With nothing checked, name stays empty and macList has no
            // entries.
            if (!name.equals("")) {
                name = name.substring(1);
            }
            Intent intent = new Intent();
            intent.putExtra("maclist", macList);
            intent.putExtra("name", name);

            // Result code 1002 matches the request code used in launch, so the caller can match
            // the result to its request.
            setResult(1002, intent);
            finish();
        });


    }

    /**
     * Holds the selected MAC maps. ArrayList is Serializable, so the list can go straight into the
     * result Intent as an extra.
     */
    private ArrayList<Object> macList = new ArrayList<>();

    @Override
    protected void initView() {
        // Looks up the header, title, list and OK-button views that onCreate configures and wires
        // up.
        heandTitleBackLayout = findViewById(R.id.heand_title_back_layout);
        tvHeandTitleLayoutTitleText = findViewById(R.id.tv_heand_title_layout_title_text);
        heandTitleRightText = findViewById(R.id.heand_title_right_text);
        heandTitleRightImg = findViewById(R.id.heand_title_right_img);
        heandTitleLayout = findViewById(R.id.heand_title_layout);
        rlTitle = findViewById(R.id.rl_title);
        rlvLtdDevices = findViewById(R.id.rlv_ltd_devices);
        btnTimeOk = findViewById(R.id.btn_time_ok);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }
}
