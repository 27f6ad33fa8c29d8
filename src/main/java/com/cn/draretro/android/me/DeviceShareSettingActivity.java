/*
 * Lists the share records of one device, identified by the mac passed to Launch, and lets the user
 * remove a record after confirming a dialog. onCreate reads the mac and title extras, builds the
 * adapter and loads the list. It then sets the header to the device name followed by a string
 * resource. Removing a record sends its sharingId to the server; on success getNewData clears and
 * refills deviceShareSettingBeans, which is the list the adapter was built over.
 */
package com.cn.draretro.android.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.me.adapter.DeviceShareSettingBaseAdapter;
import com.cn.draretro.android.me.bean.DeviceShareSettingBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.ContactMethod;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DeviceShareSettingActivity extends BaseActivity {

    RecyclerView rlvDeviceShareSetting;
    LinearLayout llDeviceShareSetting;

    DeviceShareSettingBaseAdapter deviceShareSettingBaseAdapter;
    ArrayList<DeviceShareSettingBean> deviceShareSettingBeans = new ArrayList<>();
    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    ImageView heandImgStatement;
    TextView heandTextMessage;
    RelativeLayout rlHeandViewLayoutTitle;

    String title;
    String mac;

    /**
     * Starts this screen with the device's mac and display name as extras. onCreate reads them
     * back under the same keys.
     */
    public static void Launch(Context context, String mac, String title) {
        Intent intent = new Intent(context, DeviceShareSettingActivity.class);
        intent.putExtra("mac", mac);
        intent.putExtra("title", title);
        ActivityUtil.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_share_setting);
        // Binding must come first, because the next line and initAdapter use the bound views.
        ButterKnife.bind(this);
        ContactMethod.setViewNightBack(mContext, llDeviceShareSetting);
        mac = getIntent().getStringExtra("mac");
        title = getIntent().getStringExtra("title");
        // initAdapter must run before getNewData, because getNewData calls notifyDataSetChanged on
        // the adapter.
        initAdapter();
        getNewData();
        heandViewTitleText.setText(title+getString(R.string.java_share_management));
        heandViewBackLayout.setOnClickListener((view)->{
            finish();
        });

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    private void initAdapter() {
        deviceShareSettingBaseAdapter = new DeviceShareSettingBaseAdapter(deviceShareSettingBeans);
        rlvDeviceShareSetting.setLayoutManager(new LinearLayoutManager(mContext));
        rlvDeviceShareSetting.setAdapter(deviceShareSettingBaseAdapter);
        deviceShareSettingBaseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // sharingId is read at tap time, so the dialog acts on the record that was tapped
                // even if the list reloads before the user confirms.
                int id = deviceShareSettingBeans.get(position).sharingId;
                CommomDialog commomDialog = new CommomDialog(mContext, R.style.dialog, "是否删除共享设备", (dialog, confirm) -> {
                    if (confirm) {
                        // The cancel request is sent only when the dialog is confirmed. Dismissing
                        // it sends nothing.
                        initCancelDevice(id);
                    }
                }).setTitle(getString(R.string.lang_dialog_title))
                        .setNegativeButton(getString(R.string.lang_dialog_cancel))
                        .setPositiveButton(getString(R.string.ok));
                commomDialog.show();
            }
        });
    }

    private void initCancelDevice(int id) {

        DeviceNetworkRequest.loadRequestAcceptCancelSharedDevice(String.valueOf(id), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                // Reloads from the server instead of removing the row locally, so the list
                // reflects the server's state after the deletion.
                getNewData();
            }

            @Override
            public void onFailError(int whatAction, String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getNewData() {
        // Clears and redraws first, so old rows disappear while the request runs. A failed request
        // therefore leaves the list empty.
        deviceShareSettingBeans.clear();
        deviceShareSettingBaseAdapter.notifyDataSetChanged();
        DeviceNetworkRequest.loadRequestAcceptSharedDevicesInfo(mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                JSONObject object = JSON.parseObject(data);
                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each element of the data array is converted to a DeviceShareSettingBean with
                    // Gson and appended in response order.
                    DeviceShareSettingBean bean = new Gson().fromJson(jsonArray.get(i).toString(), DeviceShareSettingBean.class);
                    deviceShareSettingBeans.add(bean);
                }
                deviceShareSettingBaseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailError(int whatAction, String errorMessage) {
                // Shows the server's error message as a toast. The list stays cleared.
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
