/*
 * Shows a device's operation log in pages, for the device named by the "mac" extra. `onResume` and
 * pull-to-refresh call `initworkOrdersAll`, which clears the list, resets the page to 1 and loads
 * it. The adapter's load-more trigger calls `loadMore` for page `cur_page`. `setData` advances
 * `cur_page` after every reply it receives. It also ends paging when a page has fewer than
 * `pageSize` rows. A load-more reply is thrown away if a refresh has changed `cur_page` since the
 * request was sent.
 */
package com.cn.draretro.android.device;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.OperationLogAdapter;
import com.cn.draretro.android.device.bean.OperationLogBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.google.gson.Gson;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类注释:操作日志
 */

public class OperationLogActivity extends BaseActivity {

    private RelativeLayout heandTitleBackLayout;
    private TextView tvHeandTitleLayoutTitleText;
    private TextView heandTitleRightText;
    private ImageView heandTitleRightImg;
    private RelativeLayout heandTitleLayout;
    private RelativeLayout rlTitle;
    String mac="";
    String devicetype="";
    private RecyclerView rlvOperationLog;
    OperationLogAdapter operationLogAdapter;
    View notDataView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The number of the next page to request. It starts at 1, is reset to 1 by each full reload
     * and is advanced by `setData` on each reply.
     */
    private int cur_page=1;//当前页
    /**
     * Also the end-of-data test: a reply with fewer than 20 rows is treated as the last page.
     */
    private int pageSize=20;//每页多少条
    /**
     * The adapter's starting data, which is emptied at the start of each full reload.
     */
    private List<OperationLogBean.ListBean> mList=new ArrayList<OperationLogBean.ListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_log);
    }

    @Override
    protected void initView() {
        heandTitleBackLayout = (RelativeLayout) findViewById(R.id.heand_title_back_layout);
        tvHeandTitleLayoutTitleText = (TextView) findViewById(R.id.tv_heand_title_layout_title_text);
        heandTitleRightText = (TextView) findViewById(R.id.heand_title_right_text);
        heandTitleRightImg = (ImageView) findViewById(R.id.heand_title_right_img);
        heandTitleLayout = (RelativeLayout) findViewById(R.id.heand_title_layout);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        rlvOperationLog = findViewById(R.id.rlv_operation_log);
        mSwipeRefreshLayout =findViewById(R.id.refreshLayout);

        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setOnClickListener(v -> OperationLogActivity.this.finish());
        tvHeandTitleLayoutTitleText.setText("操作日志");

        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rlvOperationLog.getParent(), false);

        // The MAC is sent as `device_udid` in every log request.
        mac=getIntent().getStringExtra("mac");
        devicetype=getIntent().getStringExtra("type");

        rlvOperationLog.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        operationLogAdapter=new OperationLogAdapter(mList);
        rlvOperationLog.setAdapter(operationLogAdapter);
        // When the list scrolls to its end, the adapter calls `loadMore` to fetch the page in
        // `cur_page`.
        operationLogAdapter.setOnLoadMoreListener(OperationLogActivity.this::loadMore,rlvOperationLog);
        operationLogAdapter.notifyDataSetChanged();
        initRefreshLayout();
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
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, so returning to it always starts again
        // from page 1.
        initworkOrdersAll();
    }
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> initworkOrdersAll());
    }

    //获取数据
    private void initworkOrdersAll(){
        // Clearing and resetting before the request means a pending load-more reply sees a changed
        // page and is dropped.
        mList.clear();
        cur_page=1;
        Map<String,Object> map=new HashMap<>();
        // The body is a JSON object with `current_page`, `page_size` and `device_udid`, for
        // example page 1 with 20 rows.
        map.put("current_page",cur_page);
        map.put("page_size",pageSize);
        map.put("device_udid",mac);
        DeviceNetworkRequest.getDeviceAPIInstructRecordFind(new Gson().toJson(map), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                try {
                    OperationLogBean operationLogBean = GsonUtil.gson().fromJson(data, OperationLogBean.class);
                    List<OperationLogBean.ListBean> dateList = operationLogBean.list;
                    // `true` replaces the adapter's rows instead of appending, and `setData` moves
                    // `cur_page` to 2.
                    setData(true, dateList);
                    if (dateList == null || dateList.size() == 0) {//没有数据
                        operationLogAdapter.setEmptyView(notDataView);
                    }
                    operationLogAdapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }catch (Exception manyHome){
                    manyHome.printStackTrace();
                    // A reply that cannot be parsed shows the empty view in place of the rows.
                    operationLogAdapter.setEmptyView(notDataView);

                }

            }

            @Override
            public void onFailError(int code, String msg) {
                // On failure the empty view is shown and the spinner is stopped, but `cur_page` is
                // left unchanged.
                operationLogAdapter.setEmptyView(notDataView);
                setAdapterRefresh();
            }
        });

    }

    //初始化加载分页数据
    private void loadMore(){
        // Captures the page sent. If a refresh resets `cur_page` from 3 to 1 before this reply
        // arrives, 3 != 1 and the reply is dropped.
        final int page=cur_page;
        Map<String,Object> map=new HashMap<>();
        map.put("current_page",cur_page);
        map.put("page_size",pageSize);
        map.put("device_udid",mac);
        DeviceNetworkRequest.getDeviceAPIInstructRecordFind(new Gson().toJson(map), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                if (page != cur_page) return;// 页码已被刷新重置, 丢弃该页
                setAdapterRefresh();
                try {
                    OperationLogBean operationLogBean = GsonUtil.gson().fromJson(data, OperationLogBean.class);
                    List<OperationLogBean.ListBean> dateList = operationLogBean.list;
                    // A reply is treated as a full reload only while `cur_page` is still 1,
                    // meaning no page has arrived yet. Any later page is appended.
                    boolean ok=cur_page==1?true:false;
                    setData(ok, dateList);
                    if (dateList == null || dateList.size() == 0) {//没有数据
                        operationLogAdapter.setEmptyView(notDataView);
                    }
                }catch (Exception manyHome){
                    manyHome.printStackTrace();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                // A failed page stops further load-more calls until a refresh re-enables it.
                operationLogAdapter.loadMoreEnd(true);
                operationLogAdapter.setEmptyView(notDataView);
                setAdapterRefresh();
            }
        });
    }

    private void setData(boolean isRefresh, List data) {
        try {
            ViseLog.e("isRefresh:"+isRefresh);
            // Advanced even when the reply is empty or null, so after one empty first page the
            // next request asks for page 2.
            cur_page++;
            // A null list counts as zero rows, so it is neither added nor counted.
            final int size = data == null ? 0 : data.size();
            if (isRefresh) {
                operationLogAdapter.setNewData(data);
            } else {
                if (size > 0) {
                    operationLogAdapter.addData(data);
                }
            }
            // With 20 rows per page, a 20-row reply keeps load-more on for the next page, and a
            // 7-row reply ends paging.
            if (size < pageSize) {
                operationLogAdapter.loadMoreEnd(false);
            } else {
                operationLogAdapter.loadMoreComplete();
                operationLogAdapter.setEnableLoadMore(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void setAdapterRefresh(){
        // Shared end step for replies: load-more is re-enabled and the pull-to-refresh spinner is
        // stopped.
        operationLogAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

}
