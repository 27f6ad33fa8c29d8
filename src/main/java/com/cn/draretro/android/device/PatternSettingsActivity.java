/*
 * Lists the user's patterns and returns the one tapped to the caller. launch starts this screen
 * for a result and passes the currently selected pattern id. On each onResume the list is reloaded
 * from the server after a short delay, the entry matching that id is flagged, and the list is
 * handed to the adapter. Tapping an item's ll_item_one_click view sends its name and pattern_id
 * back with result code 1001 and closes the screen. The title bar's right-hand text opens a name
 * dialog, creates the pattern on the server and opens PatternParticularsActivity for it; returning
 * from there passes through onResume again, so the list is refreshed.
 */
package com.cn.draretro.android.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.me.adapter.MePatternSettingsAdapter;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class PatternSettingsActivity extends BaseActivity {


    RelativeLayout heandTitleBackLayout;
    RecyclerView settingRecyclerview;
    TextView heandTitleRightText, tvTitle;
    View notDataView;


    /**
     * Null until the first successful load. After that it is the same list object that was given
     * to the adapter, so the item click handler can use adapter positions as indexes into it
     * directly.
     */
    private List<GetUserPatternsBean.DataBean> dataList;
    private MePatternSettingsAdapter mePatternSettingsAdapter;
    /**
     * Pattern id from the type_id extra. It is -1 when the extra is missing, which means no entry
     * is preselected.
     */
    private int typeId;


    /**
     * Uses request code 1001. A pick comes back with result code 1001 and the extras name and
     * pattern_id; leaving with back gives the standard cancelled result with no data.
     */
    public static void launch(Activity activity, int typeId) {
        Intent intent = new Intent(activity, PatternSettingsActivity.class);
        intent.putExtra("type_id", typeId);
        ActivityUtil.startActivityForResult(activity, intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_settings);
        typeId = getIntent().getIntExtra("type_id", -1);
        // Uses settingRecyclerview, so initView must already have assigned it by this point;
        // otherwise setLayoutManager would be called on null.
        initCheckAdapter();
    }


    @Override
    protected void initView() {
        heandTitleBackLayout = (RelativeLayout) F(R.id.heand_title_back_layout);
        heandTitleRightText = (TextView) F(R.id.heand_title_right_text);
        tvTitle = (TextView) F(R.id.tv_heand_title_layout_title_text);
        settingRecyclerview = (RecyclerView) F(R.id.setting_recyclerview);
        tvTitle.setText("时间编程设置");
        heandTitleRightText.setText("添加");
        // Inflated against the list's parent so its layout params fit, but not attached to it. The
        // adapter shows it only after setEmptyView is called.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) settingRecyclerview.getParent(), false);
    }

    @Override
    protected void bindEvent() {
        heandTitleBackLayout.setOnClickListener(this);
        heandTitleRightText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        heandTitleRightText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the front, which is how a newly added pattern
        // appears on return. The request starts 500 ms after resume, and its result goes to the
        // adapter created in onCreate.
        new Handler().postDelayed(() -> runOnUiThread(() -> initGetUserPatterns()),500);

    }

    private void initGetUserPatterns() {
        DeviceNetworkRequest.loadRequestPatternGetUserPatterns("0", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                // A new list on each load replaces the old one, and it is then passed to
                // setNewData, so the field and the adapter stay on the same data.
                dataList = new ArrayList();
                GetUserPatternsBean getUserPatternsBean = GsonUtil.gson().fromJson(result, GetUserPatternsBean.class);
                dataList.addAll(getUserPatternsBean.getData());
                if (dataList.size() == 0) {
                    mePatternSettingsAdapter.setNewData(dataList);
                    mePatternSettingsAdapter.setEmptyView(notDataView);
                } else {
                    // Marks the caller's current pattern. With typeId 3, every entry whose
                    // pattern_id is 3 gets blClick set to true; a typeId of -1 skips the scan.
                    if(typeId!=-1){
                        for(GetUserPatternsBean.DataBean dataBean:dataList){
                            if(dataBean.getPattern_id()==typeId){
                                dataBean.setBlClick(true);
                            }
                        }
                    }
                    mePatternSettingsAdapter.setNewData(dataList);
                    mePatternSettingsAdapter.notifyDataSetChanged();
                }
                ViseLog.e("dataList:" + dataList.toString());
                mePatternSettingsAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onFailError(int code, String msg) {
                // A 401 response shows no empty view and leaves the list as it was; any other
                // failure shows the empty view.
                if (code != 401)
                    mePatternSettingsAdapter.setEmptyView(notDataView);
                mePatternSettingsAdapter.setEnableLoadMore(true);
            }
        });
    }

    private void initCheckAdapter() {
        settingRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // dataList is still null at this point; items arrive later through setNewData.
        mePatternSettingsAdapter = new MePatternSettingsAdapter(dataList);
        settingRecyclerview.setAdapter(mePatternSettingsAdapter);
        mePatternSettingsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the ll_item_one_click child is handled; clicks on other child views do
                    // nothing.
                    case R.id.ll_item_one_click:
                        Intent intent = new Intent();
                        intent.putExtra("name", dataList.get(position).getPattern_name());
                        intent.putExtra("pattern_id", dataList.get(position).getPattern_id());
                        setResult(1001, intent);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.heand_title_right_text:
                new UpdateNameDialogView(mContext, "添加模式", null, R.style.transparentFrameWindowStyle).setOnClickBottomListener(name -> addPattern(name)).show();
                break;
        }
    }

    private void addPattern(String name) {
        DeviceNetworkRequest.loadRequestPatternAdd(name, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                // The add response is parsed as a single pattern entry, not as the list wrapper
                // used when loading, and is passed on whole in the dataBean extra.
                GetUserPatternsBean.DataBean dataBean = GsonUtil.gson().fromJson(result, GetUserPatternsBean.DataBean.class);
                Intent intent = new Intent(mContext,PatternParticularsActivity.class);
                intent.putExtra("dataBean",dataBean);
                startActivity(intent);
            }

            @Override
            public void onFailError(int code, String msg) {
                // On failure the server's message is shown and nothing else changes.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

            }
        });

    }
}
