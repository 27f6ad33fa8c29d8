/*
 * Lists the user's time plans as scenes, sorted by start time, and lets the user add, edit or
 * delete them. initView looks up the header and list views, builds the adapter over mlist and
 * inflates the empty view. onResume then asks the server for the plans whenever the fragment
 * resumes, and each reply replaces mlist and the adapter data together. Deleting goes through a
 * confirmation dialog and a delete request, then refresh, which rebuilds the adapter and reloads.
 * initData separately rotates the scene background through three images, keeping its place in
 * preferences.
 */
package com.cn.draretro.android.home;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.device.TimeProgrameSettingActivity;
import com.cn.draretro.android.me.adapter.MeTimeProgrammingBaseAdapter;
import com.cn.draretro.android.me.bean.TimePlanNewBean;
import com.cn.draretro.android.me.bean.TimePlanProgrameBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.NumberUtils;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.SlideRecyclerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 场景模式
 */

public class SceneFragment extends BaseFragment {


    RelativeLayout heandTitleBackLayout;
    TextView tvHeandTitleLayoutTitleText;
    ImageView ivHeadTitleRightImg;
    TextView heandTitleRightText;
    RelativeLayout heandTitleLayout;
    RelativeLayout rlTitle;
    SlideRecyclerView rlvMeTime;
    LinearLayout llTimeProgrammingBack;
    ImageView ivSceneBack;

    /**
     * The delete and edit callbacks index this list by adapter position, so it has to match the
     * adapter's data and order. Each reload replaces it with a new list and hands that same list
     * to the adapter.
     */
    private List<TimePlanNewBean.ListBean> mlist = new ArrayList<>();
    private MeTimeProgrammingBaseAdapter meTimeProgrammingBaseAdapter;
    /**
     * 没有数据
     */
    View notDataView;

    /**
     * Holds the most recent parsed reply from initTimeplanFindUserId.
     */
    TimePlanNewBean TimePlanNewBean;

    @Override
    protected void initView(View rootView) {
        tvHeandTitleLayoutTitleText = (TextView) F(R.id.tv_heand_title_layout_title_text);
        heandTitleBackLayout = (RelativeLayout) F(R.id.heand_title_back_layout);
        heandTitleRightText = (TextView) F(R.id.heand_title_right_text);
        rlvMeTime = (SlideRecyclerView) F(R.id.rlv_me_time);
        llTimeProgrammingBack = (LinearLayout) F(R.id.ll_time_programming_back);
        ivHeadTitleRightImg = (ImageView) F(R.id.heand_title_right_img);
        ivSceneBack = (ImageView) F(R.id.iv_scene_back);
        ivHeadTitleRightImg = (ImageView) F(R.id.heand_title_right_img);

        initAdapter();
        // Inflated against the header's parent only to get matching layout params. Passing false
        // keeps it detached until the callbacks hand it to the adapter through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) heandTitleBackLayout.getParent(), false);
        // Starts in list mode: title and add text shown, list visible, and both the right-hand
        // image and the scene background hidden.
        tvHeandTitleLayoutTitleText.setText("场景列表");
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        heandTitleRightText.setVisibility(View.VISIBLE);
        rlvMeTime.setVisibility(View.VISIBLE);
        ivHeadTitleRightImg.setVisibility(View.GONE);
        ivSceneBack.setVisibility(View.GONE);
        // Tapping the right-hand image puts the header and list back into that same list mode.
        ivHeadTitleRightImg.setOnClickListener(v -> {
            heandTitleRightText.setVisibility(View.VISIBLE);
            rlvMeTime.setVisibility(View.VISIBLE);
            ivHeadTitleRightImg.setVisibility(View.GONE);
            ivSceneBack.setVisibility(View.GONE);
            tvHeandTitleLayoutTitleText.setText("场景列表");
        });

        heandTitleRightText.setOnClickListener(this);
        heandTitleLayout.setBackgroundColor(getColorByThemeAttr(mContext, R.attr.main_color_2, Color.WHITE));
        llTimeProgrammingBack.setBackgroundColor(getColorByThemeAttr(mContext, R.attr.main_color_2, Color.WHITE));

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_scene;
    }

    @Override
    protected void bindEvent() {
        heandTitleBackLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        heandTitleRightText.setText(getString(R.string.add));

        // blTheme picks the _w variant of each background image.
        boolean blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        Log.e("blTheme", "initData: " + blTheme);

        // Cycles the background on each call. A stored 0 shows image 1 and stores 1, and 1 shows
        // image 2 and stores 2. Any other value shows image 3 and stores 0, so four calls show 1,
        // 2, 3, 1. A missing key reads as 0.
        int type = PreferencesUtils.getInt(mContext, "scene_type",0);
        if (type == 0) {
            ivSceneBack.setBackgroundResource(blTheme ? R.mipmap.icon_scane_1_w : R.mipmap.icon_scane_1);
            PreferencesUtils.putInt(mContext, "scene_type",(type + 1));
        }else if (type == 1) {
            ivSceneBack.setBackgroundResource(blTheme ? R.mipmap.icon_scane_2_w : R.mipmap.icon_scane_2);
            PreferencesUtils.putInt(mContext, "scene_type",(type + 1));
        } else {
            ivSceneBack.setBackgroundResource(blTheme ? R.mipmap.icon_scane_3_w : R.mipmap.icon_scane_3);
            PreferencesUtils.putInt(mContext, "scene_type",0);
        }



    }

