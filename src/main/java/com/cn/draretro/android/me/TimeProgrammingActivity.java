/*
 * Shows the user's time plans in a list, fetched from the server and sorted by start time, and
 * lets the user add a plan, open one, switch one on or off, or delete one. onCreate registers with
 * NotifyListenerManager and builds the adapter over mlist. onResume then fetches the plans and
 * hands the sorted list to the adapter, so the list is reloaded each time the screen comes back to
 * the foreground. Row callbacks index mlist by adapter position, so mlist has to be the same list
 * the adapter was last given. Switching a plan sends the whole plan to the server and rolls its
 * status back on failure. Deleting a plan reloads the full list.
 */
package com.cn.draretro.android.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.TimeProgrameSettingActivity;
import com.cn.draretro.android.me.adapter.MeTimeProgrammingBaseAdapter;
import com.cn.draretro.android.me.bean.TimePlanNewBean;
import com.cn.draretro.android.me.bean.TimePlanProgrameBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.NumberUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.SlideRecyclerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TimeProgrammingActivity extends BaseActivity implements INotifyListener {

    LinearLayout llBack;

    /**
     * Backing list of plans. Each successful fetch replaces it with a new list and passes that
     * list to the adapter, so positions reported by the adapter index into it.
     */
    List<TimePlanNewBean.ListBean> mlist = new ArrayList<>();
    MeTimeProgrammingBaseAdapter meTimeProgrammingBaseAdapter;

    TextView heandTitleRightText;
    RelativeLayout heandTitleBackLayout;
    SlideRecyclerView rlvMeTime;
    TextView tvTitle;

    View notDataView;


    /**
     * Passed unchanged to every plan update request; nothing in this class adds to it.
     */
    private ArrayList<Object> macList = new ArrayList<>();
    /**
     * Last parsed server response; its list field supplies the rows.
     */
    TimePlanNewBean TimePlanNewBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_programming);
        registerListener();
        // initAdapter calls setLayoutManager on rlvMeTime, which is only assigned in initView, so
        // initView has to have run before this line.
        initAdapter();
    }
    @Override
    protected void initView() {
        tvTitle = F(R.id.tv_heand_title_layout_title_text);
        heandTitleBackLayout = F(R.id.heand_title_back_layout);
        heandTitleRightText = F(R.id.heand_title_right_text);
        rlvMeTime = F(R.id.rlv_me_time);
        llBack = F(R.id.ll_time_programming_back);
        // Empty-state view, inflated against the header's parent only for layout params, since
        // attach is false. The adapter is given it when a fetch returns no plans or fails.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) heandTitleBackLayout.getParent(), false);
        tvTitle.setText(R.string.java_time_programming);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        heandTitleBackLayout.setOnClickListener(this);
        heandTitleRightText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        heandTitleRightText.setVisibility(View.VISIBLE);
        heandTitleRightText.setText(getString(R.string.add));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume makes the list reflect server state each time the screen comes
        // back into view, not only on first creation.
        initTimeplanFindUserId();
    }


    private void initTimeplanFindUserId() {
        DeviceNetworkRequest.loadRequestTimeplanFindUserId(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String entity) {
                mlist = new ArrayList<>();
                mlist.clear();
                TimePlanNewBean = new Gson().fromJson(entity, com.cn.draretro.android.me.bean.TimePlanNewBean.class);
                mlist.addAll(TimePlanNewBean.list);
                // The new list is sorted before it reaches the adapter, so rows appear in
                // start-time order.
                userRechargeListSort(mlist);
                // Both branches hand the new list to the adapter; the empty view is only set when
                // there are no plans.
                if (mlist.size() == 0) {
                    meTimeProgrammingBaseAdapter.setNewData(mlist);
                    meTimeProgrammingBaseAdapter.setEmptyView(notDataView);
                } else {
                    meTimeProgrammingBaseAdapter.setNewData(mlist);
                }
                meTimeProgrammingBaseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailError(int errorCode, String errorInfo) {
                // A 401 leaves the adapter untouched; any other error code sets the empty view.
                if (errorCode != 401) {
                    meTimeProgrammingBaseAdapter.setEmptyView(notDataView);
                }
            }
        });
    }

    /**
     * Sorts in place by each plan's HH:mm startTime, earliest first; e.g. 07:30 sorts before
     * 18:00. A time that fails to parse, or a null one, throws inside the try and so compares as
     * equal to the other plan.
     */
    private static void userRechargeListSort(List<TimePlanNewBean.ListBean> list) {
        Collections.sort(list, new Comparator<TimePlanNewBean.ListBean>() {

            @Override
            public int compare(TimePlanNewBean.ListBean o1, TimePlanNewBean.ListBean o2) {
                // A new formatter is made per comparison. parse keeps only the time of day on a
                // fixed base day, so comparing getTime orders plans by hour, then minute.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Date date1 = null;
                Date date2 = null;
                try {
                    date1 = sdf.parse(o1.timePlan.startTime);
                    date2 = sdf.parse(o2.timePlan.startTime);
                    if (date1.getTime() < date2.getTime()) {
                        return -1;
                    } else if (date1.getTime() > date2.getTime()) {
                        return 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    private void initAdapter() {
        // Binds the adapter to the current mlist. refresh calls this method again, which replaces
        // the adapter and re-attaches both row callbacks.
        meTimeProgrammingBaseAdapter = new MeTimeProgrammingBaseAdapter(mlist);
        rlvMeTime.setLayoutManager(new LinearLayoutManager(mContext));
        rlvMeTime.setAdapter(meTimeProgrammingBaseAdapter);
        // Delete callback: it takes the plan at the given position and asks for confirmation; only
        // the second button sends the delete request.
        meTimeProgrammingBaseAdapter.setOnDeleteTimeItem(position -> {
            String s = NumberUtils.toChinese(position + 1);
            TimePlanProgrameBean timePlan = mlist.get(position).timePlan;
            DialogPopView dialogPopView = new DialogPopView(mContext, R.style.transparentFrameWindowStyle)
                    .setOneStr("确认是否删除" + timePlan.title)
                    .setTwoStr("确认删除")
                    .setTwoColor(R.color.color_F04B4D)
                    .setThreeStr(getString(R.string.lang_dialog_cancel))
                    .setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                        @Override
                        public void onTwoBtnClick() {
                            // timePlan was captured when the dialog opened, so the request targets
                            // that plan even if mlist is replaced in the meantime.
                            initTimeplanDelete(timePlan);
                        }

                        @Override
                        public void onOneBtnClick() {

                        }
                    });
            dialogPopView.show();
        });


        // Row child clicks: the settings layout opens the plan for editing, and the switch toggles
        // its status.
        meTimeProgrammingBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_item_me_pattern_settings_layout:
                    TimeProgrameSettingActivity.launch(mContext, mlist.get(position).timePlan, mlist.get(position));
                    break;
                case R.id.sb_item_plan_off:
                    // The status flips locally before the request: 0 becomes 1 and any other value
                    // becomes 0. The old value is kept for rollback; e.g. 1 becomes 0, and goes
                    // back to 1 if the request fails.
                    final int previousStatus = mlist.get(position).timePlan.status;
                    if (mlist.get(position).timePlan.status == 0) {
                        mlist.get(position).timePlan.status = 1;
                    } else {
                        mlist.get(position).timePlan.status = 0;
                    }
                    TimePlanProgrameBean timePlan = mlist.get(position).timePlan;
                    // The request carries every field of the plan, not only the status; numeric
                    // fields are turned into strings by concatenation.
                    DeviceNetworkRequest.loadRequestTimeplanUpdate(timePlan.planId + "", timePlan.title, timePlan.startTime, timePlan.week + "", timePlan.status + "", timePlan.patternId + "", timePlan.weekPattern + "", macList, new RequestNetworkReturn<String>() {
                        @Override
                        public void onSuccessResult(String entity) {
                            meTimeProgrammingBaseAdapter.notifyDataSetChanged();
                            setAdapterRefresh();
                        }

                        @Override
                        public void onFailError(int errorCode, String errorInfo) {
                            // Restores the status saved before the flip, because the row was
                            // already changed locally.
                            timePlan.status = previousStatus;
                            meTimeProgrammingBaseAdapter.notifyDataSetChanged();
                            Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
                        }
                    });

                    break;
            }

        });
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.heand_title_right_text:
                // Opens the settings screen without a plan, for creating a new one.
                TimeProgrameSettingActivity.launch(mContext);
                break;
        }
    }

    /**
     * 删除时间计划
     */
    final void initTimeplanDelete(TimePlanProgrameBean timePlanProgrameBean) {
        // The plan id is sent as a string. On success the whole list is rebuilt through refresh
        // rather than one row being removed.
        DeviceNetworkRequest.loadRequestTimeplanDelete(String.valueOf(timePlanProgrameBean.planId), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String entity) {
                refresh();
                Toast.makeText(mContext, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int errorCode, String errorInfo) {
                Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refresh() {
        // Builds a fresh adapter with its callbacks and attaches it, then fetches the plans again
        // into it.
        initAdapter();
        initTimeplanFindUserId();
    }


    final void setAdapterRefresh() {
        // Turns load-more back on for the adapter after a status update succeeds.
        meTimeProgrammingBaseAdapter.setEnableLoadMore(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from NotifyListenerManager so the manager no longer holds this activity once
        // it is destroyed.
        unRegisterListener();
    }

    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    @Override
    public void notifyUpdate(NotifyObject notifyObj) {
        // Notifications reach this activity but lead to no action here.
        int what = notifyObj.what;
    }
}
