/*
 * Lets the user build a scene: pick one pattern, one or more devices (by MAC) and optional device
 * groups, then save them for the current house. onCreate wires three two-column RecyclerViews and
 * matching flow layouts, then asks the server for the scene already stored. When that request
 * returns, successful or not, it starts the three list loads, which mark stored items as selected.
 * Selection lives in each bean's blClick flag and in the strings typeId, deviceMacs and groupIDS.
 * Save rebuilds the device and group strings from the flags before sending. Each list shows two
 * items until its arrow expands it.
 */
package com.cn.draretro.android.amap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.amap.bean.DeviceBean;
import com.cn.draretro.android.amap.bean.FindBean;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.bean.FindUserGroupBean;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

//场景模式
public class ExecutionModeActivity extends BaseActivity{
    /**
     * Filled by ButterKnife.bind in onCreate. Each view field is null until then.
     */
    @BindView(R.id.heand_title_back_layout)
    RelativeLayout heandTitleBackLayout;
    @BindView(R.id.tv_heand_title_layout_title_text)
    TextView tvHeandTitleLayoutTitleText;
    @BindView(R.id.heand_title_right_text)
    TextView heandTitleRightText;
    @BindView(R.id.heand_title_layout)
    RelativeLayout heandTitleLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_execution_mode_back)
    RelativeLayout llExecutionModeBack;
    @BindView(R.id.id_flowlayout_type)
    TagFlowLayout idFlowlayoutType;
    @BindView(R.id.id_flowlayout_shebei)
    TagFlowLayout idFlowlayoutShebei;
    @BindView(R.id.id_flowlayout_group)
    TagFlowLayout idFlowlayoutGroup;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.rlv_type)
    RecyclerView rlvType;
    @BindView(R.id.rlv_shebei)
    RecyclerView rlvShebei;
    @BindView(R.id.rlv_group)
    RecyclerView rlvGroup;

    /**
     * Set by both callbacks of the find request. The three loaders pre-select stored items only
     * when it is true.
     */
    boolean findDataLoaded;//第一次的数据加载成功了
    /**
     * Grid adapters for patterns, devices and groups. They are created once in initAdapter, and
     * the loaders call notifyDataSetChanged on them.
     */
    private TypeAdapter typeAdapter;
    private DevicesAdapter devicesAdapter;
    private GroupAdapter groupAdapter;
    /**
     * These backing lists are shared by the grid adapters and the tag adapters. The loaders clear
     * and refill them in place, so every adapter keeps pointing at the same list object.
     */
    private ArrayList<GetUserPatternsBean.DataBean> dataBeans = new ArrayList<>();
    private ArrayList<DeviceBean> deviceBeans = new ArrayList<>();
    private ArrayList<FindUserGroupBean.DataBean> findusergroups = new ArrayList<>();
    private TagAdapter<GetUserPatternsBean.DataBean> tagAdapter;
    private TagAdapter<DeviceBean> shebeiTagadaper;
    /**
     * Comma-terminated group ids, for example "5,9,". The trailing comma is cut off when saving.
     */
    private String groupIDS = "";
    /**
     * Comma-terminated device MACs, in the same form as groupIDS. Save rebuilds it from the device
     * flags.
     */
    private String deviceMacs = "";
    /**
     * Id of the single chosen pattern, as a string. An empty string means none is chosen, and save
     * then refuses to send.
     */
    private String typeId = "";
    /**
     * Expanded state of each list. While a flag is false, its loader keeps only the items at index
     * 0 and 1 of the response.
     */
    boolean blGroup = false;
    boolean blDevice = false;
    boolean blType = false;

    /**
     * Holds the MACs of the devices to mark as selected: first those stored for this scene, then
     * the user's current choices.
     */
    private List<String> deviceFindBeans = new ArrayList<>();//设备名称数组
    /**
     * Holds the names of the groups to mark as selected: first those stored for this scene, then
     * the user's current choices.
     */
    private List<String> deviceFindGroups = new ArrayList<>();//组名称数组
    /**
     * Pattern name from the find response. For the two fixed pattern names the loaders parse it as
     * JSON and compare its "china" field. It stays "" if the response has no pattern.
     */
    private String patternName = "";

    /**
     * Starts the screen for a result with request code 1001, so the caller can match that code
     * when the screen closes.
     */
    public static void launch(Activity activity, boolean isFinish) {
        Intent intent = new Intent(activity,ExecutionModeActivity.class);
        ActivityUtil.startActivityForResult(activity,intent,1001);
    }
    /**
     * These BaseActivity hooks are left empty. All setup happens in onCreate.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(this);

        // The inflater is obtained before super.onCreate, but it is only used later by the tag
        // adapters' getView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_execution_mode);
        // Binding must follow setContentView. Otherwise the @BindView fields would stay null and
        // the next lines would fail.
        ButterKnife.bind(this);
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setVisibility(View.VISIBLE);
        tvHeandTitleLayoutTitleText.setText(R.string.layout_execution_mode);

        // Adapters must exist before any load starts, because every load callback notifies them
        // and the device loader also calls setSelectedList on shebeiTagadaper.
        initAdapter(mInflater);

        // The three list loads are started once the find request returns. If it fails, the
        // lists load without pre-selection.
        DeviceNetworkRequest.executionFind(PreferencesUtils.getInt(mContext,PreferencesUtils.HOUSE_ID),  new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String t) {
                getuserPaterns();
                getDevices();
                getUserGroup();
                try {
                    findDataLoaded = true;
                    // A parse or null error here is caught below. findDataLoaded is already true
                    // by then, so the lists still load, but only with what was collected before
                    // the error.
                    FindBean findBean = new Gson().fromJson(t, FindBean.class);

                    if (findBean.getDevices() == null || findBean.getDevices().size() == 0) {
                    } else {
                        // Stored devices are remembered by MAC. Stored groups are remembered by
                        // name, not id, so the group loader matches on names.
                        for (int i = 0; i < findBean.getDevices().size(); i++) {
                            deviceFindBeans.add(findBean.getDevices().get(i).getMac());
                        }
                    }
                    if (findBean.getDevicesGroups() == null ||findBean.getDevicesGroups().size() == 0) {
                    } else {
                        for (int i = 0; i < findBean.getDevicesGroups().size(); i++) {
                            deviceFindGroups.add(findBean.getDevicesGroups().get(i).getGroup_name());
                        }
                    }



                    // Without a stored pattern, patternName stays "" and no pattern is
                    // pre-selected unless the user picks one.
                    if (findBean.getPattern() != null) {
                        patternName = findBean.getPattern().getPattern_name();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errCode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                // Nothing is stored to pre-select, but the loaders' re-marking of the user's
                // choices is gated on this flag.
                findDataLoaded = true;
                getuserPaterns();
                getDevices();
                getUserGroup();
            }
        });
    }

    /**
     * Each RecyclerView gets its own GridLayoutManager, because a layout manager can be attached
     * to only one RecyclerView at a time.
     */
    private void initAdapter(LayoutInflater mInflater) {
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        typeAdapter = new TypeAdapter(dataBeans);
        rlvType.setLayoutManager(manager);
        rlvType.setAdapter(typeAdapter);

        GridLayoutManager sbmgaager = new GridLayoutManager(mContext,2);
        devicesAdapter = new DevicesAdapter(deviceBeans);
        rlvShebei.setLayoutManager(sbmgaager);
        rlvShebei.setAdapter(devicesAdapter);

        GridLayoutManager grmagnager = new GridLayoutManager(mContext,2);
        groupAdapter = new GroupAdapter(findusergroups);
        rlvGroup.setLayoutManager(grmagnager);
        rlvGroup.setAdapter(groupAdapter);
        // Rebuilds groupIDS from the selected tag positions, which index findusergroups. Example:
        // positions {0,2} whose group ids are 5 and 9 give "5,9,".
        idFlowlayoutGroup.setOnSelectListener(selectPosSet -> {
            Iterator it = selectPosSet.iterator();
            groupIDS = "";
            while (it.hasNext()) {
                int i = (int)it.next();
                groupIDS = groupIDS + findusergroups.get(i).getGroup_id() + ",";
            }

            ViseLog.e("Execution-->组别: " + groupIDS);
        });
        //设备
        shebeiTagadaper = new TagAdapter<DeviceBean>(deviceBeans) {
            @Override
            public View getView(FlowLayout parent, int position, DeviceBean flowData) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, idFlowlayoutShebei, false);
                tv.setText( flowData.disDevName);
                return tv;
            }
        };
        idFlowlayoutShebei.setAdapter(shebeiTagadaper);
        // Rebuilds deviceMacs from the selected positions in deviceBeans. An empty selection
        // leaves "".
        idFlowlayoutShebei.setOnSelectListener(selectPosSet -> {

            Iterator it = selectPosSet.iterator();
            deviceMacs = "";
            while (it.hasNext()) {
                int i = (int)it.next();
                deviceMacs = deviceMacs + deviceBeans.get(i).mac + ",";
            }
            ViseLog.e("Execution-->设备: " + deviceMacs);
        });
        //模式
        tagAdapter = new TagAdapter<GetUserPatternsBean.DataBean>(dataBeans) {
            @Override
            public View getView(FlowLayout parent, int position, GetUserPatternsBean.DataBean flowData) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, idFlowlayoutType, false);
                tv.setText(dataBeans.get(position).getPattern_name());
                return tv;
            }
        };
        idFlowlayoutType.setAdapter(tagAdapter);


        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped group's flag and redraws. Save reads these flags, not the
                // current groupIDS, to build the group list it sends.
                findusergroups.get(position).blClick = !findusergroups.get(position).blClick;
                Iterator it = findusergroups.iterator();
                while (it.hasNext()) {
                    FindUserGroupBean.DataBean dataBean = (FindUserGroupBean.DataBean)it.next();
                    if (dataBean.blClick) {
                        groupIDS = groupIDS + findusergroups.get(position).getGroup_id() + ",";
                    }
                }
                groupAdapter.notifyDataSetChanged();
            }
        });
        devicesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped device's flag. Save later rebuilds deviceMacs from these
                // flags alone.
                deviceBeans.get(position).blClick = !deviceBeans.get(position).blClick;
                for (DeviceBean bean: deviceBeans) {
                    if (bean.blClick) {
                        deviceMacs = deviceMacs + bean.mac + ",";
                    }
                }
                devicesAdapter.notifyDataSetChanged();
            }
        });
        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Pattern choice is single-select. Every flag is cleared, then only the tapped one
                // is set. Example: tapping position 1 with pattern id 12 gives typeId "12".
                for (GetUserPatternsBean.DataBean bean: dataBeans) {
                        bean.setBlClick(false);

                }
                dataBeans.get(position).setBlClick(true);
                typeId = "" + dataBeans.get(position).getPattern_id();
                typeAdapter.notifyDataSetChanged();
            }
        });

        // With several selected positions, typeId ends as the id at the last position the iterator
        // yields. An empty set leaves it "".
        idFlowlayoutType.setOnSelectListener(selectPosSet -> {
            Iterator it = selectPosSet.iterator();
            typeId = "";
            while (it.hasNext()) {
                int i = (int)it.next();
                typeId = "" + dataBeans.get(i).getPattern_id();
            }
            ViseLog.e("Execution-->模式: " + typeId);
        });
    }


    /**
     * 获模式
     *
     */
    private void getuserPaterns() {
        // Loads the user's patterns and rebuilds dataBeans to match the pattern list's expanded
        // state.
        DeviceNetworkRequest.loadRequestPatternGetUserPatterns("0", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String t) {
                try {
                    GetUserPatternsBean getUserPatternsBean = GsonUtil.gson().fromJson(t, GetUserPatternsBean.class);
                    // The list is cleared first, so repeated loads after arrow taps replace the
                    // items instead of adding duplicates.
                    dataBeans.clear();

                    if (blType) {
                        dataBeans.addAll(getUserPatternsBean.getData());
                    } else {
                        // Collapsed case. Of five patterns, only indices 0 and 1 are kept.
                        for (int i = 0; i < getUserPatternsBean.getData().size(); i++) {
                            if (i <= 1) {
                                dataBeans.add(getUserPatternsBean.getData().get(i));
                            }
                        }
                    }
                    // The user's choice (typeId) is marked again first. Otherwise pre-selection
                    // runs once the find request has returned, because it reads patternName,
                    // which that request fills.
                    if (!typeId.equals("")) {
                        for (GetUserPatternsBean.DataBean bean : dataBeans) {
                            if (typeId.equals("" + bean.getPattern_id())) {
                                bean.setBlClick(true);
                            }
                        }
                    } else if (findDataLoaded) {
                        // Walks the list once and marks at most one pattern, because each match
                        // breaks out. typeId is set as well, so save sends the stored pattern
                        // without another tap.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            // For the two fixed names, patternName is read as JSON. If that parse
                            // fails, the error is ignored and the plain name comparison below
                            // still runs.
                            if (dataBeans.get(i).getPattern_name().equals("回家") ||dataBeans.get(i).getPattern_name().equals("离家")) {
                                try {
                                    String str = JSON.parseObject(patternName).getString("china");
                                    if (dataBeans.get(i).getPattern_name().equals(str)) {
                                        dataBeans.get(i).setBlClick(true);
                                        typeId = "" + dataBeans.get(i).getPattern_id();
                                        break;
                                    }
                                } catch (Exception e) {

                                }



                            }
                            if (dataBeans.get(i).getPattern_name().equals(patternName)) {
                                dataBeans.get(i).setBlClick(true);
                                typeId = "" + dataBeans.get(i).getPattern_id();
                                break;
                            }
                        }
                    }
                    // Redraws in both branches, so newly cleared or set flags show even when
                    // nothing matched.
                    typeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errCode, String msg) {
            }
        });
    }


    /**
     * 获取设备列表
     *
     */
    private void getDevices() {
        // Loads the device list. The "data" array of the response is read with fastjson.
        DeviceNetworkRequest.loadRequestDevice(mContext,  new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String t) {
                try {

                    Log.e("字符串:    ", t);
                    JSONObject jsonObject = JSON.parseObject(t);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Runs before the list is cleared, to carry the user's taps into
                    // deviceFindBeans. Each listed MAC is removed, including every duplicate via
                    // singleton, and re-added only if its flag is set. Example: stored MAC A is
                    // deselected, then the list is expanded. A is removed and not re-added, so it
                    // stays unselected. A device hidden by collapsing stays remembered.
                    for (DeviceBean bean : deviceBeans) {
                        deviceFindBeans.removeAll(Collections.singleton(bean.mac));
                        if (bean.blClick) {
                            deviceFindBeans.add(bean.mac);
                        }
                    }
                    deviceBeans.clear();
                    if (blDevice) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each array element is turned back into a string and parsed by Gson
                            // into a DeviceBean. Collapsed, only elements 0 and 1 are parsed.
                            deviceBeans.add(GsonUtil.gson().fromJson(jsonArray.getJSONObject(i).toString(), DeviceBean.class));
                        }
                    } else {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            if (i <= 1) {
                                deviceBeans.add(GsonUtil.gson().fromJson(jsonArray.getJSONObject(i).toString(), DeviceBean.class));
                            }
                        }
                    }
                    Log.e("字符串:  大小  ",deviceBeans.size() + "" );
                    if (findDataLoaded) {
                        Set<Integer> selectedSetDevice = new TreeSet<>();
                        for (int i = 0; i < deviceBeans.size(); i++) {
                            // A device is pre-selected when its MAC appears in deviceFindBeans.
                            // The matching positions are also handed to the flow layout so its
                            // tags show as selected. deviceMacs is appended to on every reload,
                            // but save rebuilds it.
                            if (deviceFindBeans.contains(deviceBeans.get(i).mac)) {
                                deviceBeans.get(i).blClick = true;
                                selectedSetDevice.add(i);
                                deviceMacs = deviceMacs + deviceBeans.get(i).mac + ",";
                            }
                        }
                        // Positions go into a TreeSet, so they are sorted. The same positions are
                        // marked in the device flow layout.
                        shebeiTagadaper.setSelectedList(selectedSetDevice);
                    }

                    devicesAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e("字符串:  异常  ",e + "" );
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errCode, String msg) {


            }
        });
    }

    /**
     * 页面数据加载
     */
    private void getUserGroup() {
        // Loads the groups of the house stored in preferences. The house id is passed as a string,
        // along with "0".
        DeviceNetworkRequest.loadRequestFindUserGroup(String.valueOf(PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID)),"0",
                new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String t) {
                        ViseLog.e("finduserGroup---ExecutionModeActivity");
                        try {
                            FindUserGroupBean findUserGroupBean = GsonUtil.gson().fromJson(t, FindUserGroupBean.class);
                            // Carries the user's group taps into deviceFindGroups by name before
                            // clearing, the same way the device loader does with MACs.
                            for (FindUserGroupBean.DataBean bean : findusergroups) {
                                deviceFindGroups.removeAll(Collections.singleton(bean.getGroup_name()));
                                if (bean.blClick) {
                                    deviceFindGroups.add(bean.getGroup_name());
                                }
                            }
                            findusergroups.clear();
                            if (blGroup) {
                                findusergroups.addAll(findUserGroupBean.getData());
                            } else {
                                for (int i = 0; i < findUserGroupBean.getData().size(); i++) {
                                    if (i <= 1) {
                                        findusergroups.add(findUserGroupBean.getData().get(i));
                                    }
                                }
                            }
                            if (findDataLoaded) {
                                Set<Integer> selectedSetGroup = new TreeSet<>();

                                for (int i = 0; i < findusergroups.size(); i++) {
                                    // Matching is by name, so two groups with the same name are
                                    // both marked if that name was stored or chosen.
                                    if (deviceFindGroups.contains(findusergroups.get(i).getGroup_name())) {
                                        findusergroups.get(i).blClick = true;
                                        selectedSetGroup.add(i);
                                        groupIDS = groupIDS + findusergroups.get(i).getGroup_id() + ",";
                                    }
                                }
                            }
                            // Redraws so the re-marked flags show after an expand or collapse.
                            groupAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailError(int errCode, String msg) {
                    }
                });
    }

    /**
     * Loads all three lists in full, ignoring the expanded flags. It appends to their current
     * contents rather than clearing them. It applies the same stored-item pre-selection, but
     * without carrying over the user's taps.
     */
    private void initGetUserPatterns() {
        DeviceNetworkRequest.loadRequestPatternGetUserPatterns("0", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String t) {
                try {
                    GetUserPatternsBean getUserPatternsBean = GsonUtil.gson().fromJson(t, GetUserPatternsBean.class);
                    // No clear before addAll, so running this after another load would leave both
                    // sets of items in the list.
                    dataBeans.addAll(getUserPatternsBean.getData());

                    if (findDataLoaded) {
                        for (int i = 0; i < dataBeans.size(); i++) {
                            if (dataBeans.get(i).getPattern_name().equals("回家") ||dataBeans.get(i).getPattern_name().equals("离家")) {
                                try {
                                    String str = JSON.parseObject(patternName).getString("china");
                                    if (dataBeans.get(i).getPattern_name().equals(str)) {
                                        dataBeans.get(i).setBlClick(true);
                                        typeId = "" + dataBeans.get(i).getPattern_id();
                                        break;
                                    }
                                } catch (Exception e) {

                                }

                            }
                            if (dataBeans.get(i).getPattern_name().equals(patternName)) {
                                dataBeans.get(i).setBlClick(true);
                                typeId = "" + dataBeans.get(i).getPattern_id();
                                break;
                            }
                        }


                    }
                    typeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errCode, String msg) {
            }
        });

        DeviceNetworkRequest.loadRequestDevice(mContext,  new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String t) {
                try {

                    Log.e("字符串:    ", t);
                    JSONObject jsonObject = JSON.parseObject(t);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Every element of "data" is added here, not just the first two.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        deviceBeans.add(GsonUtil.gson().fromJson(jsonArray.getJSONObject(i).toString(), DeviceBean.class));
                    }
                    Log.e("字符串:  大小  ",deviceBeans.size() + "" );
                    if (findDataLoaded) {
                        Set<Integer> selectedSetDevice = new TreeSet<>();
                        for (int i = 0; i < deviceBeans.size(); i++) {
                            if (deviceFindBeans.contains(deviceBeans.get(i).mac)) {
                                deviceBeans.get(i).blClick = true;
                                selectedSetDevice.add(i);
                                deviceMacs = deviceMacs + deviceBeans.get(i).mac + ",";
                            }
                        }
                        shebeiTagadaper.setSelectedList(selectedSetDevice);
                    }

                    devicesAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.e("字符串:  异常  ",e + "" );

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailError(int errCode, String msg) {


            }
        });

        DeviceNetworkRequest.loadRequestFindUserGroup(String.valueOf(PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID)),"0",
                new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String t) {
                        ViseLog.e("finduserGroup---ExecutionModeActivity");
                        try {
                            FindUserGroupBean findUserGroupBean = GsonUtil.gson().fromJson(t, FindUserGroupBean.class);
                            // Adds every group the server returns, whatever blGroup says.
                            findusergroups.addAll(findUserGroupBean.getData());

                            if (findDataLoaded) {
                                Set<Integer> selectedSetGroup = new TreeSet<>();

                                for (int i = 0; i < findusergroups.size(); i++) {
                                    if (deviceFindGroups.contains(findusergroups.get(i).getGroup_name())) {
                                        findusergroups.get(i).blClick = true;
                                        selectedSetGroup.add(i);
                                        groupIDS = groupIDS + findusergroups.get(i).getGroup_id() + ",";
                                    }
                                }
                            }
                            groupAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailError(int errCode, String msg) {
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * ButterKnife routes all five clicks here, and the switch picks the action by view id.
     */
    @OnClick({R.id.heand_title_back_layout, R.id.btn_save, R.id.iv_type, R.id.iv_device, R.id.iv_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.btn_save:
                // Both strings are rebuilt from the flags. Text appended earlier by taps, tags or
                // loaders is dropped. Example: device A flagged and B not gives "A,".
                deviceMacs = "";
                for (DeviceBean bean: deviceBeans) {
                    if (bean.blClick) {
                        deviceMacs = deviceMacs + bean.mac + ",";
                    }
                }
                groupIDS = "";
                for (FindUserGroupBean.DataBean bean: findusergroups) {
                    if (bean.blClick) {
                        groupIDS = groupIDS + bean.getGroup_id() + ",";
                    }
                }
                // A device and a pattern are both required. Groups may be empty.
                if (deviceMacs.equals("")) {
                    Toast.makeText(mContext, R.string.java_please_select_the_relevant_option, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (typeId.equals("")) {
                    Toast.makeText(mContext, R.string.java_please_select_the_relevant_option, Toast.LENGTH_SHORT).show();
                    return;
                }
                int houseId = PreferencesUtils.getInt(mContext,PreferencesUtils.HOUSE_ID);
                ViseLog.e("deviceMacs：" + deviceMacs.toString());
                ViseLog.e("groupIDS：" + groupIDS.toString());
                ViseLog.e("typeId：" + typeId);

                // The trailing comma is cut with substring. "A,B," becomes "A,B", and an empty
                // string is sent as "". The other arguments are the house id as a string, "" and
                // 1.
                DeviceNetworkRequest.enclosure(houseId+"", "",1,deviceMacs.equals("") ? "" : deviceMacs.substring(0,deviceMacs.length() - 1),groupIDS.equals("") ? "" : groupIDS.substring(0,groupIDS.length() - 1),typeId.equals("") ? "" : typeId, new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String t) {
                        // Only a successful save closes the screen and sets
                        // MyApplication.blStartHome. A failure shows the server message and keeps
                        // the user's choices on screen.
                        ExecutionModeActivity.this.finish();
                        MyApplication.blStartHome = true;
                    }

                    @Override
                    public void onFailError(int errCode, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });

                break;
            // Each arrow flips its expanded flag and icon, then reloads that list. The loader
            // keeps either two items or all of them, and marks the user's choices again.
            case R.id.iv_type:
                if (blType) {
                    ivType.setImageResource(R.drawable.ic_xiala);
                    blType = false;
                } else {
                    ivType.setImageResource(R.drawable.ic_zhankai);
                    blType = true;
                }
                getuserPaterns();
                break;
            case R.id.iv_device:
                if (blDevice) {
                    ivDevice.setImageResource(R.drawable.ic_xiala);
                    blDevice = false;
                } else {
                    ivDevice.setImageResource(R.drawable.ic_zhankai);
                    blDevice = true;
                }
                getDevices();
                break;
            case R.id.iv_group:
                if (blGroup) {
                    ivGroup.setImageResource(R.drawable.ic_xiala);
                    blGroup = false;
                } else {
                    ivGroup.setImageResource(R.drawable.ic_zhankai);
                    blGroup = true;
                }
                getUserGroup();
                break;
        }
    }
}
