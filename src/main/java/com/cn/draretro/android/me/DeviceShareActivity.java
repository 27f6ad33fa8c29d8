package com.cn.draretro.android.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.me.adapter.DeviceShareAcceptBaseAdapter;
import com.cn.draretro.android.me.bean.NoDecisionListBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.CommomDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Device sharing: the share messages (entries with a sharing_id) from the accept-devices request
 * above, and DeviceShareFeagment's grid of the devices shared with this user below. Tapping a
 * message asks to accept or refuse (cancel) that share; the list and the grid then reload.
 */
public class DeviceShareActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    RecyclerView rlvDeviceShareAccept;

    DeviceShareAcceptBaseAdapter deviceShareAcceptBaseAdapter;
    ArrayList<NoDecisionListBean.DataBean> noDecisionBeans = new ArrayList<>();
    // sharing_id of each row, in the same order as noDecisionBeans.
    ArrayList<String> sharingIds = new ArrayList<>();

    public static void Launch(Context context) {
        ActivityUtil.startActivity(context, DeviceShareActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_share_layout);
        // After a recreation the fragment manager restores the grid itself.
        if (savedInstanceState == null) {
            showGrid();
        }
    }

    // A new grid loads the devices afresh; a screen already stopped reloads its grid on return.
    private void showGrid() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_device_share_content, new DeviceShareFeagment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        rlvDeviceShareAccept = (RecyclerView) F(R.id.rlv_device_share_accept);
        heandViewTitleText.setText(R.string.device_share_title);
    }

    @Override
    protected void bindEvent() {
        heandViewBackLayout.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        deviceShareAcceptBaseAdapter = new DeviceShareAcceptBaseAdapter(noDecisionBeans);
        rlvDeviceShareAccept.setLayoutManager(new LinearLayoutManager(mContext));
        rlvDeviceShareAccept.setAdapter(deviceShareAcceptBaseAdapter);
        deviceShareAcceptBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The id is taken at click time, so the answer goes to this share even if the list
            // reloads while the dialog is open.
            String sharingId = sharingIds.get(position);
            new CommomDialog(mContext, R.style.dialog, getString(R.string.device_share_answer_tip), (dialog, accept) -> {
                if (accept) {
                    DeviceNetworkRequest.loadRequestAcceptSharedDevice(sharingId, answered);
                } else {
                    DeviceNetworkRequest.loadRequestAcceptCancelSharedDevice(sharingId, answered);
                }
            }).setTitle(getString(R.string.lang_dialog_title))
                    .setNegativeButton(getString(R.string.device_share_refuse))
                    .setPositiveButton(getString(R.string.device_share_accept))
                    .show();
        });
        getNoDecisionList();
    }

    @Override
    protected void processClick(View v) {

    }

    private void getNoDecisionList() {
        DeviceNetworkRequest.loadRequestAcceptDevices(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                try {
                    JSONArray jsonArray = JSON.parseObject(data).getJSONArray("data");
                    noDecisionBeans.clear();
                    sharingIds.clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        // A shared device (no sharing_id) is the grid's, not a message.
                        if (!json.containsKey("sharing_id")) continue;
                        noDecisionBeans.add(new Gson().fromJson(json.toString(), NoDecisionListBean.DataBean.class));
                        sharingIds.add(json.getString("sharing_id"));
                    }
                    deviceShareAcceptBaseAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    deviceShareAcceptBaseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailError(int whatAction, String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private final RequestNetworkReturn<String> answered = new RequestNetworkReturn<String>() {
        @Override
        public void onSuccessResult(String data) {
            getNoDecisionList();
            showGrid();
        }

        @Override
        public void onFailError(int whatAction, String errorMessage) {
            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
        }
    };
}
