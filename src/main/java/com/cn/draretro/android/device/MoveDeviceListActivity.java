/*
 * Shows the groups of the house saved in preferences and moves the device whose MAC arrived in the
 * launch intent into the group the user taps. `launch` stores the MAC under the "mac" extra, and
 * `initData` reads it back before the first group query. A successful query drops a leading "全部"
 * entry and rebuilds the adapter. Tapping a row sends the move request, which on success sets a
 * preference flag, shows a toast and closes the screen. Both outcomes of the group query end in
 * `setAdapterRefresh`, so the pull-to-refresh spinner always stops.
 */
package com.cn.draretro.android.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.MoveDeviceAdapter;
import com.cn.draretro.android.device.bean.FindUserGroupBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.util.List;

public class MoveDeviceListActivity extends BaseActivity {

    RelativeLayout heandViewBackLayout;
    TextView heandViewTitleText;
    RecyclerView moveDeviceListRlvView;
    SwipeRefreshLayout moveDeviceListSrlView;
    /**
     * Stays null when the intent carries no "mac" extra, and is then passed as null to the move
     * request.
     */
    private String mac = null;
    /**
     * Null until the first successful group load builds it, which is why the success callback and
     * `setAdapterRefresh` check it before use.
     */
    private MoveDeviceAdapter moveDeviceAdapter;

    public static void launch(Context context, String mac){
        Intent intent = new Intent(context, MoveDeviceListActivity.class);
        // The "mac" key must match the one `initData` reads, or the move request gets a null MAC.
        intent.putExtra("mac", mac);
        ActivityUtil.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_device_list_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        moveDeviceListRlvView = (RecyclerView) F(R.id.move_device_list_rlv_view);
        moveDeviceListSrlView = (SwipeRefreshLayout) F(R.id.move_device_list_srl_view);
    }

    @Override
    protected void bindEvent() {
        heandViewTitleText.setText("移动设备");

        heandViewBackLayout.setOnClickListener(this);

        // A pull reruns the whole group query, and each successful query builds a new adapter
        // rather than updating the old one.
        moveDeviceListSrlView.setOnRefreshListener(() -> initFindUserGroup());
    }

    @Override
    protected void initData() {
        if(getIntent() != null){
            mac = getIntent().getStringExtra("mac");
        }
        initFindUserGroup();
    }

    @Override
    protected void processClick(View view) {
        if(view.getId() == R.id.heand_view_back_layout){
            finish();
        }
    }

    private void initFindUserGroup(){
        // The stored house id is an int turned into text for the request, so 12 becomes "12".
        String houseId = String.valueOf(PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID));
        DeviceNetworkRequest.loadRequestFindUserGroup(houseId, "1", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                ViseLog.e("finduserGroup---GreenActivity");
                FindUserGroupBean findUserGroupBean = GsonUtil.gson().fromJson(data, FindUserGroupBean.class);

                // A null parse result or a null group name makes this throw. The catch swallows
                // these, so no adapter is built from that response.
                try {
                    List<FindUserGroupBean.DataBean> dataBeans = findUserGroupBean.getData();
                    if(null != dataBeans){
                        // Only a first entry named exactly "全部" is removed, so the user is not
                        // offered it as a target. An empty list skips the name check. For example,
                        // a response of [全部, A, B] leaves [A, B].
                        if(!dataBeans.isEmpty() && dataBeans.get(0).getGroup_name().equals("全部")){
                            dataBeans.remove(0);
                        }

                        //分组管理初化数据
                        initAdapter(dataBeans);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                // This runs even when parsing threw, so an adapter from an earlier load still
                // redraws its current rows.
                if(null != moveDeviceAdapter){
                    moveDeviceAdapter.notifyDataSetChanged();
                }

                // Runs on every success, including a failed parse, so the refresh spinner never
                // stays on after a reply.
                setAdapterRefresh();
            }

            @Override
            public void onFailError(int code, String msg) {
                setAdapterRefresh();
            }
        });
    }

    /**
     * 初始化Adapter
     * @param groupBeans
     */
    private void initAdapter(List<FindUserGroupBean.DataBean> groupBeans){
        // Each call sets a new layout manager and adapter. The click listener captures this call's
        // `groupBeans`, so row positions index the list the adapter is showing.
        moveDeviceListRlvView.setLayoutManager(new LinearLayoutManager(mContext));
        moveDeviceAdapter = new MoveDeviceAdapter(groupBeans);
        moveDeviceListRlvView.setAdapter(moveDeviceAdapter);

        moveDeviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_move_device_layout) {
                // The position refers to the list after "全部" was removed. With [A, B] shown,
                // position 0 gives A's group id.
                int groundId = groupBeans.get(position).getGroup_id();

                initMoveGroup(String.valueOf(groundId));
            }
        });
    }

    private void initMoveGroup(String groupId){
        DeviceNetworkRequest.loadRequestGroupMoveGroupItem(mac, groupId, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                // Records in preferences that a group move succeeded, before the screen closes.
                PreferencesUtils.putBoolean(mContext, PreferencesUtils.HOME_GROUP_UPDATE, true);

                Toast.makeText(mContext, R.string.java_mobile_success, Toast.LENGTH_SHORT).show();

                MoveDeviceListActivity.this.finish();
            }

            @Override
            public void onFailError(int code, String msg) {
                // On failure the screen stays open and shows the server's message, so the user can
                // pick again.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setAdapterRefresh(){
        if(null != moveDeviceAdapter){
            // Re-enables the adapter's load-more; it is skipped while no adapter exists.
            moveDeviceAdapter.setEnableLoadMore(true);
        }

        if(null != moveDeviceListSrlView)
            moveDeviceListSrlView.setRefreshing(false);
    }
}
