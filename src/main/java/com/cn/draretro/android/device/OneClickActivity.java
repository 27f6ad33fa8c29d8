/*
 * Lists the user's patterns from the server and lets the user open one or delete it. Opening a row
 * starts `PatternParticularsActivity` with that pattern and closes this screen. Delete asks for
 * confirmation, sends the delete request and, on success, reloads the list, which builds a new
 * adapter. Each load replaces `dataList`, and the row click handlers read it by position. The
 * all-on and all-off buttons only show a toast. Failed load and delete requests are ignored, so
 * the list stays as it was.
 */
package com.cn.draretro.android.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.OneClickBaseAdapter;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.ContactMethod;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class OneClickActivity extends BaseActivity {

    LinearLayout llBack;
    RecyclerView rlvOneClick;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout heandTitleBackLayout;
    RelativeLayout oneClickOnLayout;
    RelativeLayout oneClickOffLayout;
    ListView oneClickListview;
    View notDataView;
    /**
     * Replaced by the list from each successful load. Click positions are read from this field, so
     * they always refer to the most recent response.
     */
    private List<GetUserPatternsBean.DataBean> dataList = new ArrayList<>();
    OneClickBaseAdapter oneClickBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_click);

    }

    @Override
    protected void initView() {
        llBack = (LinearLayout) F(R.id.ll_one_click_back);
        rlvOneClick = (RecyclerView) F(R.id.rlv_one_click);
        mSwipeRefreshLayout = (SwipeRefreshLayout) F(R.id.srl_one_click);
        heandTitleBackLayout = (RelativeLayout) F(R.id.heand_title_back_layout);
        oneClickOnLayout = (RelativeLayout) F(R.id.one_click_on_layout);
        oneClickOffLayout = (RelativeLayout) F(R.id.one_click_off_layout);
        oneClickListview = (ListView) F(R.id.one_click_listview);
        // Inflated against the RecyclerView's parent so it gets that parent's layout params, but
        // it is not attached. The adapter shows it only when a load returns zero patterns.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rlvOneClick.getParent(), false);
    }

    @Override
    protected void bindEvent() {
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setOnClickListener(this);
        oneClickOnLayout.setOnClickListener(this);
        oneClickOffLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initGetUserPatterns();
        // Applies the night-mode background to the outer layout after the first load request has
        // been sent.
        ContactMethod.setViewNightBack(mContext, llBack);

    }

    private void initAdapter(GetUserPatternsBean getUserPatternsBean) {
        dataList = getUserPatternsBean.getData();
        oneClickBaseAdapter = new OneClickBaseAdapter(dataList);
        rlvOneClick.setLayoutManager(new LinearLayoutManager(mContext));
        // The empty view is set only on a zero-length list. A non-empty reload gets a new adapter,
        // which starts without it.
        if (dataList.size() == 0) {//没有数据
            oneClickBaseAdapter.setEmptyView(notDataView);
        }
        rlvOneClick.setAdapter(oneClickBaseAdapter);
        oneClickBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.ll_item_one_click) {
                // The id is sent as text, along with the whole row object under "dataBean". This
                // screen then finishes, so going back from the details screen skips this list.
                int pattern_id = this.dataList.get(position).getPattern_id();
                Intent intent = new Intent(OneClickActivity.this, PatternParticularsActivity.class);
                intent.putExtra("pattern_id", String.valueOf(pattern_id));
                intent.putExtra("dataBean", this.dataList.get(position));
                startActivity(intent);
                this.finish();
            } else if (id == R.id.one_click_status_delete_layout) {
                new CommomDialog(mContext, R.style.dialog, getString(R.string.delete_mode), (dialogx, confirm) -> {
                    // The dialog is dismissed and the delete is sent only on confirm. The row id
                    // is read at that moment, from the current `dataList`.
                    if (confirm) {
                        dialogx.dismiss();
                        int pattern_id = dataList.get(position).getPattern_id();
                        deletePattern("" + pattern_id);
                    }
                }).setTitle(getString(R.string.tip_tips)).show();
            }
        });
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                this.finish();
                break;
            case R.id.one_click_on_layout:
                // Both buttons only show a toast and send no request.
                Toast.makeText(mContext, "全开", Toast.LENGTH_SHORT).show();
                break;
            case R.id.one_click_off_layout:
                Toast.makeText(mContext, "全关", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void initGetUserPatterns() {
        // A failed request leaves the current adapter and list untouched.
        DeviceNetworkRequest.loadRequestPatternGetUserPatterns("0", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                GetUserPatternsBean getUserPatternsBean = GsonUtil.gson().fromJson(data, GetUserPatternsBean.class);
                initAdapter(getUserPatternsBean);
            }

            @Override
            public void onFailError(int code, String msg) {

            }
        });
    }

    private void deletePattern(String patternId) {
        DeviceNetworkRequest.loadRequestPatternDelete(patternId, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                // A successful delete reloads the list from the server rather than removing the
                // row locally.
                initGetUserPatterns();
            }

            @Override
            public void onFailError(int code, String msg) {

            }
        });
    }

}
