/*
 * Shows a pull-to-refresh list of user patterns loaded from the network, keeping every entry
 * except the first one the response returns. onCreate binds the views, sets up the title bar and
 * builds the adapter over the shared dataList. onResume and each swipe gesture then call
 * initNewData, which refills dataList from the response. Whether the request succeeds or fails,
 * setAdapterRefresh re-enables load-more and stops the spinner. The "添加" title text is shown only
 * when the caller passes isAdd as true, and tapping it opens MePatternSettingsActivity.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.TimeProgrameTypeBaseAdapter;
import com.cn.draretro.android.me.MePatternSettingsActivity;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.ContactMethod;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimeProgrameTypeActivity extends BaseActivity {


    RelativeLayout heandTitleBackLayout;
    TextView heandTitleRightText;
    RelativeLayout heandTitleLayout;
    RelativeLayout rlTitle;
    RecyclerView rlvTimeProgrameTypeList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout llTimeProgrameTypeBack;
    TextView tvHeandTitleLayoutTitleText;
    /**
     * Built over dataList, so clearing or filling that list changes what this adapter shows.
     */
    TimeProgrameTypeBaseAdapter timeProgrameTypeBaseAdapter;
    /**
     * 用户模式列表（不含第一项）
     */
    private ArrayList<GetUserPatternsBean.DataBean> dataList = new ArrayList<>();

    /**
     * Starts this screen through ActivityUtil with request code 1001 and passes type_id and isAdd
     * as extras, which onCreate and initNewData read back.
     */
    public static void launch(Activity activity, int type_id, boolean isAdd) {
        Intent intent = new Intent(activity, TimeProgrameTypeActivity.class);
        intent.putExtra("type_id", type_id);
        intent.putExtra("isAdd",isAdd);
        ActivityUtil.startActivityForResult(activity, intent, 1001);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_programe_type);
        // Must follow setContentView: until the binding runs, every view field is null and the
        // calls below would fail.
        ButterKnife.bind(this);
        ContactMethod.setViewNightBack(mContext, llTimeProgrameTypeBack);
        // The extra defaults to false, so callers that omit it never have the right-hand text made
        // visible or labelled here.
        Boolean isAdd = getIntent().getBooleanExtra("isAdd", false);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText("模式列表");
        if (isAdd) {
            heandTitleRightText.setVisibility(View.VISIBLE);
            heandTitleRightText.setText("添加");
        }
        // The settings screen is opened with a plain startActivity, and the list is reloaded by
        // onResume when the user comes back.
        heandTitleRightText.setOnClickListener(view -> {
            startActivity(new Intent(mContext, MePatternSettingsActivity.class));
        });
        // The adapter has to exist before onResume, because initNewData calls it right away.
        initAdapter();
        initRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the list is refetched each time the
        // screen returns to the foreground.
        initNewData();
    }

    private void initAdapter() {
        timeProgrameTypeBaseAdapter = new TimeProgrameTypeBaseAdapter(dataList);
        rlvTimeProgrameTypeList.setLayoutManager(new LinearLayoutManager(mContext));//这里用线性显示 类似于listview
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        rlvTimeProgrameTypeList.addItemDecoration(divider);
        rlvTimeProgrameTypeList.setAdapter(timeProgrameTypeBaseAdapter);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    initNewData();
                });
    }

    /**
     * 初始化获取刷新数据
     */
    private void initNewData() {
        // Load-more stays off while the request runs, and setAdapterRefresh turns it back on in
        // both callbacks.
        timeProgrameTypeBaseAdapter.setEnableLoadMore(false);
        DeviceNetworkRequest.loadRequestPatternGetUserPatterns("1", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                // Cleared before parsing, so entries from an earlier load never mix with the new
                // ones.
                dataList.clear();
                GetUserPatternsBean userPatternsBean = GsonUtil.gson().fromJson(result, GetUserPatternsBean.class);
                List<GetUserPatternsBean.DataBean> list = userPatternsBean.getData();
                // Starts at index 1 to drop the first pattern. For example, a response of 4
                // patterns leaves 3 in dataList, and a response of 0 or 1 leaves it empty.
                for (int i = 1; i < list.size(); i++) {
                    dataList.add(list.get(i));
                }
                // setNewData is skipped when nothing remains, and the notifyDataSetChanged below
                // runs in both cases.
                if (dataList.size() != 0) {
                    int layoutId = getIntent().getIntExtra("type_id", -1);
                    if (layoutId != -1) {
                        for (GetUserPatternsBean.DataBean patternsBean : dataList) {
                            patternsBean.getPattern_id();
                        }
                    }
                    timeProgrameTypeBaseAdapter.setNewData(dataList);
                }
                timeProgrameTypeBaseAdapter.notifyDataSetChanged();
                // Called on both success and failure, so the refresh spinner never stays on after
                // a request finishes.
                setAdapterRefresh();
            }

            @Override
            public void onFailError(int code, String msg) {
                setAdapterRefresh();
            }
        });
    }

    /**
     * Closes the screen and is wired to the back layout's click by the view binding.
     */
    public void onViewClicked() {
        this.finish();
    }

    /**
     * 结束加载
     */
    private void setAdapterRefresh() {
        timeProgrameTypeBaseAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
