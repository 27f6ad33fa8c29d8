/*
 * Shows the current house's device groups in a list and lets the user add, rename and delete them
 * through server requests. initData reads the house id and the intent extras, then
 * initFindUserGroup fetches the groups, rebuilds mlist and hands it to the adapter. Add, rename
 * and delete each call that same method again when the server accepts them, so the list is always
 * rebuilt from the server instead of edited locally. The right-hand title text toggles an edit
 * mode, tracked by isDelete, that hides the add button and puts the adapter into its deletion
 * state. Pull-to-refresh and a "deleteGroup" preference flag checked in onResume also trigger a
 * reload.
 */
package com.cn.draretro.android.device;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.GroupingBaseAdapter;
import com.cn.draretro.android.device.bean.FindUserGroupBean;
import com.cn.draretro.android.home.DeviceHomeFragment;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObjCode;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.TimePlanActivity;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.StateButton;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组设置
 */

public class GroupingSettingsActivity extends BaseActivity {

    TextView tvTitle;
    RecyclerView rlvGroupingSettings;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout llBack;
    RelativeLayout heandTitleBackLayout;
    TextView heandTitleRightText;
    StateButton groupingAddBtn;
    /**
     * Replaced with a new list on every load rather than cleared. The click listeners read this
     * field when a click happens, so a row position always indexes the list most recently given to
     * the adapter.
     */
    private List<GroptingBean> mlist = new ArrayList<>();
    GroupingBaseAdapter groupingBaseAdapter;
    /**
     * True while edit mode is off, when the right title text reads 编辑. False while it is on, when
     * the text reads 完成 and the add button is hidden.
     */
    private boolean isDelete = true;
    /**
     * House whose groups are listed and to which new groups are added. It is read from preferences
     * in initData before the first request.
     */
    private int houseId;
    View notDataView;
    /**
     * Both come from the launching intent. When type is 1, the group named 全部 shows num as its
     * device count instead of the number of items the server returned for it.
     */
    private int type = 0;
    private String num = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouping_settings);
        // initAdapter and initRefreshLayout use the RecyclerView and SwipeRefreshLayout that
        // initView looks up, so they need those fields set. Any exception here is printed and not
        // rethrown, so the screen still opens.
        try {
            initAdapter();
            initRefreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) F(R.id.tv_heand_title_layout_title_text);
        rlvGroupingSettings = (RecyclerView) F(R.id.rlv_grouping_setting);
        mSwipeRefreshLayout = (SwipeRefreshLayout) F(R.id.srl_grouping_setting);
        llBack = (LinearLayout) F(R.id.ll_grouping_setting_back);
        heandTitleBackLayout = (RelativeLayout) F(R.id.heand_title_back_layout);
        heandTitleRightText = (TextView) F(R.id.heand_title_right_text);
        groupingAddBtn = (StateButton) F(R.id.grouping_add_btn);
        // Inflated against the RecyclerView's parent only to get layout params; the false argument
        // keeps it detached. Its text is then set to the no-groups prompt.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rlvGroupingSettings.getParent(), false);
        TextView textView = (TextView) notDataView.findViewById(R.id.tv_kong_text);
        textView.setText(R.string.java_not_grouped_add);
    }

    @Override
    protected void bindEvent() {

        heandTitleBackLayout.setVisibility(View.VISIBLE);
        heandTitleRightText.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setOnClickListener(this);
        heandTitleRightText.setOnClickListener(this);
        groupingAddBtn.setOnClickListener(this);
        heandTitleRightText.setText("编辑");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.java_group_management);
    }

    @Override
    protected void initData() {
        ContactMethod.setViewNightBack(mContext, llBack);
        houseId = PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID);
        // If reading the extras throws, num and type keep their field defaults of "0" and 0.
        try {
            num = getIntent().getStringExtra("num");
            type = getIntent().getIntExtra("type", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initFindUserGroup();
    }

    private void initFindUserGroup() {
        // Asks for the groups of houseId, with a fixed second argument of "1". The success path, a
        // caught exception and the failure callback each end in setAdapterRefresh, which stops the
        // pull-to-refresh spinner.
        DeviceNetworkRequest.loadRequestFindUserGroup(String.valueOf(houseId), "1", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                ViseLog.e("finduserGroup---GroupginSettingActivity");
                FindUserGroupBean bean = GsonUtil.gson().fromJson(result, FindUserGroupBean.class);
                try {
                    // A null data list is treated as empty, which gives an empty mlist and an
                    // empty adapter.
                    List<FindUserGroupBean.DataBean> data = bean.getData() != null ? bean.getData() : new ArrayList<>();
                    if (data != null) {
                        mlist = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            Log.e("TAG", "onSuccessResult: " + data.get(i).getDevicesGroupItems().size() + "个设备");
                            // Example: with type 1 and num "12", the 全部 row reads "12个设备". Any
                            // other group with 3 entries in getDevicesGroupItems reads "3个设备".
                            if (type == 1 && data.get(i).getGroup_name().equals("全部")) {
                                mlist.add(new GroptingBean(data.get(i).getGroup_name(), num + "个设备", String.valueOf(data.get(i).getGroup_id()), data.get(i).getGroup_type()));
                            } else {
                                mlist.add(new GroptingBean(data.get(i).getGroup_name(), data.get(i).getDevicesGroupItems().size() + "个设备", String.valueOf(data.get(i).getGroup_id()), data.get(i).getGroup_type()));
                            }
                        }
                        // After the adapter gets the new list, DeviceHomeFragment is notified so
                        // its device list updates as well.
                        groupingBaseAdapter.setNewData(mlist);
                        //通知更新设备页面列表
                        NotifyListenerManager.getInstance().notifyListener(new NotifyObject(NotifyObjCode.DEVICE_HOME_UPDATE), DeviceHomeFragment.class);
                        setAdapterRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setAdapterRefresh();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                setAdapterRefresh();
            }
        });
    }


    private void initAdapter() {
        rlvGroupingSettings.setLayoutManager(new LinearLayoutManager(mContext));
        groupingBaseAdapter = new GroupingBaseAdapter(mlist);
        rlvGroupingSettings.setAdapter(groupingBaseAdapter);

        // Tapping a row opens TimePlanActivity for that row's group id.
        groupingBaseAdapter.setOnItemClickListener((adapter, view, position) -> {
            TimePlanActivity.launch(mContext, null, mlist.get(position).getGroup_id(), null);

        });
        groupingBaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.groping_name_text:
                    //修改组名，group_type 为 1 的分组不可修改
                    if(mlist.get(position).getGroup_type() != 1) {
                        // The dialog starts with the row's current name. The confirmed text is
                        // sent to initUpdateGroup as entered.
                        new UpdateNameDialogView(mContext, 5, mlist.get(position).name, R.style.transparentFrameWindowStyle)
                                .setOnClickBottomListener(content -> {
                                    initUpdateGroup(mlist.get(position).getGroup_id(), content);
                                }).show();
                    }
                    break;
                case R.id.groping_delete_layout:
                    // The position is captured here. deleteDeviceGroup looks up the group id from
                    // mlist only when the user confirms, so it reads whatever list is current at
                    // that moment.
                    String name = mlist.get(position).getName();
                    DialogPopView popView = new DialogPopView(mContext, R.style.transparentFrameWindowStyle);
                    popView.setOneStr("确认是否删除 " + name).setTwoStr("确认删除").setTwoColor(R.color.color_F04B4D).setThreeStr(getString(R.string.lang_dialog_cancel)).setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                        @Override
                        public void onTwoBtnClick() {
                            //点击了删除按钮
                            deleteDeviceGroup(position);
                        }

                        @Override
                        public void onOneBtnClick() {

                        }
                    }).show();
                    break;
            }

        });
    }

    /**
     * Renames a group on the server. On success it shows a toast and reloads the list so the new
     * name appears. On failure it shows the server's message and leaves the list unchanged.
     */
    private void initUpdateGroup(String id, String content) {
        DeviceNetworkRequest.loadRequestGroupRename(id, content, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    initFindUserGroup();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Whether the request succeeds or fails, the screen leaves edit mode: isDelete becomes true,
     * the label goes back to 编辑, the add button returns and the adapter leaves its delete state.
     * Only on success does it also set HOME_GROUP_UPDATE, reload the groups and notify
     * DeviceHomeFragment.
     */
    public void deleteDeviceGroup(int position) {
        //删除该分组
        DeviceNetworkRequest.loadRequestRemoveGroup(mlist.get(position).getGroup_id(), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                isDelete = true;
                heandTitleRightText.setText("编辑");
                groupingAddBtn.setVisibility(View.VISIBLE);
                groupingBaseAdapter.setDetate(false);
                groupingBaseAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                PreferencesUtils.putBoolean(mContext, PreferencesUtils.HOME_GROUP_UPDATE, true);
                initFindUserGroup();
                //通知设备列表进行更新
                NotifyListenerManager.getInstance().notifyListener(new NotifyObject(NotifyObjCode.DEVICE_HOME_UPDATE), DeviceHomeFragment.class);
            }

            @Override
            public void onFailError(int code, String msg) {
                isDelete = true;
                heandTitleRightText.setText("编辑");
                groupingAddBtn.setVisibility(View.VISIBLE);
                groupingBaseAdapter.setDetate(false);
                groupingBaseAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The flag is reset right after the reload is requested. Each time the flag is raised,
            // the list reloads only once, and later resumes skip the request.
            if (PreferencesUtils.getBoolean(mContext, "deleteGroup")) {
                initFindUserGroup();
                PreferencesUtils.putBoolean(mContext, "deleteGroup", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_title_back_layout:
                //点击返回键
                finish();
                break;
            case R.id.grouping_add_btn:
                //添加分组
                new UpdateNameDialogView(mContext, "添加分组", null, R.style.transparentFrameWindowStyle)
                        .setOnClickBottomListener(content -> {
                            // Only an exactly empty name is rejected here. A name made only of
                            // spaces is sent to the server.
                            if (content.equals("")) {
                                Toast.makeText(mContext, "名称不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                //调接口添加分组
                                initGroupAdd(content);
                            }
                        }).show();
                break;
            case R.id.heand_title_right_text:
                // Each tap flips the mode. For example, the first tap sets 完成, hides the add
                // button and enables deletion in the adapter. The next tap restores 编辑 and the add
                // button.
                if (isDelete) {
                    heandTitleRightText.setText("完成");
                    groupingAddBtn.setVisibility(View.GONE);
                    groupingBaseAdapter.setDetate(true);
                    groupingBaseAdapter.notifyDataSetChanged();
                    isDelete = false;
                } else {
                    isDelete = true;
                    heandTitleRightText.setText("编辑");
                    groupingAddBtn.setVisibility(View.VISIBLE);
                    groupingBaseAdapter.setDetate(false);
                    groupingBaseAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Creates a group named content in houseId. On success it sets HOME_GROUP_UPDATE and reloads
     * the list, with no toast. On failure it shows the server's message.
     */
    private void initGroupAdd(String content) {
        DeviceNetworkRequest.loadRequestGroupAdd(content, String.valueOf(houseId), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    PreferencesUtils.putBoolean(mContext, PreferencesUtils.HOME_GROUP_UPDATE, true);
                    initFindUserGroup();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds one display row: the group name, a ready-made device-count label, the group id as a
     * string, and the group type.
     */
    public static class GroptingBean {
        private String name;
        private String devicesGroup;
        private String group_id;
        /**
         * A value of 1 stops the group from being renamed by tapping its name.
         */
        private int group_type;

        public GroptingBean(String name, String devicesGroup, String id, int group_type) {
            this.name = name;
            this.devicesGroup = devicesGroup;
            this.group_id = id;
            this.group_type = group_type;
        }

        @Override
        public String toString() {
            return "GroptingBean{" +
                    "name='" + name + '\'' +
                    ", devicesGroup='" + devicesGroup + '\'' +
                    ", group_id='" + group_id + '\'' +
                    '}';
        }

        public int getGroup_type() {
            return group_type;
        }

        public void setGroup_type(int group_type) {
            this.group_type = group_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDevicesGroup() {
            return devicesGroup;
        }

        public void setDevicesGroup(String devicesGroup) {
            this.devicesGroup = devicesGroup;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {

        // A pull gesture reloads the groups, and the spinner stays on until setAdapterRefresh runs
        // at the end of the request.
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> refresh()
        );
    }

    private void refresh() {
        initFindUserGroup();
    }

    /**
     * 设置刷新
     */
    private void setAdapterRefresh() {
        // Runs after every outcome of initFindUserGroup that reaches a handler. It hides the
        // spinner that a pull started.
        groupingBaseAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);

    }
}
