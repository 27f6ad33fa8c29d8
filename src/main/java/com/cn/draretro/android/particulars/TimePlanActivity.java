/*
 * Loads the time plans for a group or device, shows them sorted by start time, and lets the user
 * bind, unbind or delete each one. Callers start the screen through launch with a MAC, a group id
 * and optionally a bdev index. onCreate reads these extras, sets up the header and creates an
 * adapter over an empty list. onResume reloads the list from the server every time the screen
 * becomes visible. The adapter reports toggles and delete requests back through the
 * onTimeItemListener methods, which send the matching request; a successful delete also reloads
 * the list.
 */
package com.cn.draretro.android.particulars;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.TimeProgrameSettingActivity;
import com.cn.draretro.android.device.bean.TimePlanFindUserIdBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.particulars.adapter.TimePlanBaseAdapter;
import com.cn.draretro.android.particulars.bean.TimePlanBean;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.SlideRecyclerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class note：计划
 * 展示页
 */

public class TimePlanActivity extends BaseActivity implements TimePlanBaseAdapter.onTimeItemListener {

    /**
     * Widgets are used in onCreate right after ButterKnife.bind, so that call must have set them.
     */
    RelativeLayout heandTitleBackLayout;
    TextView heandTitleRightText;
    LinearLayout llTimePlanBack;
    RelativeLayout rlTitle;
    SlideRecyclerView rlvTimePlan;
    /**
     * Filled from ContactMethod in onCreate; the list view shows timePanFindUserIdBean instead.
     */
    ArrayList<TimePlanBean> timePlanBeans = new ArrayList<>();
    RelativeLayout heandTitleLayout;
    TextView tvHeandTitleLayoutTitleText;
    /**
     * Empty-state view, inflated once in onCreate and handed to the adapter when a load returns no
     * plans.
     */
    View notDataView;
    View view;
    TextView tvCancel;

    TimePlanBaseAdapter timePlanBaseAdapter;
    /**
     * Request parameters, rebuilt as a new map on every load and every bind toggle.
     */
    private Map<String, String> stringMap;

    /**
     * Copied from the launch Intent in onCreate; any of them is null when its extra was not put,
     * e.g. bdev after the four-argument launch.
     */
    public String fromAllGroup;
    public String group_id;
    public String mac;
    public String bdev;
    public String TypeName;
    public String house_id;
    /**
     * Query key and value chosen in getDate; because they are fields, they keep their last values
     * between calls.
     */
    private String key;
    private String value;

    /**
     * List given to the adapter at construction; each successful load replaces it with the
     * server's list and sorts that list in place.
     */
    List<TimePlanFindUserIdBean.ListBean> timePanFindUserIdBean = new ArrayList<>();


    /**
     * Starts the screen without a bdev, so the later requests carry no bdev parameter.
     */
    public static void launch(Context context, String mac, String group_id, String fromAllGroup) {
        Intent intent = new Intent(context, TimePlanActivity.class);
        intent.putExtra("mac", mac);
        intent.putExtra("group_id", group_id);
        intent.putExtra("fromAllGroup", fromAllGroup);
        ActivityUtil.startActivity(context, intent);
    }

    /**
     * Variant that also passes bdev, which later becomes the bdev parameter prefixed with "bdev0".
     */
    public static void launch(Context context, String mac, String group_id, String fromAllGroup, String bdev) {
        Intent intent = new Intent(context, TimePlanActivity.class);
        intent.putExtra("mac", mac);
        intent.putExtra("group_id", group_id);
        intent.putExtra("fromAllGroup", fromAllGroup);
        intent.putExtra("bdev", bdev);
        ActivityUtil.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_plan);
        ButterKnife.bind(this);

        ContactMethod.setViewNightBack(mContext, llTimePlanBack);

        //标  题
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText(R.string.java_time_programming);

