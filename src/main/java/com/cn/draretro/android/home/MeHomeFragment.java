/*
 * Builds the "me" tab: a RecyclerView whose MineBaseAdapter holds an inflated header with the
 * avatar, name, contact line, a notice-count badge and four shortcut layouts. initView wires up
 * the adapter and the header, and the header at once shows the profile cached in preferences. Each
 * onResume then reloads the profile from the server, falling back to the cache on failure, and
 * re-reads the enclosure switch state. Row taps and header shortcuts open other screens, while
 * toggling the adapter's switch sends the new enclosure flag and reverts the switch if the request
 * fails. The header view fields are only set once addAdapterHeaderView has run.
 */
package com.cn.draretro.android.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cn.draretro.android.R;
import com.cn.draretro.android.ThemeSeletActivity;
import com.cn.draretro.android.amap.MapActivity;
import com.cn.draretro.android.amap.MapsActivity;
import com.cn.draretro.android.base.BaseFragment;
import com.cn.draretro.android.clause.EmployClauseActivity;
import com.cn.draretro.android.home.adapter.MineBaseAdapter;
import com.cn.draretro.android.me.AboutUsActivity;
import com.cn.draretro.android.me.DeviceShareActivity;
import com.cn.draretro.android.me.MePatternSettingsActivity;
import com.cn.draretro.android.me.MeUpdateActivity;
import com.cn.draretro.android.me.TimeProgrammingActivity;
import com.cn.draretro.android.me.problemfeedback.ProblemFeedbackActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.network.UserNetworkRequest;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.PermissionsUtils;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.CheckUtil;
import com.vise.log.ViseLog;

import java.util.Locale;

public class MeHomeFragment extends BaseFragment {
    TextView tvTitle;    //标题


    LinearLayout meHomeUserNameDeviceShareLayout;       //设备分享

    /**
     * Badge showing the count of pending notices; it is hidden when the count is zero.
     */
    TextView tv_item_number;

    LinearLayout meHomeUserNameGroupingLayout;          //分组

    ImageView meHomeHenadImg;                        //头像

    LinearLayout meHomeUserNameModelLayout;               //模式

    LinearLayout meHomeUserNameTimeLayout;              //计时表

    TextView meMeHomeUserNamePhone;                     //电话

    TextView meHomeUserNameText;                     //用户名

    RelativeLayout rlTitle;     // 标题栏

    RecyclerView rlvMine;

    /**
     * Also owns the switch: its state is pushed in through setIs_enabled and its changes arrive
     * through setOnCheckedChangeListener.
     */
    MineBaseAdapter mineBaseAdapter;



    int number = 0;

    private Dialog dialog;
    /**
     * Switch position last chosen by the user, 1 for on and 0 for off; onFailError flips it back.
     */
    private int is_enabled = 0;