    @Override
    public void notifyUpdate(NotifyObject notifyObject) {
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            // The add text opens the settings screen without a plan; editing passes the chosen
            // plan instead.
            case R.id.heand_title_right_text:
                TimeProgrameSettingActivity.launch(mContext);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
            // Reloading here brings the list up to date after returning from the add or edit
            // screen.
            initTimeplanFindUserId();

    }

    /**
     * 查询用户下的时间计划编程
     */
    public void initTimeplanFindUserId() {
        DeviceNetworkRequest.loadRequestTimeplanFindUserId(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                // Any exception while parsing or copying is caught and printed, and the previous
                // list stays on screen. For example, a reply without a list makes the ArrayList
                // copy throw.
                try {
                    TimePlanNewBean = new Gson().fromJson(result, TimePlanNewBean.class);
                    mlist = new ArrayList<>(TimePlanNewBean.list);
                    // An empty reply still goes through setNewData, so old rows are cleared before
                    // the empty view is set.
                    if (mlist.size() == 0) {
                        meTimeProgrammingBaseAdapter.setNewData(mlist);
                        meTimeProgrammingBaseAdapter.setEmptyView(notDataView);
                    } else {
                        // Sorting before setNewData keeps adapter positions equal to the mlist
                        // positions that the click callbacks read.
                        userRechargeListSort(mlist);
                        meTimeProgrammingBaseAdapter.setNewData(mlist);
                        meTimeProgrammingBaseAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int rtnCode, String errMsg) {
                // A 401 leaves the list untouched; any other error code gives the adapter the
                // empty view.
                if (rtnCode != 401) {
                    meTimeProgrammingBaseAdapter.setEmptyView(notDataView);
                } else {
                    return;
                }
                return;
            }
        });
    }


    /**
     * 排序算法
     */
    private void userRechargeListSort(List<TimePlanNewBean.ListBean> list) {
        // Orders plans by timePlan.startTime read as HH:mm, earliest first, so 08:30 against 17:05
        // returns -1. If either time fails to parse, the pair counts as equal. Plans with the same
        // start time keep the server's order, because Collections.sort is stable.
        Collections.sort(list, new Comparator<TimePlanNewBean.ListBean>() {
            @Override
            public int compare(TimePlanNewBean.ListBean o1, TimePlanNewBean.ListBean o2) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                try {
                    Date date1 = format.parse(o1.timePlan.startTime);
                    Date date2 = format.parse(o2.timePlan.startTime);
                    if (date1.getTime() < date2.getTime()) {
                        return -1;
                    } else if (date1.getTime() > date2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }


    /**
     * Runs from initView and again from refresh. Each call creates a new adapter over the current
     * mlist and attaches it with a fresh layout manager, so the empty view set on an earlier
     * adapter does not carry over.
     */
    private void initAdapter() {
        meTimeProgrammingBaseAdapter = new MeTimeProgrammingBaseAdapter(mlist);
        rlvMeTime.setLayoutManager(new LinearLayoutManager(mContext));
        rlvMeTime.setAdapter(meTimeProgrammingBaseAdapter);
        meTimeProgrammingBaseAdapter.setOnDeleteTimeItem(position -> {
            NumberUtils.toChinese(position + 1);
            // The plan is read when the delete control is tapped, so the dialog and the request
            // both use the item at that position then.
            TimePlanProgrameBean bean = mlist.get(position).timePlan;
            CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, "确实是否删除 " + bean.title, (dialog1, confirm) -> {
                // Only a confirmed dialog sends the delete; dismissing it does nothing.
                if (confirm) {
                    initTimeplanDelete(bean);
                }
            }).setTitle(getResources().getString(R.string.lang_dialog_title)).setPositiveButton("确认删除");
            dialog.show();

        });

        meTimeProgrammingBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Tapping an item's settings area opens the editor with both the plan and its
                // whole list entry.
                case R.id.ll_item_me_pattern_settings_layout:
                    //修改
                    TimeProgrameSettingActivity.launch(mContext, mlist.get(position).timePlan,mlist.get(position));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 时间计划删除
     */
    private void initTimeplanDelete(TimePlanProgrameBean timePlanProgrameBean) {
        // The server identifies the plan by planId, sent as a string. On success the list is
        // rebuilt and reloaded. On failure only the server's message is shown and the list stays
        // as it was.
        DeviceNetworkRequest.loadRequestTimeplanDelete(String.valueOf(timePlanProgrameBean.planId), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                Toast.makeText(mContext, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                refresh();
            }

            @Override
            public void onFailError(int rtnCode, String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refresh() {
        // The new adapter starts with the current mlist, so the deleted row stays visible until
        // the reload reply replaces the data.
        initAdapter();
        initTimeplanFindUserId();
    }

    private void setAdapterRefresh() {
        meTimeProgrammingBaseAdapter.setEnableLoadMore(true);
    }


}
