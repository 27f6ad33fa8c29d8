/*
 * Fetches a device list from the server, keeps only the entries that have no sharing_id key, and
 * shows them in a two-column grid. Tapping an item's child view opens DeviceShareSettingActivity
 * for that device. onCreateView binds the views, builds the adapter over devicesBeans and starts
 * the first load, and onResume loads again. The adapter and the click handler both read
 * devicesBeans, so each load refills that one list in place and never swaps in a new one.
 */
package com.cn.draretro.android.me;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.home.adapter.HomeGroupBaseAdapter;
import com.cn.draretro.android.home.bean.DeviceHomeBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.NotifyObject;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;

public class DeviceShareFeagment extends BaseFragment {

    View view;
    RelativeLayout rlFdsBack;
    RecyclerView rlvFdsaList;
    /**
     * Backing list the adapter is built over. initHttp refills it, and the click handler indexes
     * it by position.
     */
    private ArrayList<DeviceHomeBean.DataBean.DevicesBean> devicesBeans = new ArrayList<>();
    private HomeGroupBaseAdapter homeGroupBaseAdapter;
    private String upgradeType;
    private boolean isShow;
    private Unbinder unbinder;
    /**
     * Empty-state view inflated in initAdapter. It is shown when a load yields no devices or fails
     * with a code other than 401.
     */
    private View notDataView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_device_share, null);
        // Views must be bound before initAdapter runs, because it sets the layout manager and
        // adapter on rlvFdsaList.
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        initHttp();
        return view;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View v) {

    }

    @Override
    protected int getLayoutID() {
        return 0;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void notifyUpdate(NotifyObject obj) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("teset", "device_share_resume");
        // Runs the request again on every resume, so the grid is refreshed whenever the fragment
        // returns to the foreground.
        initHttp();
    }

    private void initHttp() {

        DeviceNetworkRequest.loadRequestAcceptDevices(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                try {
                    JSONObject object = JSON.parseObject(data);

                    // The list is cleared only after the body parses and every entry converts. A
                    // response that fails leaves the previous list in place.
                    ArrayList<DeviceHomeBean.DataBean.DevicesBean> loaded = new ArrayList<>();

                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject json = (JSONObject) jsonArray.get(i);
                        if (json.containsKey("sharing_id")) continue;   // an invitation: DeviceShareActivity lists it
                        DeviceHomeBean.DataBean.DevicesBean devicesBean = GsonUtil.gson().fromJson(json.toString(), DeviceHomeBean.DataBean.DevicesBean.class);
                        // Each kept entry is marked online, overriding any value parsed from the
                        // JSON.
                        devicesBean.setOnline(true);
                        loaded.add(devicesBean);
                    }
                    devicesBeans.clear();
                    devicesBeans.addAll(loaded);
                    // The adapter already holds devicesBeans. On an empty result only the empty
                    // view needs setting; otherwise setNewData is handed that same list.
                    if (devicesBeans.size() == 0) {
                        homeGroupBaseAdapter.setEmptyView(notDataView);
                    } else {
                        homeGroupBaseAdapter.setNewData(devicesBeans);
                    }

                    homeGroupBaseAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int whatAction, String errorMessage) {
                // A failure with code 401 leaves the current list and views untouched. Any other
                // code switches the grid to the empty view.
                if (whatAction != 401) {
                    homeGroupBaseAdapter.setEmptyView(notDataView);
                }
            }
        });
    }

    private void initAdapter() {
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rlvFdsaList.setLayoutManager(manager);
        homeGroupBaseAdapter = new HomeGroupBaseAdapter(devicesBeans);
        homeGroupBaseAdapter.setOnoffType(false);
        rlvFdsaList.setAdapter(homeGroupBaseAdapter);
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rlvFdsaList.getParent(), false);

        homeGroupBaseAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // position indexes devicesBeans directly. This holds because the adapter was
            // constructed over that same list.
            String mac = devicesBeans.get(position).getMac();
            String title = devicesBeans.get(position).getDis_dev_name();
            DeviceShareSettingActivity.Launch(mContext, mac, title);
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets rlFdsBack and rlvFdsaList back to null.
        unbinder.unbind();
    }
}