    @Override
    protected void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_heand_title_layout_title_text);
        rlTitle = view.findViewById(R.id.rl_title);
        rlvMine = view.findViewById(R.id.rlv_mine);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.me);
        mineBaseAdapter = new MineBaseAdapter();
        rlvMine.setLayoutManager(new LinearLayoutManager(mContext));
        rlvMine.setAdapter(mineBaseAdapter);
        // Header creation and listener wiring share one try, so an exception in
        // addAdapterHeaderView also skips registering the row click listener.
        try{
            addAdapterHeaderView();
            setOnItemClickListener();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void setOnItemClickListener() {
        // Positions 0 to 3 open the profile editor, the theme picker, the terms screen and the
        // about screen; -1 takes the map path below, and any other position does nothing.
        mineBaseAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (i!=-1){
                switch (i){
                    case 0:
                        startActivity(new Intent(getActivity(), MeUpdateActivity.class)); //修改资料
                        break;
                    case 1:
                        Intent intent=new Intent(getActivity(), ThemeSeletActivity.class);
                        // Tab index 3 is passed for ThemeSeletActivity to preselect, and the slide
                        // animation is applied right after the start.
                        intent.putExtra("selectTab",3);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.start_anim,R.anim.out_anim);
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), EmployClauseActivity.class));     //条例
                        break;
                    case 3:
                        AboutUsActivity.launch(mContext);
                        break;
                }
            }else {
                // Storage access is only checked here, never requested: without it the dialog can
                // send the user to this app's system settings page, and declining just shows a
                // toast.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED){
                    new CommomDialog(mContext, R.style.dialog, "需要打开 存储 权限,才能进入", (dialog, confirm) -> {
                        if (confirm) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "需开启 存储 权限，才能进入", Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("暂不开启").setPositiveButton("去设置").setTitle(getString(R.string.tip_tips)).show();
                }else {
                    // On API 24 and up, the first entry of the adjusted locale list replaces the
                    // default locale's language.
                    String language = Locale.getDefault().getLanguage();
                    Log.e("language",language );
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        language = LocaleList.getAdjustedDefault().get(0).getLanguage();
                    }
                    // Only "en" or "en_US" open MapsActivity; every other language, "zh" included,
                    // goes to MapActivity.
                    if (language.equals("en")||language.equals("en_US")) {
                        startActivity(new Intent(getActivity(), MapsActivity.class));
                    } else if(language.equals("zh")||language.equals("en_CN")){
                        MapActivity.launch(mContext);
                    } else {
                        MapActivity.launch(mContext);
                    }
                }

            }
        });

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_me_home_layout;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 18, an empty or denied result sends the user to the system permission
        // settings through PermissionsUtils.
        if (requestCode == 18) {
            if (grantResults.length<=0||grantResults[0] != PackageManager.PERMISSION_GRANTED) {
              PermissionsUtils.getInstance().showSystemPermissionsSettingDialog(getActivity(), "已禁用位置信息权限，请手动授予");
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        // These four layouts come from the header, so addAdapterHeaderView must already have
        // assigned them.
        meHomeUserNameGroupingLayout.setOnClickListener(this);
        meHomeUserNameModelLayout.setOnClickListener(this);
        meHomeUserNameTimeLayout.setOnClickListener(this);
        meHomeUserNameDeviceShareLayout.setOnClickListener(this);
        mineBaseAdapter.setOnCheckedChangeListener(isChecked -> {
            ViseLog.e("isChecked:"+isChecked);
            // Each change is sent at once with the new flag: 1 for checked, 0 for unchecked.
            if (isChecked){
                is_enabled = 1;
                updateClosure(1);
            }else {
                is_enabled = 0;
                updateClosure(0);
            }
        });
    }

    /**
     * On failure the switch and is_enabled go back to their previous position.
     * Only the house id and the enabled flag carry values; the other fields go as empty strings.
     */
    private void updateClosure(int enabled) {
        // The house id stored in preferences is sent as a string, and a success result is ignored
        // because the switch already shows the new state.
        DeviceNetworkRequest.enclosure("" + PreferencesUtils.getInt(mContext, PreferencesUtils.HOUSE_ID),
                "", enabled, "",
                "", "", new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String data) {

                    }

                    @Override
                    public void onFailError(int code, String msg) {
                        // 1 - enabled inverts the flag: a failed request to turn on (1) restores
                        // 0, and a failed turn-off (0) restores 1.
                        is_enabled = 1 - enabled;
                        mineBaseAdapter.setIs_enabled(is_enabled);
                        mineBaseAdapter.notifyDataSetChanged();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            // The ids come from the header layouts registered in bindEvent; only those four ids
            // are handled.
            case R.id.me_home_grouping_layout:          //问题反馈
                startActivity(new Intent(mContext, ProblemFeedbackActivity.class));
                break;
            case R.id.me_home_model_layout:             //信息设置
                startActivity(new Intent(getActivity(), MePatternSettingsActivity.class));
                break;
            case R.id.me_home_time_layout:              //定时器
                startActivity(new Intent(getActivity(), TimeProgrammingActivity.class));
                break;
            case R.id.me_home_device_share_layout:      //设备分享
                DeviceShareActivity.Launch(mContext);
                break;
        }

    }

    public void initUserInfo(){
        // On failure the cached profile is applied again, so the header still shows the last known
        // data.
        UserNetworkRequest.loadRequestUserProfile(new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                initUserMessage(data);
            }

            @Override
            public void onFailError(int code, String msg) {
                String user_info = PreferencesUtils.getString(mContext, PreferencesUtils.USER_INFO);
                initUserMessage(user_info);
            }
        });
    }
    @Override
    public void onResume() {
        // Both requests run on every resume, not just on creation, so returning to this tab
        // reloads the profile and the switch state.
        super.onResume();
        sendEnclosureFind();
        initUserInfo();

    }
    private void sendEnclosureFind() {
        DeviceNetworkRequest.executionFind(PreferencesUtils.getInt(mContext,PreferencesUtils.HOUSE_ID), new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String data) {
                try{
                    // This local shadows the field is_enabled, so a query result updates only the
                    // adapter and leaves the field unchanged; an unparsable response is swallowed
                    // by the catch.
                    Integer is_enabled = JSON.parseObject(data).getInteger("is_enabled");
                    mineBaseAdapter.setIs_enabled(is_enabled);
                    mineBaseAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailError(int code, String msg) {

            }
        });
    }

    /**
     * 初始化用户信息
     *
     * @param user_info
     */
    private void initUserMessage(String user_info) {
        try {
            // Parsing comes first, so null or malformed input throws, and the catch leaves the
            // header untouched with nothing written to preferences.
            JSONObject info = JSON.parseObject(user_info);
            JSONObject userJson = info.getJSONObject("user");
            ViseLog.d("用户资料："+info.toString());
            // The raw string is cached once it parses as JSON; this cache is what initUserInfo's
            // failure path and addAdapterHeaderView read back.
            PreferencesUtils.putString(mContext,PreferencesUtils.USER_INFO, user_info);
            // A missing user object or id throws here and skips all the view updates below.
            PreferencesUtils.putInt(mContext,PreferencesUtils.USER_ID, userJson.getInteger("id"));

            String head_portrait = userJson.getString("head_image");
            String name_user = userJson.getString("display_name");
            String phoneNumber = userJson.getString("mobile");
            String email= userJson.getString("mail");
            // The stored image is a relative path appended to the url_base_heads string, for
            // example base B and path a.jpg give Ba.jpg; both branches draw it circle-cropped.
            if (!TextUtils.isEmpty(head_portrait)) {
                String URL_heads = mContext.getResources().getText(R.string.url_base_heads).toString();
                String head_portrait_url = URL_heads + head_portrait;
                Glide.with(getActivity())
                        .load(head_portrait_url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(meHomeHenadImg);
            } else {
                Glide.with(getActivity())
                        .load(R.drawable.icon_userinfo_heand)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(meHomeHenadImg);
            }

            if (!TextUtils.isEmpty(name_user)) {
                meHomeUserNameText.setText(name_user);
            } else {
                meHomeUserNameText.setText(R.string.java_draretro_home);
            }

            // The contact line shows the mobile number when CheckUtil accepts it, and the mail
            // field otherwise.
            if (CheckUtil.isMobileNumber(phoneNumber)) {
                meMeHomeUserNamePhone.setText(phoneNumber);
            } else {
                meMeHomeUserNamePhone.setText(email);
            }
            // A missing count comes back null, and unboxing it in the comparison throws; the catch
            // swallows this and leaves the badge as it was. A count of 5 shows "5", and a count of
            // 0 hides the badge.
            Integer no_decision_count = info.getInteger("no_decision_count");  //当前通知消息的数量
            if (no_decision_count==0){
                tv_item_number.setVisibility(View.GONE);
            }else {
                tv_item_number.setVisibility(View.VISIBLE);
            }
            tv_item_number.setText(no_decision_count+"");  //通知消息的数量

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void  addAdapterHeaderView(){
        // Inflated against rlvMine's parent to get layout params but not attached, since the
        // adapter adds it as a header.
        View header = getLayoutInflater().inflate(R.layout.layout_header_mine, (ViewGroup) rlvMine.getParent(), false);
        mineBaseAdapter.addHeaderView(header);
        RelativeLayout ll_header_back = header.findViewById(R.id.ll_header_back);

        meHomeHenadImg = header.findViewById(R.id.me_home_henad_img);
        meHomeUserNameText = header.findViewById(R.id.me_home_username_text);
        meMeHomeUserNamePhone = header.findViewById(R.id.me_home_username_phone);
        meHomeUserNameGroupingLayout = header.findViewById(R.id.me_home_grouping_layout);
        meHomeUserNameModelLayout = header.findViewById(R.id.me_home_model_layout);
        meHomeUserNameTimeLayout = header.findViewById(R.id.me_home_time_layout);
        meHomeUserNameDeviceShareLayout = header.findViewById(R.id.me_home_device_share_layout);
        tv_item_number = header.findViewById(R.id.tv_item_number);

        // 初始化用户信息
        String user_info = PreferencesUtils.getString(mContext, PreferencesUtils.USER_INFO);
        // This runs before the cached profile is applied, so the default avatar stays only when
        // the cache holds no usable head image.
        Glide.with(getActivity())
                .load(R.drawable.icon_userinfo_heand)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(meHomeHenadImg);
        initUserMessage(user_info);

        // Tapping the header background opens the same profile editor as row 0.
        ll_header_back.setOnClickListener(v -> startActivity(new Intent(getActivity(), MeUpdateActivity.class)));//信息设置
    }
    @Override
    public void notifyUpdate(NotifyObject object) {

    }
}
