/*
 * Shows the user's scene patterns in a draggable list and lets the user add, rename, delete,
 * reorder and open them through DeviceNetworkRequest calls. onResume schedules refresh, which
 * fetches the list and fills or rebuilds the adapter. Each successful rename or delete calls
 * refresh again, so the screen reloads the server's list after those changes. Ending a drag posts
 * the whole current order back to the server. The Edit/Done header text toggles isDelete, and both
 * processClick and initAdapter set the adapter's delete flag to the inverse of isDelete.
 */
package com.cn.draretro.android.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.PatternParticularsActivity;
import com.cn.draretro.android.me.adapter.MePatternSettingsBaseAdapter;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.StateButton;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.google.gson.Gson;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MePatternSettingsActivity extends BaseActivity {

    RecyclerView rlvMePatternSettings;
    RelativeLayout heandTitleBackLayout;
    TextView heandTitleRightText;
    StateButton mePatternSettingsAddBtn;
    MePatternSettingsBaseAdapter mePatternSettingsBaseAdapter;
    TextView tvTitle;
    View notDataView;
    LinearLayout llBack;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Edit-mode flag. It is true while the header shows Done and the add button is hidden, and the
     * adapter receives its inverse through setDelete.
     */
    private boolean isDelete = false;

    /**
     * Replaced with a new list on each successful fetch. The click, drag and delete handlers all
     * index into it by adapter position, so its order must match the rows on screen.
     */
    List<GetUserPatternsBean.DataBean> dataList;
    /**
     * Set to the dragged item's pattern id when a drag starts.
     */
    int pattern_id = 0;
    ListView meListView;
    public static boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_pattern_settings);
        // Builds the adapter before any data has been fetched; initGetUserPatterns later fills
        // this adapter or replaces it.
        initAdapter();

    }

    @Override
    protected void initView() {
        tvTitle = (TextView) F(R.id.tv_heand_title_layout_title_text);
        rlvMePatternSettings = (RecyclerView) F(R.id.rlv_me_patter_setting);
        heandTitleBackLayout = (RelativeLayout) F(R.id.heand_title_back_layout);
        heandTitleRightText = (TextView) F(R.id.heand_title_right_text);
        mePatternSettingsAddBtn = (StateButton) F(R.id.me_pattern_settings_add_btn);
        meListView = (ListView) F(R.id.me_listview);
        // Inflated against the RecyclerView's parent without attaching it. The adapter shows it as
        // its empty view when the fetched list is empty or the fetch fails.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rlvMePatternSettings.getParent(), false);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("场景设置");
    }

    @Override
    protected void bindEvent() {
        llBack = (LinearLayout) F(R.id.ll_me_pattern_settings_back);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        heandTitleRightText.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setOnClickListener(this);
        heandTitleRightText.setOnClickListener(this);
        mePatternSettingsAddBtn.setOnClickListener(this);
        heandTitleRightText.setText("编辑");
    }

    @Override
    protected void initData() {
        ContactMethod.setViewNightBack(mContext, llBack);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            // Toggles edit mode. Calling setNewData with the same list makes the adapter rebind
            // every row, so the new delete flag takes effect on screen.
            case R.id.heand_title_right_text:
                if (isDelete) {
                    mePatternSettingsAddBtn.setVisibility(View.VISIBLE);
                    heandTitleRightText.setText("编辑");
                    mePatternSettingsBaseAdapter.setDelete(true);
                    isDelete = false;
                } else {
                    mePatternSettingsAddBtn.setVisibility(View.GONE);
                    heandTitleRightText.setText("完成");
                    mePatternSettingsBaseAdapter.setDelete(false);
                    isDelete = true;
                }
                mePatternSettingsBaseAdapter.setNewData(dataList);
                break;
            // The name entered in the dialog goes to addPattern, which opens the new pattern's
            // detail screen on success.
            case R.id.me_pattern_settings_add_btn:
                new UpdateNameDialogView(mContext, "添加模式", null,
                        R.style.transparentFrameWindowStyle)
                        .setOnClickBottomListener(patternName -> {
                            addPattern(patternName);
                        }).show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Waits 800 ms before fetching. The Handler is created on the main thread, so the runnable
        // already runs there and runOnUiThread calls refresh directly.
        new Handler().postDelayed(() -> {
            runOnUiThread(this::refresh);
        }, 800);
    }

    private void addPattern(String patternName) {
        DeviceNetworkRequest.loadRequestPatternAdd(patternName, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String s) {
                // The response body is parsed as a single pattern and handed to
                // PatternParticularsActivity, which opens right after creation.
                GetUserPatternsBean.DataBean bean = GsonUtil.gson().fromJson(s, GetUserPatternsBean.DataBean.class);
                Intent intent = new Intent(mContext, PatternParticularsActivity.class);
                intent.putExtra("dataBean", bean);
                startActivity(intent);

            }

            @Override
            public void onFailError(int i, String s) {
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initGetUserPatterns() {
        // Requests the user's patterns with the argument "0" and rebuilds dataList from the
        // response.
        DeviceNetworkRequest.loadRequestPatternGetUserPatterns("0", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String s) {
                dataList = new ArrayList<>();
                GetUserPatternsBean bean = GsonUtil.gson().fromJson(s, GetUserPatternsBean.class);
                dataList.addAll(bean.getData());
                // An empty result keeps the current adapter and shows notDataView. A non-empty
                // result builds a fresh adapter around the new list, which also re-attaches drag
                // support.
                if (dataList.size() == 0) {

                    mePatternSettingsBaseAdapter.setNewData(dataList);
                    mePatternSettingsBaseAdapter.setEmptyView(notDataView);
                } else {
                    initAdapter();
                }
                mePatternSettingsBaseAdapter.notifyDataSetChanged();
                setAdapterRefresh();

            }

            @Override
            public void onFailError(int i, String s) {
                // A 401 failure leaves the list as it is and does not show the empty view.
                if (i != 401) {
                    mePatternSettingsBaseAdapter.setEmptyView(notDataView);
                }
                setAdapterRefresh();
            }
        });
    }

    OnItemDragListener listener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            // pos indexes dataList directly, so this relies on the adapter rows being in
            // dataList's order.
            pattern_id = dataList.get(pos).getPattern_id();

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            HashMap<String, Object> param = new HashMap<>();
            ArrayList list = new ArrayList<HashMap>();
            // Sends every pattern's position, not just the moved one, with sort numbers starting
            // at 1. For patterns with ids 7, 3 and 9 in that order, the "sorts" array pairs
            // pattern_id 7 with sort 1, 3 with sort 2 and 9 with sort 3.
            for (int i = 0; i < dataList.size(); i++) {
                HashMap map = new HashMap();
                map.put("pattern_id", dataList.get(i).getPattern_id());
                map.put("sort", i + 1);
                list.add(map);
            }
            param.put("sorts", list);
            DeviceNetworkRequest.loadRequestPatternSort(new Gson().toJson(param), new RequestNetworkReturn<String>() {
                @Override
                public void onSuccessResult(String s) {
                    Toast.makeText(mContext, "更新成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailError(int i, String s) {

                    Toast.makeText(mContext, "" + s, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    private void initAdapter() {
        rlvMePatternSettings.setLayoutManager(new LinearLayoutManager(mContext));
        mePatternSettingsBaseAdapter = new MePatternSettingsBaseAdapter(dataList);
        rlvMePatternSettings.setAdapter(mePatternSettingsBaseAdapter);
        // Sets the adapter's delete flag to the inverse of isDelete, so a rebuild during edit mode
        // keeps the same row state.
        mePatternSettingsBaseAdapter.setDelete(isDelete == false ? true : false);

        ItemDragAndSwipeCallback buttonCallback = new ItemDragAndSwipeCallback(mePatternSettingsBaseAdapter);
        // Detaches the previous helper first. Otherwise each rebuild would leave an older
        // ItemTouchHelper handling gestures on the same RecyclerView.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper helper = new ItemTouchHelper(buttonCallback);
        itemTouchHelper = helper;
        helper.attachToRecyclerView(rlvMePatternSettings);

        // Drags start from the row view with id ll_item_one_click, and the third argument makes
        // that view start a drag on long press.
        mePatternSettingsBaseAdapter.enableDragItem(helper, R.id.ll_item_one_click, true);
        mePatternSettingsBaseAdapter.setOnItemDragListener(listener);
        rlvMePatternSettings.setAdapter(mePatternSettingsBaseAdapter);
        mePatternSettingsBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.one_click_pattern:
                    // Captures all of the row's current fields, so the update request sends them
                    // back unchanged and only the name differs.
                    String pattern_name = dataList.get(position).getPattern_name();
                    int pattern_id = dataList.get(position).getPattern_id();
                    int device_type = dataList.get(position).getDevice_type();
                    int sort = dataList.get(position).getSort();
                    int pattern_type = dataList.get(position).getPattern_type();
                    new UpdateNameDialogView(mContext, 3, pattern_name,
                            R.style.transparentFrameWindowStyle)
                            .setOnClickBottomListener(patternName ->
                                    initUpdateName(pattern_id, patternName, device_type, sort, pattern_type)).show();
                    break;

                case R.id.one_click_status_delete_layout:
                    String pattern_name1 = dataList.get(position).getPattern_name();
                    new DialogPopView(mContext, R.style.transparentFrameWindowStyle)
                            .setOneStr("确认是否删除 " + pattern_name1)
                            .setTwoStr("确认删除")
                            .setTwoColor(R.color.color_F04B4D)
                            .setThreeStr(getString(R.string.lang_dialog_cancel))
                            .setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                                @Override
                                public void onOneBtnClick() {

                                }

                                @Override
                                public void onTwoBtnClick() {
                                    // The id is read when the confirm button is tapped, using the
                                    // position captured when the dialog opened.
                                    deletePattern(String.valueOf(dataList.get(position).getPattern_id()));
                                }
                            })
                            .show();
                    break;

                // Tapping the row body opens its detail screen and passes the whole bean as an
                // extra.
                case R.id.ll_item_one_click:
                    Intent intent = new Intent(MePatternSettingsActivity.this, PatternParticularsActivity.class);
                    intent.putExtra("dataBean", dataList.get(position));
                    MePatternSettingsActivity.this.startActivity(intent);
                    break;
            }
        });


    }

    private void initUpdateName(int pattern_id, String pattern_name, int device_type, int sort, int pattern_type) {
        DeviceNetworkRequest.loadRequestPatternUdpate(pattern_id, pattern_name, device_type, sort, pattern_type, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String s) {
                try {
                    // Refetches the list, so the renamed entry shows the name the server now
                    // holds.
                    refresh();
                    Toast.makeText(mContext, "名称修改成功！", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int i, String s) {
                Toast.makeText(mContext, "" + s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    final void deletePattern(String patternId) {
        DeviceNetworkRequest.loadRequestPatternDelete(patternId, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String s) {
                mePatternSettingsBaseAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                // On success the list is reloaded from the server rather than the row being
                // removed locally.
                refresh();
            }

            @Override
            public void onFailError(int i, String s) {
                // On failure the add button returns to the state that matches the current edit
                // mode.
                mePatternSettingsAddBtn.setVisibility(isDelete ? View.GONE : View.VISIBLE);
                mePatternSettingsBaseAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refresh() {
        initGetUserPatterns();

    }

    private void setAdapterRefresh() {

    }

    private void initRefreshLayout() {

    }

}