        mac = getIntent().getStringExtra("mac");
        group_id = getIntent().getStringExtra("group_id");
        fromAllGroup = getIntent().getStringExtra("fromAllGroup");
        bdev = getIntent().getStringExtra("bdev");
        //获取缓存中的house_id
        house_id = String.valueOf(PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID));
        //标题关闭界面的控件的显示
        heandTitleBackLayout.setVisibility(View.VISIBLE);


        timePlanBeans = ContactMethod.getTimePlanBeans();


        // Inflated against the list's parent only for layout parameters and not attached (false),
        // so the adapter can place it later.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rlvTimePlan.getParent(), false);
        rlvTimePlan.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with an empty list; data arrives only when onResume runs getDate.
        initAdapter();

        heandTitleRightText.setText("添加");
        heandTitleRightText.setVisibility(View.VISIBLE);
        // Opens the settings screen; when the user comes back, onResume reloads, so a newly added
        // plan shows up.
        heandTitleRightText.setOnClickListener(view -> {
            //跳转至设置页面
            TimeProgrameSettingActivity.launch(mContext);
        });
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
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list on first show and after returning from any other
        // screen.
        getDate();
    }

    private void getDate() {
        // group_id takes priority; e.g. group_id "12" with mac "AA" sends only group_id=12. If
        // both are empty, key and value keep their previous values, which are null on the first
        // call.
        stringMap = new HashMap<>();
        //优先使用group_id查询，group_id为空时再使用mac
        if (!TextUtils.isEmpty(group_id)) {
            key = "group_id";
            value = group_id;
        } else if (!TextUtils.isEmpty(mac)) {
            key = "mac";
            value = mac;
        }

        // A bdev adds a second entry; e.g. bdev "3" adds bdev=bdev03. Without it, only the key
        // chosen above is sent.
        if (!TextUtils.isEmpty(bdev)) {
            stringMap.put(key, value);
            stringMap.put("bdev", "bdev0" + bdev);
        } else {
            stringMap.put(key, value);
        }

        DeviceNetworkRequest.loadRequestTimeplanFindAllBindInfo(stringMap, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {

                // Replaces the shared list with the list from the response.
                TimePlanFindUserIdBean timePanFindUserIdBean = new Gson().fromJson(data, TimePlanFindUserIdBean.class);
                TimePlanActivity.this.timePanFindUserIdBean = timePanFindUserIdBean.list;

                // An empty answer still goes through setNewData so old rows are cleared, and then
                // the empty view is shown.
                if (timePanFindUserIdBean.list.size() == 0) {
                    timePlanBaseAdapter.setNewData(TimePlanActivity.this.timePanFindUserIdBean);
                    timePlanBaseAdapter.setEmptyView(notDataView);
                } else {
                    // The list is sorted before the adapter receives it; the slide menu is closed
                    // so no row stays swiped open after the refresh.
                    userRechargeListSort(TimePlanActivity.this.timePanFindUserIdBean);
                    timePlanBaseAdapter.setNewData(TimePlanActivity.this.timePanFindUserIdBean);
                    timePlanBaseAdapter.notifyDataSetChanged();
                    rlvTimePlan.closeMenu();//关闭可侧滑菜单
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                // A failure shows the server's message and leaves the current rows as they are.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Class note：计划列表排序
     *
     * @param beanList 源数据，按开始时间升序排列
     */
    private static void userRechargeListSort(List<TimePlanFindUserIdBean.ListBean> beanList) {
        // Sorts in place by plan start time, ascending.
        Collections.sort(beanList, new Comparator<TimePlanFindUserIdBean.ListBean>() {

            @Override
            public int compare(TimePlanFindUserIdBean.ListBean b1, TimePlanFindUserIdBean.ListBean b2) {
                // Each comparison creates its own formatter, so no SimpleDateFormat instance is
                // shared between calls.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                try {
                    Date data1 = format.parse(b1.plan.startTime);
                    Date data2 = format.parse(b2.plan.startTime);
                    // Only hours and minutes are parsed, so e.g. "07:30" against "18:00" returns
                    // -1.
                    if (data1.getTime() < data2.getTime()) {
                        return -1;
                    } else if (data1.getTime() > data2.getTime())
                        return 1;
                    else
                        return 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A start time that fails to parse makes the pair compare as equal.
                return 0;
            }
        });
    }

    private void initAdapter() {
        // Registers this activity for the adapter's delete, on/off and item callbacks.
        timePlanBaseAdapter = new TimePlanBaseAdapter(timePanFindUserIdBean);
        timePlanBaseAdapter.setOnTimeItemListener(this);
        rlvTimePlan.setAdapter(timePlanBaseAdapter);
    }

    /**
     * Finishes the screen for the back layout id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                //关闭本界面
                finish();
                break;
        }
    }


    /**
     * Class note：监听点击删除item计划
     */
    @Override
    public void OnDeleteItemListener(TimePlanFindUserIdBean.ListBean dataBean) {

        //弹窗确认删除
        DialogPopView dialogPopView = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
        // Only onTwoBtnClick, the confirm button, deletes the plan; onOneBtnClick does nothing.
        dialogPopView.setOneStr("确认是否删除" + dataBean.plan.title)
                .setTwoStr("确认删除").setTwoColor(R.color.color_F04B4D)
                .setThreeStr(getString(R.string.lang_dialog_cancel))
                .setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                    @Override
                    public void onTwoBtnClick() {
                        initTimeplanDelete(dataBean);
                    }

                    @Override
                    public void onOneBtnClick() {
                    }
                }).show();
    }

    //开关绑定/取消绑定
    @Override
    public void OnItemOnOffListener(int planId, boolean isBind) {
        // Always sends plan_id, group_id and mac, even when one of the last two is null; bdev is
        // added only when present, e.g. bdev "1" gives bdev01.
        stringMap = new HashMap<>();
        stringMap.put("plan_id", String.valueOf(planId));
        stringMap.put("group_id", group_id);
        stringMap.put("mac", mac);


        if (!TextUtils.isEmpty(bdev)) {

            stringMap.put("bdev", "bdev0" + bdev);
        }

        // isBind picks the bind or the cancel-bind request; neither success reloads the list.
        if (isBind) {
            DeviceNetworkRequest.loadRequestTimeplanBind(stringMap, new RequestNetworkReturn<String>() {
                @Override
                public void onSuccessResult(String data) {
                    Toast.makeText(mContext, "关联成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailError(int code, String msg) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            DeviceNetworkRequest.loadRequestTimeplanCancelBind(stringMap, new RequestNetworkReturn<String>() {
                @Override
                public void onSuccessResult(String data) {
                    Toast.makeText(mContext, "取消关联成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailError(int code, String msg) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Plain item clicks are ignored.
     */
    @Override
    public void OnItemListener(TimePlanFindUserIdBean.ListBean dataBean) {
    }


    private void initTimeplanDelete(TimePlanFindUserIdBean.ListBean dataBean) {
        // The delete request carries only the plan id.
        DeviceNetworkRequest.loadRequestTimeplanDelete(String.valueOf(dataBean.plan.planId), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                // Reloads from the server so the deleted row disappears, then shows the
                // confirmation.
                getDate();
                Toast.makeText(mContext, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
