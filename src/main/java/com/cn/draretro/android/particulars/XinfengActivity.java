/*
 * Displays one device's sensor readings and controls its power, circulation mode and fan level,
 * keyed throughout by the mac passed in the starting intent. onCreate reads the intent extras,
 * binds views and click handlers, then calls setNewData. setNewData parses the JSON cached under
 * mac into xinfengBean and then either greys every control (offline) or hands off to deviceOpen or
 * deviceClose and animationVIew. Each user command builds a one-entry map, sends it through
 * updateDevice, and at once writes the new code into xinfengBean and redraws, without waiting for
 * the reply. xinfengBean is the state every handler reads, so setNewData must run before any
 * handler fires; notifyUpdate reruns it when a matching change notice arrives.
 */
package com.cn.draretro.android.particulars;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.draretro.android.MyApplication;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.connect.UpdateDeviceActivity;
import com.cn.draretro.android.device.MoveDeviceListActivity;
import com.cn.draretro.android.device.OperationLogActivity;
import com.cn.draretro.android.device.TableViewTestActivity;
import com.cn.draretro.android.device.WifiMessageActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.adapter.DevicePopBaseAdapter;
import com.cn.draretro.android.particulars.bean.Pm25OutBean;
import com.cn.draretro.android.particulars.bean.XinfengBean;
import com.cn.draretro.android.utils.CommomDialog;
import com.cn.draretro.android.utils.DevicePopEntity;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.utils.SettringDialog;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens for device change notices through INotifyListener. It registers in onCreate and
 * unregisters in onDestroy, so a destroyed screen stops receiving them.
 */
public class XinfengActivity extends BaseActivity implements INotifyListener {
    @BindView(R.id.heand_view_back_layout)
    RelativeLayout heandViewBackLayout;
    @BindView(R.id.heand_view_title_text)
    TextView heandViewTitleText;
    @BindView(R.id.heand_text_message)
    TextView heandTextMessage;
    @BindView(R.id.heand_img_statement)
    ImageView heandImgStatement;
    @BindView(R.id.rl_heand_view_layout_title)
    RelativeLayout rlHeandViewLayoutTitle;
    @BindView(R.id.tv_xinfeng_pm25_type)
    TextView tvXinfengPm25Type;
    @BindView(R.id.tv_xinfeng_pm25_number_in)
    TextView tvXinfeng25NumberIn;
    @BindView(R.id.tv_xinfeng_pm25_number)
    TextView tvXinfeng25Number;
    @BindView(R.id.tv_xinfeng_pm25_title)
    TextView tvXinfengPm25Title;
    @BindView(R.id.iv_xf_fengsu_false)
    ImageView ivXfFengSuFalse;
    @BindView(R.id.iv_xf_fengsu)
    ImageView ivXfFengsu;
    @BindView(R.id.iv_xinfeng_neixunhuan)
    ImageView ivXinfengNeixunhuan;
    @BindView(R.id.iv_xinfeng_waixunhuan)
    ImageView ivXinfengWaixunhuan;
    @BindView(R.id.rl_xf_disu_false)
    RelativeLayout rlXfDisuFalse;
    @BindView(R.id.iv_xf_disu)
    ImageView ivXfDisu;
    @BindView(R.id.rl_xf_disu)
    RelativeLayout rlXfDisu;
    @BindView(R.id.rl_xf_zhongsu_false)
    RelativeLayout rlXfZhongsuFalse;
    @BindView(R.id.iv_xf_zhongsu)
    ImageView ivXfZhongsu;
    @BindView(R.id.rl_xf_zhongsu)
    RelativeLayout rlXfZhongsu;
    @BindView(R.id.rl_xf_gaosu_false)
    RelativeLayout rlXfGaosuFalse;
    @BindView(R.id.iv_xf_gaosu)
    ImageView ivXfGaosu;
    @BindView(R.id.rl_xf_gaosu)
    RelativeLayout rlXfGaosu;
    @BindView(R.id.iv_xf_zidong_false)
    ImageView ivXfZidongFalse;
    @BindView(R.id.iv_xf_zidong)
    ImageView ivXfZidong;
    @BindView(R.id.rl_xingfeng_center)
    RelativeLayout rlXingfengCenter;
    @BindView(R.id.iv_xf_nei_false)
    ImageView ivXfNeiFalse;
    @BindView(R.id.iv_xf_nei)
    ImageView ivXfNei;
    @BindView(R.id.iv_xf_wai_false)
    ImageView ivXfWaiFalse;
    @BindView(R.id.iv_xf_wai)
    ImageView ivXfWai;
    @BindView(R.id.tv_xf_voc)
    TextView tvXfVoc;
    @BindView(R.id.tv_xf_voc_status)
    TextView tvXfVocStatus;
    @BindView(R.id.iv_xf_gone)
    ImageView ivXfGone;
    @BindView(R.id.tv_xf_co2)
    TextView tvXfCo2;
    @BindView(R.id.tv_xf_co2_status)
    TextView tvXfCo2Status;
    @BindView(R.id.tv_xf_time)
    TextView tvXfTime;
    @BindView(R.id.tv_xf_humidity)
    TextView tvXfHumidity;
    @BindView(R.id.tv_xf_temperature)
    TextView tvXfTemperature;
    @BindView(R.id.iv_on_off)
    ImageView ivOnOff;
    @BindView(R.id.tv_on_off)
    TextView tvOnOff;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_fun)
    ImageView ivFun;
    @BindView(R.id.tv_fun)
    TextView tvFun;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_xf_time_push)
    ImageView tvXfTimePush;
    @BindView(R.id.ll_xf_check_on_off)
    LinearLayout linearLayout;
    @BindView(R.id.cb_xf_check_on_off)
    CheckBox cbXfCheckOnOff;
    @BindView(R.id.tv_xinfeng_on_off)
    TextView tvXinfenOnoff;
    @BindView(R.id.ll_xinfeng_back)
    RelativeLayout llXinFengBack;
    /**
     * Holds only the most recent rotation built by initAnimation. Each call replaces it, while
     * each view keeps running the instance it was started with.
     */
    Animation rotateAnimation;
    /**
     * Taken from the "show" extra and forwarded unchanged to SettringDialog when the header
     * statement icon is tapped.
     */
    private boolean isShow = false;
    /**
     * Device key used three ways: it selects the cached JSON in preferences, goes into every
     * network request, and filters which notices notifyUpdate accepts.
     */
    String mac;
    /**
     * Shown as the header title and in the settings popup and dialogs; notifyUpdate replaces it
     * with the name carried in a matching notice.
     */
    private String dis_dev_name;
    /**
     * Parsed from the cached JSON in setNewData and then changed in place by every command path.
     * setOnoff, setMode and setFan hold the codes the handlers compare against: fan 0, 3, 4, 5 and
     * 6, and mode 0 and 1.
     */
    private XinfengBean xinfengBean;
    /**
     * Replaced by a fresh map for each command, so one request never carries a key left over from
     * an earlier one; updateDevice adds the mac and bdev entries before sending.
     */
    private Map<String, Object> webParam;
    private ArrayList<String> groupNameList = new ArrayList<>();
    private ArrayList<Integer> groupIdList = new ArrayList<>();
    /**
     * Seeded from the "online" extra and updated by notifyUpdate. When it is false, most settings
     * actions return without effect and setNewData greys and disables every control.
     */
    private boolean onLine = false;
    private String upgradeType;
    /**
     * Starts at -1 so that, while ip and ssid are still null, the wifi row in the settings popup
     * stays hidden until setNewData copies real values from the cache.
     */
    private int rssi = -1;
    private String ip;
    private String ssid;
    private String APPVER;
    private String lat;
    private String lng;
    private Pm25OutBean pm25OutBean;
    /**
     * When set, the "_w" icon variants are chosen wherever a themed icon exists. It is read once
     * in onCreate, so a theme change needs a new activity instance.
     */
    private boolean blTheme = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialised before setContentView, because the layout inflates a
        // SimpleDraweeView that needs the image pipeline ready.
        Fresco.initialize(this);
        setContentView(R.layout.activity_xinfeng);
        // ButterKnife.bind must follow setContentView so the @BindView fields and the @OnClick
        // method find their views; the lambdas below and setNewData all use these fields.
        ButterKnife.bind(this);
        registerListener();
        // Read before any icon is chosen, because the drawee URI below and the icon choices in
        // setNewData and deviceClose depend on it.
        blTheme = MyApplication.getInstance().getMUseMyTheme(mContext);
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            upgradeType = getIntent().getStringExtra("upgradeType");
            isShow = getIntent().getBooleanExtra("show", false);
            dis_dev_name = getIntent().getStringExtra("dis_dev_name");
            // The title is set here from the extra and set again in setNewData, which also runs
            // after every accepted notice.
            heandViewTitleText.setText(dis_dev_name);
            lat = getIntent().getStringExtra("lat");
            lng = getIntent().getStringExtra("lng");
            onLine = getIntent().getBooleanExtra("online", false);
        }
        SimpleDraweeView mapView = (SimpleDraweeView) findViewById(R.id.main_drawview);


        DraweeController controller_entry = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getPackageName() + "/" + (blTheme ? R.drawable.icon_xinfeng_w : R.drawable.icon_xinfeng)))
                .build();
        mapView.setController(controller_entry);

        ivSetting.setOnClickListener(v -> {
            initPopSetting(v, dis_dev_name);
        });

        // Builds the two mode entries. The entry whose code equals the current setMode is
        // preselected; order "set_mode" becomes the request key and order_string "1" or "0" its
        // value. Passing type 1 makes initPopType write setMode.
        ivType.setOnClickListener(v -> {
            ArrayList<DevicePopEntity> list = new ArrayList<>();
            DevicePopEntity devicePopEntity = new DevicePopEntity("内循环", "set_mode", "1", (xinfengBean.setMode == 1), R.drawable.ic_icon_neixunhuan_hui);
            list.add(devicePopEntity);

            devicePopEntity = new DevicePopEntity("外循环", "set_mode", "0", (xinfengBean.setMode == 0), R.drawable.ic_icon_waixunhuan_hui);
            list.add(devicePopEntity);
            initPopType(v, "模式选择", list, 1);
        });
        // Builds five fan entries with codes 3, 4, 5, 0 and 6, in display order. An entry starts
        // selected only if setFan equals its code. Passing type 2 makes initPopType write setFan.
        ivFun.setOnClickListener(v -> {
            ArrayList<DevicePopEntity> list = new ArrayList<>();

            DevicePopEntity devicePopEntity = new DevicePopEntity("低速", "set_fan", "3", (xinfengBean.setFan == 3), 0);
            list.add(devicePopEntity);
            devicePopEntity = new DevicePopEntity("中速", "set_fan", "4", (xinfengBean.setFan == 4), 0);
            list.add(devicePopEntity);
            devicePopEntity = new DevicePopEntity("高速", "set_fan", "5", (xinfengBean.setFan == 5), 0);
            list.add(devicePopEntity);

            devicePopEntity = new DevicePopEntity("自动", "set_fan", "0", (xinfengBean.setFan == 0), 0);
            list.add(devicePopEntity);

            devicePopEntity = new DevicePopEntity("关风速", "set_fan", "6", (xinfengBean.setFan == 6), 0);
            list.add(devicePopEntity);
            initPopType(v, "风速选择", list, 2);
        });
        // The screen switches immediately from the cached setOnoff value without waiting for the
        // request, and setOnoff follows the value sent.
        ivOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact 0 counts as off. Any other setOnoff, including 1, takes the else
                // path and sends 0 to switch the device off.
                if (xinfengBean.setOnoff == 0) {
                    webParam = new HashMap<>();
                    webParam.put("set_onoff", 1);
                    updateDevice(webParam);
                    xinfengBean.setOnoff = 1;
                    tvXinfenOnoff.setText(getText(R.string.on));
                    // deviceOpen re-enables every control and restarts the rotations from the
                    // cached fan and mode codes, so setFan and setMode must already be valid.
                    deviceOpen();
                } else {
                    webParam = new HashMap<>();
                    webParam.put("set_onoff", 0);
                    updateDevice(webParam);
                    xinfengBean.setOnoff = 0;
                    tvXinfenOnoff.setText(getText(R.string.off));
                    deviceClose();
                }
            }
        });
        // Runs after the intent extras are read, because setNewData looks up the cache by mac and
        // sets the title from dis_dev_name.
        initViewVisibility();
        setNewData();
    }

    /**
     * The BaseActivity hooks are left empty here; all setup happens directly in onCreate.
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Shows a bottom sheet listing the given entries as a single-choice list. Tapping an entry
     * applies it immediately: it sends the request, writes the code into setMode (type 1) or
     * setFan (any other type), redraws, and closes the sheet. The save button resends whichever
     * entry is marked selected.
     */
    private void initPopType(View view, String title, ArrayList<DevicePopEntity> list, int type) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_control, null, false);
        // The last constructor argument makes the popup focusable, so it takes input first and the
        // back key closes it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        // 0.5 is passed to setBackgroundAlpha while the sheet is open; every close path below
        // passes 1 back so the screen is restored.
        setBackgroundAlpha(mContext, 0.5f);
        // 设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Covers closes caused by an outside touch or the back key, which bypass the buttons and
        // item handlers and would otherwise leave the 0.5 value in place.
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        TextView tv_pop_title = contentView.findViewById(R.id.tv_pop_title);
        RecyclerView rlv_pop_list = contentView.findViewById(R.id.rlv_pop_list);
        Button btn_pop_cancel = contentView.findViewById(R.id.btn_pop_cancel);
        Button btn_pop_save = contentView.findViewById(R.id.btn_pop_save);
        DevicePopBaseAdapter devicePopBaseAdapter = new DevicePopBaseAdapter(list);
        rlv_pop_list.setLayoutManager(new LinearLayoutManager(mContext));
        rlv_pop_list.setAdapter(devicePopBaseAdapter);
        tv_pop_title.setText(title);

        // Clears every selection flag before marking the tapped row, so exactly one row is
        // selected when the list redraws.
        devicePopBaseAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            for (DevicePopEntity devicePopEntity : list) {
                devicePopEntity.blSelect = false;
            }
            list.get(position).blSelect = true;
            devicePopBaseAdapter.notifyDataSetChanged();
            webParam = new HashMap<>();
            // order_string is parsed as an integer before sending. The strings come from the digit
            // literals built in onCreate, for example "set_fan" mapped to 5 for the third fan
            // entry.
            webParam.put(list.get(position).order, Integer.parseInt(list.get(position).order_string));
            updateDevice(webParam);
            if (type == 1) {
                xinfengBean.setMode = Integer.parseInt(list.get(position).order_string);
            } else {
                xinfengBean.setFan = Integer.parseInt(list.get(position).order_string);
            }

            // Maps fan codes to animationVIew cases: 0 gives 4 (auto), 3 gives 1, 4 gives 2, 5
            // gives 3, and 6 gives 0 (fan off). For example, choosing the fourth fan entry sets
            // setFan to 0 and calls animationVIew(4).
            if (xinfengBean.setFan == 0) {
                animationVIew(4);
            } else if (xinfengBean.setFan == 3) {
                animationVIew(1);
            } else if (xinfengBean.setFan == 4) {
                animationVIew(2);
            } else if (xinfengBean.setFan == 5) {
                animationVIew(3);
            } else if (xinfengBean.setFan == 6) {
                animationVIew(0);
            }
            // Mode runs after fan because cases 5 and 6 read setFan to decide whether, and how
            // fast, to rotate the circulation icon; fan off (6) leaves it still.
            if (xinfengBean.setMode == 0) {
                animationVIew(6);
            } else if (xinfengBean.setMode == 1) {
                animationVIew(5);
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        btn_pop_cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // Sends only the first row whose flag is set, then stops. If no row matched the current
        // code when the list was built and none was tapped, nothing is sent and the sheet just
        // closes.
        btn_pop_save.setOnClickListener(v -> {
            for (DevicePopEntity devicePopEntity : list) {
                if (!devicePopEntity.blSelect) {
                    continue;
                }
                webParam = new HashMap<>();
                webParam.put(devicePopEntity.order, Integer.parseInt(devicePopEntity.order_string));
                updateDevice(webParam);
                if (type == 1) {
                    xinfengBean.setMode = Integer.parseInt(devicePopEntity.order_string);
                } else {
                    xinfengBean.setFan = Integer.parseInt(devicePopEntity.order_string);
                }

                if (xinfengBean.setFan == 0) {
                    animationVIew(4);
                } else if (xinfengBean.setFan == 3) {
                    animationVIew(1);
                } else if (xinfengBean.setFan == 4) {
                    animationVIew(2);
                } else if (xinfengBean.setFan == 5) {
                    animationVIew(3);
                } else if (xinfengBean.setFan == 6) {
                    animationVIew(0);
                }

                if (xinfengBean.setMode == 0) {
                    animationVIew(6);
                } else if (xinfengBean.setMode == 1) {
                    animationVIew(5);
                }
                break;
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }


    /**
     * Shows the settings bottom sheet for this device. Each row either opens another screen or
     * dialog and then closes the sheet, or, when gated on onLine and the device is offline,
     * returns and leaves the sheet open. The delete, data-chart, wifi and cancel rows are not
     * gated.
     */
    private void initPopSetting(View view, String dis_dev_name) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        setBackgroundAlpha(mContext, 0.5f);
        // 设置背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        popupWindow.showAtLocation(view,
                Gravity.BOTTOM, 0, 0);
        TextView tv_pdsc_name = contentView.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rl_pdsc_one = contentView.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rl_pdsc_sex = contentView.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rl_pdsc_seven = contentView.findViewById(R.id.rl_pdsc_seven);
        TextView tv_pdsc_two = contentView.findViewById(R.id.tv_pdsc_two);
        TextView tv_pdsc_three = contentView.findViewById(R.id.tv_pdsc_three);
        TextView tv_pdsc_four = contentView.findViewById(R.id.tv_pdsc_four);
        TextView tv_pdsc_five = contentView.findViewById(R.id.tv_pdsc_five);
        RelativeLayout wifi_message = contentView.findViewById(R.id.wifi_message);
        Button btn_pop_cancel = contentView.findViewById(R.id.btn_pop_cancel);
        TextView tv_operation_log = contentView.findViewById(R.id.tv_operation_log);

        tv_pdsc_name.setText(dis_dev_name);
        // An offline tap returns before dismiss, so the sheet stays open and nothing happens.
        tv_operation_log.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            Intent intent = new Intent(mContext, OperationLogActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        btn_pop_cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        // The wifi row is hidden only when all three values are absent. For example, ip and ssid
        // null with rssi still -1 hides it, while a cached rssi of 40 alone shows it.
        if (ip == null && ssid == null && rssi <= 0) {
            wifi_message.setVisibility(View.GONE);
        } else {
            wifi_message.setVisibility(View.VISIBLE);
        }

        // Passes the cached network details to WifiMessageActivity; any of them may still be null
        // or -1 if the cache lacked them.
        wifi_message.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WifiMessageActivity.class);
            intent.putExtra("ipAddress", ip);
            intent.putExtra("ssid", ssid);
            intent.putExtra("rssi", rssi);
            intent.putExtra("mac", mac);
            intent.putExtra("APPVER", APPVER);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        rl_pdsc_one.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            // The rename dialog hands the entered name to initDeviceName, which sends it to the
            // server.
            new UpdateNameDialogView(mContext, 2, dis_dev_name, R.style.transparentFrameWindowStyle).setOnClickBottomListener(this::initDeviceName).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tv_pdsc_two.setOnClickListener(v -> {
            // Asks for confirmation before deleting. Only the second button acts, calling
            // delDevFrom, which finishes this activity whatever the result; the first button does
            // nothing.
            new DialogPopView(mContext, R.style.transparentFrameWindowStyle).setOneStr("确认是否删除" + dis_dev_name).setTwoStr("确认删除").setTwoColor(R.color.color_F04B4D).setThreeStr(getString(R.string.lang_dialog_cancel)).setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                @Override
                public void onOneBtnClick() {

                }

                @Override
                public void onTwoBtnClick() {
                    delDevFrom(mac);
                }

            }).show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tv_pdsc_three.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        tv_pdsc_four.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            // Opens the time plan screen for this mac, with both further arguments null.
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });

        tv_pdsc_five.setOnClickListener(v -> {

            // Opens the data chart with the title currently on screen, which may already reflect a
            // renamed device.
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);

            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
        // When the device is online this row only closes the sheet.
        rl_pdsc_seven.setOnClickListener(v -> {
            if (!onLine) {
                return;
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, 1f);
        });
    }


    /**
     * Reloads everything from the JSON cached under mac. It fills the readouts, then applies
     * either the offline look or the on/off state with fan and mode animations. It runs from
     * onCreate and from notifyUpdate.
     */
    private void setNewData() {
        if (getIntent() != null) {
            // The preference string is the only data source, so readouts show whatever was last
            // stored under this mac.
            String devData = PreferencesUtils.getString(mContext, mac);
            xinfengBean = GsonUtil.gson().fromJson(devData, XinfengBean.class);
            ViseLog.e("新风" + devData);
            heandViewTitleText.setText(dis_dev_name);
            // Kept in its own try so that a failure copying the network fields does not stop the
            // sensor readouts below.
            try {
                ip = xinfengBean.ip;
                rssi = xinfengBean.rssi;
                ssid = xinfengBean.ssid;
                APPVER = xinfengBean.APPVER;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One try wraps all readouts: the first failure, such as a non-numeric value, skips
            // every readout after it but not the online handling further down.
            try {
                if (xinfengBean.statusPm25Sn != null) {
                    // Parsing and re-appending normalises the text, for example "035" becomes
                    // "35".
                    tvXinfeng25NumberIn.setText(Integer.parseInt(xinfengBean.statusPm25Sn) + "");
                    // A device-supplied grade 1, 2 or 3 wins. Otherwise the raw value picks a
                    // band: for example 180 fails the 300 and 200 checks and matches the 150 band.
                    // A negative value matches no band, so the previous text stays.
                    if (xinfengBean.pm25grade == 1) {
                        tvXinfengPm25Type.setText(R.string.text_pm_you);
                    } else if (xinfengBean.pm25grade == 2) {
                        tvXinfengPm25Type.setText(R.string.text_pm_qingdu);
                    } else if (xinfengBean.pm25grade == 3) {
                        tvXinfengPm25Type.setText(R.string.text_pm_zhong_du);
                    } else {
                        if (Integer.parseInt(xinfengBean.statusPm25Sn) >= 300) {
                            tvXinfengPm25Type.setText(R.string.text_pm_yanzhong);
                        } else if (Integer.parseInt(xinfengBean.statusPm25Sn) >= 200) {
                            tvXinfengPm25Type.setText(R.string.text_pm_zhong_du);
                        } else if (Integer.parseInt(xinfengBean.statusPm25Sn) >= 150) {
                            tvXinfengPm25Type.setText(R.string.text_pm_zhondu);
                        } else if (Integer.parseInt(xinfengBean.statusPm25Sn) >= 100) {
                            tvXinfengPm25Type.setText(R.string.text_pm_qingdu);
                        } else if (Integer.parseInt(xinfengBean.statusPm25Sn) >= 50) {
                            tvXinfengPm25Type.setText(R.string.text_pm_liang);
                        } else if (Integer.parseInt(xinfengBean.statusPm25Sn) >= 0) {
                            tvXinfengPm25Type.setText(R.string.text_pm_you);
                        }
                    }
                }
                // An empty string is skipped. Any value containing "-" is treated as missing and
                // shown as 0%RH.
                if (xinfengBean.statusRH != null && !xinfengBean.statusRH.equals("")) {
                    if (!xinfengBean.statusRH.contains("-"))
                        tvXfHumidity.setText(Integer.parseInt(xinfengBean.statusRH) + "%RH");
                    else
                        tvXfHumidity.setText("0%RH");
                }

                // Only a double dash is treated as missing. Float.valueOf then formats a number
                // such as "23" as "23.0℃".
                if (xinfengBean.statusTemp != null) {
                    if (xinfengBean.statusTemp.indexOf("--") == -1)
                        tvXfTemperature.setText(Float.valueOf(xinfengBean.statusTemp) + "℃");
                    else
                        tvXfTemperature.setText("0.0℃");
                }

                // Bands are up to 450, 451 to 1000, 1001 to 2000, 2001 to 5000, and above 5000,
                // each with its own status label. For example 800 shows "800PPM" with the second
                // label. Text containing "-" shows 0PPM.
                if (xinfengBean.statusCo2 != null) {
                    if (xinfengBean.statusCo2.indexOf("-") == -1) {
                        if (Integer.parseInt(xinfengBean.statusCo2) <= 450) {
                            tvXfCo2.setText(Integer.parseInt(xinfengBean.statusCo2) + "PPM");
                            tvXfCo2Status.setText("一般");
                        } else if ((Integer.parseInt(xinfengBean.statusCo2) > 450) && (Integer.parseInt(xinfengBean.statusCo2) <= 1000)) {
                            tvXfCo2.setText(Integer.parseInt(xinfengBean.statusCo2) + "PPM");
                            tvXfCo2Status.setText("清新");
                        } else if ((Integer.parseInt(xinfengBean.statusCo2) > 1000) && (Integer.parseInt(xinfengBean.statusCo2) <= 2000)) {
                            tvXfCo2.setText(Integer.parseInt(xinfengBean.statusCo2) + "PPM");
                            tvXfCo2Status.setText("浑浊");
                        } else if ((Integer.parseInt(xinfengBean.statusCo2) > 2000) && (Integer.parseInt(xinfengBean.statusCo2) <= 5000)) {
                            tvXfCo2.setText(Integer.parseInt(xinfengBean.statusCo2) + "PPM");
                            tvXfCo2Status.setText("重度");
                        } else if ((Integer.parseInt(xinfengBean.statusCo2) > 5000)) {
                            tvXfCo2.setText(Integer.parseInt(xinfengBean.statusCo2) + "PPM");
                            tvXfCo2Status.setText("严重");
                        }
                    } else {
                        tvXfCo2.setText("0" + "PPM");
                        tvXfCo2Status.setText("一般");
                    }
                }

                if (xinfengBean.statusVOC != null) {
                    if (xinfengBean.statusVOC.indexOf("-") == -1) {
                        tvXfVoc.setText("等级 " + Integer.valueOf(xinfengBean.statusVOC));
                        tvXfVocStatus.setText("正常 ");
                        // The label set just above is always overwritten by one of these bands.
                        // For example 5 falls in the 4 to 6 band and gets the second status, and
                        // values above 6 get the third.
                        if (Integer.parseInt(xinfengBean.statusVOC) <= 3) {
                            tvXfVoc.setText("等级 " + Integer.valueOf(xinfengBean.statusVOC));
                            tvXfVocStatus.setText("正常");
                        } else if (Integer.parseInt(xinfengBean.statusVOC) > 3 && Integer.parseInt(xinfengBean.statusVOC) <= 6) {
                            tvXfVoc.setText("等级"
                                    + Integer.valueOf(xinfengBean.statusVOC));
                            tvXfVocStatus.setText("超标");
                        } else if (Integer.parseInt(xinfengBean.statusVOC) > 6) {
                            tvXfVoc.setText("等级"
                                    + Integer.valueOf(xinfengBean.statusVOC));
                            tvXfVocStatus.setText("严重超标");
                        }
                    } else {
                        // A value containing "-" is shown as level 1 with the normal status.
                        tvXfVoc.setText("等级 " + "1");
                        tvXfVocStatus.setText("正常");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Offline look: it stops every rotation, shows only the grey inactive twin of each
            // control, and makes every control unclickable, including the power button and check
            // box.
            if (!onLine) {
                // setDeviceOnline receives a callback that finishes this activity when its dialog
                // is closed.
                setDeviceOnline((dialog, confirm) -> finish());
                ivXfDisu.clearAnimation();
                ivXfZhongsu.clearAnimation();
                ivXfGaosu.clearAnimation();
                ivXinfengNeixunhuan.clearAnimation();
                ivXinfengWaixunhuan.clearAnimation();
                rlXfGaosuFalse.setVisibility(View.VISIBLE);
                rlXfGaosu.setVisibility(View.GONE);
                rlXfGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_hui);
                rlXfGaosuFalse.setClickable(false);
                rlXfZhongsuFalse.setVisibility(View.VISIBLE);
                rlXfZhongsu.setVisibility(View.GONE);
                rlXfZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_hui);
                rlXfZhongsuFalse.setClickable(false);
                rlXfDisuFalse.setVisibility(View.VISIBLE);
                rlXfDisu.setVisibility(View.GONE);
                rlXfDisuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_hui);
                rlXfDisuFalse.setClickable(false);
                ivXfZidongFalse.setVisibility(View.VISIBLE);
                ivXfZidong.setVisibility(View.GONE);
                ivXfZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
                ivXfZidongFalse.setClickable(false);
                ivXfFengSuFalse.setVisibility(View.VISIBLE);
                ivXfFengsu.setVisibility(View.GONE);
                ivXfFengSuFalse.setBackgroundResource(R.mipmap.icon_colse_wind_hui);
                ivXfFengSuFalse.setClickable(false);
                ivXfNeiFalse.setVisibility(View.VISIBLE);
                ivXfNei.setVisibility(View.GONE);
                ivXfNeiFalse.setClickable(false);
                ivXfWaiFalse.setVisibility(View.VISIBLE);
                ivXfWai.setVisibility(View.GONE);
                ivXfWaiFalse.setClickable(false);
                cbXfCheckOnOff.setChecked(false);
                cbXfCheckOnOff.setClickable(false);
                ivXfNeiFalse.setBackgroundResource(blTheme ? R.mipmap.icon_neixunhuan_hui_w : R.mipmap.icon_neixunhuan_hui);
                ivXfWaiFalse.setBackgroundResource(blTheme ? R.mipmap.icon_waixunhuan_hui_w : R.mipmap.icon_waixunhuan_hui);
                ivOnOff.setBackgroundResource(R.mipmap.icon_off_off_false);
                ivOnOff.setClickable(false);
                ivType.setBackgroundResource(blTheme ? R.mipmap.icon_neixunhuan_hui_w : R.mipmap.icon_neixunhuan_off);
                ivType.setClickable(false);
                ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
                ivFun.setClickable(false);
                ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);
                ivSetting.setClickable(false);

                setColor(false);
                tvOnOff.setTextColor(getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
            } else {
                // Online: the power button and check box become clickable before the state is
                // applied.
                ivOnOff.setClickable(true);
                cbXfCheckOnOff.setClickable(true);
                // When the device is off, deviceClose greys everything and the return skips the
                // fan and mode animations below.
                if (xinfengBean.setOnoff == 0) {
                    deviceClose();
                    tvXinfenOnoff.setText(R.string.lang_heating_btn_value_off);
                    return;
                } else if (xinfengBean.setOnoff == 1) {
                    // deviceOpen already runs the same fan and mode mapping; the block below runs
                    // it again for any setOnoff other than 0, including values that are neither 0
                    // nor 1.
                    deviceOpen();
                    tvXinfenOnoff.setText(R.string.lang_heating_btn_value_on);
                }
                if (xinfengBean.setFan == 0) {
                    animationVIew(4);
                } else if (xinfengBean.setFan == 3) {
                    animationVIew(1);
                } else if (xinfengBean.setFan == 4) {
                    animationVIew(2);
                } else if (xinfengBean.setFan == 5) {
                    animationVIew(3);
                } else if (xinfengBean.setFan == 6) {
                    animationVIew(0);
                }

                if (xinfengBean.setMode == 0) {
                    animationVIew(6);
                } else if (xinfengBean.setMode == 1) {
                    animationVIew(5);
                }
            }
        }

    }


    /**
     * 初始化控件显示隐藏
     */
    private void initViewVisibility() {
        heandViewBackLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the header buttons and the inactive ("_false") view of each fan level and mode. Each
     * level has an inactive view and an active twin: tapping the inactive one shows its twin and
     * resets the others to inactive, like a radio group. It then redraws through animationVIew and
     * sends the matching code.
     */
    @OnClick({R.id.heand_view_back_layout,
            R.id.heand_img_statement,
            R.id.iv_xf_wai_false,
            R.id.iv_xf_zidong_false,
            R.id.iv_xf_nei_false,
            R.id.rl_xf_zhongsu_false,
            R.id.rl_xf_disu_false,
            R.id.rl_xf_gaosu_false,
            R.id.iv_xf_fengsu_false

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.heand_img_statement:
                setttingView();
                break;
            // Fan off sends set_fan 6 without checking the check box, and stops both circulation
            // rotations before animationVIew(0) updates the fan icon.
            case R.id.iv_xf_fengsu_false:
                rlXfDisuFalse.setVisibility(View.VISIBLE);
                rlXfDisu.setVisibility(View.GONE);
                rlXfZhongsuFalse.setVisibility(View.VISIBLE);
                rlXfZhongsu.setVisibility(View.GONE);
                rlXfGaosuFalse.setVisibility(View.VISIBLE);
                rlXfGaosu.setVisibility(View.GONE);
                ivXfZidongFalse.setVisibility(View.VISIBLE);
                ivXfZidong.setVisibility(View.GONE);
                ivXfFengSuFalse.setVisibility(View.GONE);
                ivXfFengsu.setVisibility(View.VISIBLE);
                ivXinfengNeixunhuan.clearAnimation();
                ivXinfengWaixunhuan.clearAnimation();
                animationVIew(0);
                webParam = new HashMap<>();
                webParam.put("set_fan", 6);
                updateDevice(webParam);
                break;
            case R.id.iv_xf_nei_false:
                // Mode taps are ignored while setFan is 4, so neither the views nor the device
                // change.
                if (xinfengBean.setFan == 4) {
                    return;
                }
                ivXfNeiFalse.setVisibility(View.GONE);
                ivXfNei.setVisibility(View.VISIBLE);
                ivXfWaiFalse.setVisibility(View.VISIBLE);
                ivXfWai.setVisibility(View.GONE);
                animationVIew(5);
                webParam = new HashMap<>();
                webParam.put("set_mode", 1);
                updateDevice(webParam);
                break;
            case R.id.iv_xf_wai_false:
                if (xinfengBean.setFan == 4) {
                    return;
                }
                ivXfNeiFalse.setVisibility(View.VISIBLE);
                ivXfNei.setVisibility(View.GONE);
                ivXfWaiFalse.setVisibility(View.GONE);
                ivXfWai.setVisibility(View.VISIBLE);
                animationVIew(6);
                webParam = new HashMap<>();
                webParam.put("set_mode", 0);
                updateDevice(webParam);
                break;
            case R.id.iv_xf_zidong_false:
                rlXfDisuFalse.setVisibility(View.VISIBLE);
                rlXfDisu.setVisibility(View.GONE);
                rlXfZhongsuFalse.setVisibility(View.VISIBLE);
                rlXfZhongsu.setVisibility(View.GONE);
                rlXfGaosuFalse.setVisibility(View.VISIBLE);
                rlXfGaosu.setVisibility(View.GONE);
                ivXfZidongFalse.setVisibility(View.GONE);
                ivXfZidong.setVisibility(View.VISIBLE);
                ivXfFengSuFalse.setVisibility(View.VISIBLE);
                ivXfFengsu.setVisibility(View.GONE);
                // The views swap even when the check box is unchecked; only the animation and the
                // request depend on it being checked. The same rule holds for the three speed
                // cases below.
                if (!cbXfCheckOnOff.isChecked()) {
                    return;
                }
                animationVIew(4);
                webParam = new HashMap<>();
                webParam.put("set_fan", 0);
                updateDevice(webParam);
                break;
            case R.id.rl_xf_zhongsu_false:
                rlXfDisuFalse.setVisibility(View.VISIBLE);
                rlXfDisu.setVisibility(View.GONE);
                rlXfZhongsuFalse.setVisibility(View.GONE);
                rlXfZhongsu.setVisibility(View.VISIBLE);
                ivXfZhongsu.setVisibility(View.VISIBLE);
                rlXfGaosuFalse.setVisibility(View.VISIBLE);
                rlXfGaosu.setVisibility(View.GONE);
                ivXfZidongFalse.setVisibility(View.VISIBLE);
                ivXfZidong.setVisibility(View.GONE);
                ivXfFengSuFalse.setVisibility(View.VISIBLE);
                ivXfFengsu.setVisibility(View.GONE);
                if (!cbXfCheckOnOff.isChecked()) {
                    return;
                }
                animationVIew(2);
                webParam = new HashMap<>();
                webParam.put("set_fan", 4);
                updateDevice(webParam);
                break;

            case R.id.rl_xf_disu_false:
                rlXfDisuFalse.setVisibility(View.GONE);
                rlXfDisu.setVisibility(View.VISIBLE);
                ivXfDisu.setVisibility(View.VISIBLE);
                rlXfZhongsuFalse.setVisibility(View.VISIBLE);
                rlXfZhongsu.setVisibility(View.GONE);
                rlXfGaosuFalse.setVisibility(View.VISIBLE);
                rlXfGaosu.setVisibility(View.GONE);
                ivXfZidongFalse.setVisibility(View.VISIBLE);
                ivXfZidong.setVisibility(View.GONE);
                ivXfFengSuFalse.setVisibility(View.VISIBLE);
                ivXfFengsu.setVisibility(View.GONE);
                if (!cbXfCheckOnOff.isChecked()) {
                    return;
                }
                animationVIew(1);
                webParam = new HashMap<>();
                webParam.put("set_fan", 3);
                updateDevice(webParam);
                break;
            case R.id.rl_xf_gaosu_false:
                rlXfDisuFalse.setVisibility(View.VISIBLE);
                rlXfDisu.setVisibility(View.GONE);
                rlXfZhongsuFalse.setVisibility(View.VISIBLE);
                rlXfZhongsu.setVisibility(View.GONE);
                rlXfGaosuFalse.setVisibility(View.GONE);
                rlXfGaosu.setVisibility(View.VISIBLE);
                ivXfGaosu.setVisibility(View.VISIBLE);
                ivXfZidongFalse.setVisibility(View.VISIBLE);
                ivXfZidong.setVisibility(View.GONE);
                ivXfFengSuFalse.setVisibility(View.VISIBLE);
                ivXfFengsu.setVisibility(View.GONE);
                if (!cbXfCheckOnOff.isChecked()) {
                    return;
                }
                animationVIew(3);
                webParam = new HashMap<>();
                webParam.put("set_fan", 5);
                updateDevice(webParam);
                break;
        }
    }

    /**
     * Turns a case number into state and visuals. Cases 0 to 4 set the fan code (0 gives 6, 1
     * gives 3, 2 gives 4, 3 gives 5, 4 gives 0), set the fan icon and label, and rotate the
     * circulation icon for the current mode. Cases 5 and 6 set mode 1 or 0. Case 7 follows the
     * check box. Because it writes xinfengBean itself, callers need not store the code first.
     */
    public void animationVIew(int dev) {
        switch (dev) {
            case 0:
                xinfengBean.setFan = 6;
                ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
                ivFun.clearAnimation();
                tvFun.setText("风速关");
                break;
            case 1:
                // Mode 1 spins the inner-circulation icon counter-clockwise; any other mode spins
                // the outer one clockwise. Here both spin at one turn per cycle, and the other
                // icon is stopped.
                xinfengBean.setFan = 3;
                ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
                initAnimation(ivFun, 1, true);
                tvFun.setText(R.string.low_speed);
                if (xinfengBean.setMode == 1) {
                    ivXinfengWaixunhuan.clearAnimation();
                    initAnimation(ivXinfengNeixunhuan, 1, false);
                } else {
                    ivXinfengNeixunhuan.clearAnimation();
                    initAnimation(ivXinfengWaixunhuan, 1, true);
                }
                break;
            case 2:
                xinfengBean.setFan = 4;
                ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
                initAnimation(ivFun, 2, true);
                tvFun.setText(R.string.medium_speed);
                if (xinfengBean.setMode == 1) {
                    ivXinfengWaixunhuan.clearAnimation();
                    initAnimation(ivXinfengNeixunhuan, 2, false);
                } else {
                    ivXinfengNeixunhuan.clearAnimation();
                    initAnimation(ivXinfengWaixunhuan, 2, true);
                }


                break;
            case 3:
                xinfengBean.setFan = 5;
                ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
                initAnimation(ivFun, 3, true);
                tvFun.setText(R.string.high_speed);
                if (xinfengBean.setMode == 1) {
                    ivXinfengNeixunhuan.clearAnimation();
                    initAnimation(ivXinfengNeixunhuan, 3, false);
                } else {
                    ivXinfengWaixunhuan.clearAnimation();
                    initAnimation(ivXinfengWaixunhuan, 3, true);
                }

                break;
            // Auto leaves the fan icon still but spins the circulation icon at one turn per cycle.
            case 4:
                xinfengBean.setFan = 0;
                ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
                ivFun.clearAnimation();
                tvFun.setText(R.string.automatic);
                if (xinfengBean.setMode == 1) {
                    ivXinfengWaixunhuan.clearAnimation();
                    initAnimation(ivXinfengNeixunhuan, 1, false);
                } else {
                    ivXinfengNeixunhuan.clearAnimation();
                    initAnimation(ivXinfengWaixunhuan, 1, true);
                }

                break;
            // Fan code 6 returns early, leaving the icon still. setFan 1, 2 or 3 gives that many
            // turns per cycle, and any other code gives one turn; for example, with setFan 4 this
            // case falls to the last branch.
            case 5:
                xinfengBean.setMode = 1;
                ivType.setBackgroundResource(R.mipmap.icon_neixunhuan_open);
                tvType.setText("内循环");
                if (xinfengBean.setFan == 6) {
                    return;
                } else if (xinfengBean.setFan == 1) {
                    initAnimation(ivXinfengNeixunhuan, 1, false);
                } else if (xinfengBean.setFan == 2) {
                    initAnimation(ivXinfengNeixunhuan, 2, false);
                } else if (xinfengBean.setFan == 3) {
                    initAnimation(ivXinfengNeixunhuan, 3, false);
                } else {
                    initAnimation(ivXinfengNeixunhuan, 1, false);
                }
                break;
            case 6:
                xinfengBean.setMode = 0;
                ivType.setBackgroundResource(R.mipmap.icon_waixunhuan_open);
                tvType.setText("外循环");

                if (xinfengBean.setFan == 6) {
                    return;
                } else if (xinfengBean.setFan == 1) {
                    initAnimation(ivXinfengWaixunhuan, 1, true);
                } else if (xinfengBean.setFan == 2) {
                    initAnimation(ivXinfengWaixunhuan, 2, true);
                } else if (xinfengBean.setFan == 3) {
                    initAnimation(ivXinfengWaixunhuan, 3, true);
                } else {
                    initAnimation(ivXinfengWaixunhuan, 1, true);
                }
                break;
            // Redraws power from the check box alone, without sending a request.
            case 7:
                if (!cbXfCheckOnOff.isChecked()) {
                    deviceClose();
                    tvXinfenOnoff.setText(R.string.lang_heating_btn_value_off);
                } else {
                    deviceOpen();
                    tvXinfenOnoff.setText(R.string.lang_heating_btn_value_on);
                }
                break;
        }
    }

    /**
     * 旋转动画
     */

    private void initAnimation(ImageView imageView, int number, boolean blClock) {
        // number 1, 2 or 3 sets 360, 720 or 1080 degrees per cycle about the view's centre,
        // negated when blClock is false, with linear speed. Every caller passes 1 to 3, so each
        // call builds a new rotation.
        if (number == 1) {
            rotateAnimation = new RotateAnimation(0.0f, blClock ? 360.0f : -360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        } else if (number == 2) {
            rotateAnimation = new RotateAnimation(0.0f, blClock ? 720.0f : -720.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        } else if (number == 3) {
            rotateAnimation = new RotateAnimation(0.0f, blClock ? 1080.0f : -1080.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        // Each cycle lasts 5000 ms and repeats forever from 0. For example, number 2 gives two
        // full turns every 5 seconds until clearAnimation is called on the view.
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Adds the mac and the fixed bdev entry to the command map and sends it. The map is changed in
     * place, so callers pass a fresh map each time.
     */
    private void updateDevice(Map<String, Object> webParam) {
        webParam.put("mac", mac);
        webParam.put("bdev", 127);
        DeviceNetworkRequest.loadRequestDeviceUpdate(mContext, mac, webParam, new RequestNetworkReturn<String>() {


            // Both outcomes are only logged. The screen, already updated by the caller, is not
            // reverted if the request fails.
            @Override
            public void onSuccessResult(String result) {
                ViseLog.e("控制: 成功-->" + result);
            }

            @Override
            public void onFailError(int errCode, String errMsg) {
                ViseLog.e("控制: 失败-->errorCode: " + errCode + ",  errMsg: " + errMsg);
            }
        });
    }


    /**
     * Opens the settings dialog, whose callback gets an index: 0 rename, 1 delete, 2 move, 3 time
     * plan, 4 data chart, 5 device update. Every index except delete returns silently while the
     * device is offline.
     */
    private void setttingView() {
        new SettringDialog(mContext, isShow, R.style.dialog, (settringDialog, select) -> {
            if (select == 0) {  //rename
                if (!onLine) {
                    return;
                }
                new UpdateNameDialogView(mContext, 2, dis_dev_name, R.style.transparentFrameWindowStyle).setOnClickBottomListener(this::initDeviceName).show();

            } else if (select == 1) {//delete
                // Deletion needs a confirm; the toast shows the mac before the request is sent.
                new CommomDialog(mContext, R.style.dialog, getResources().getString(R.string.lang_dialog_del_device), (dialog, confirm) -> {
                    if (confirm) {
                        Toast.makeText(mContext, "mac:" + mac, Toast.LENGTH_SHORT).show();
                        delDevFrom(mac);
                    }
                }).setTitle(getResources().getString(R.string.lang_dialog_title)).show();
            } else if (select == 2) {//move
                if (!onLine) {
                    return;
                }
                MoveDeviceListActivity.launch(mContext, mac);
            } else if (select == 3) {
                if (!onLine) {
                    return;
                }
                Toast.makeText(mContext, R.string.java_time_make_appointment, Toast.LENGTH_SHORT).show();
                TimePlanActivity.launch(mContext, mac, null, null);
            } else if (select == 4) {//data
                if (!onLine) {
                    return;
                }

                Intent intent = new Intent(mContext, TableViewTestActivity.class);
                intent.putExtra("mac", mac);
                intent.putExtra("title", heandViewTitleText.getText().toString());
                startActivity(intent);

            } else if (select == 5) {
                if (!onLine) {
                    return;
                }
                // Passes the upgradeType extra received in onCreate on to the update screen.
                Intent intent = new Intent(mContext, UpdateDeviceActivity.class);
                intent.putExtra("mac", mac);
                intent.putExtra("upgradeType", upgradeType);
                startActivity(intent);
            }
        }).show();
    }

    //删除设备
    final void delDevFrom(String mac) {
        // Asks the server to remove the device. The activity finishes after either a success or a
        // failure; the failure toast shows the error code and message.
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext,
                mac,
                new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String result) {
                        Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailError(int errorCode, String errMsg) {
                        Toast.makeText(mContext, " errCode:" + errorCode + " " + errMsg, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                });
    }

    /**
     * Sends the new name to the server and shows a toast only on success. The title here changes
     * only when a later notice with the new name reaches notifyUpdate, and failures are silent.
     */
    private void initDeviceName(String name) {
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext,
                mac,
                name,
                new RequestNetworkReturn<String>() {

                    @Override
                    public void onSuccessResult(String result) {
                        Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailError(int errorCode, String errMsg) {
                    }

                });
    }

    /**
     * Notices with any null field, or for another mac, are dropped. A match copies the online flag
     * and the name, then rebuilds the screen from the cache through setNewData.
     */
    @Override
    public void notifyUpdate(NotifyObject notifyObject) {
        if (notifyObject == null || notifyObject.mac == null || mac == null || notifyObject.name == null) {
            return;
        }
        if (!notifyObject.mac.equals(mac)) {
            return;
        }
        this.onLine = notifyObject.blOnline;
        this.dis_dev_name = notifyObject.name;
        setNewData();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the registerListener call in onCreate, so the manager stops
        // calling notifyUpdate on this instance.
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

    /**
     * Enables every control, resets each fan level and mode to its coloured inactive view, and
     * sets the active bottom icons. It then restarts the rotations from the cached fan and mode
     * codes and colours the labels as on.
     */
    public void deviceOpen() {
        rlXfDisuFalse.setVisibility(View.VISIBLE);
        rlXfDisuFalse.setClickable(true);
        rlXfDisu.setVisibility(View.GONE);
        rlXfZhongsuFalse.setVisibility(View.VISIBLE);
        rlXfZhongsuFalse.setClickable(true);
        rlXfZhongsu.setVisibility(View.GONE);
        rlXfGaosuFalse.setVisibility(View.VISIBLE);
        rlXfGaosuFalse.setClickable(true);
        rlXfGaosu.setVisibility(View.GONE);
        ivXfZidongFalse.setVisibility(View.VISIBLE);
        ivXfZidongFalse.setClickable(true);
        ivXfZidong.setVisibility(View.GONE);
        ivXfNeiFalse.setVisibility(View.VISIBLE);
        ivXfNeiFalse.setClickable(true);
        ivXfNei.setVisibility(View.GONE);
        ivXfWaiFalse.setVisibility(View.VISIBLE);
        ivXfWaiFalse.setClickable(true);
        ivXfWai.setVisibility(View.GONE);
        ivXfFengSuFalse.setVisibility(View.VISIBLE);
        ivXfFengSuFalse.setClickable(true);
        ivXfFengsu.setVisibility(View.GONE);
        rlXfGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_false);
        rlXfZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_false);
        rlXfDisuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_false);
        ivXfZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_false);
        ivXfFengSuFalse.setBackgroundResource(R.mipmap.icon_colse_wind_false);
        ivXfNeiFalse.setBackgroundResource(R.mipmap.icon_neixunhuan_false);
        ivXfWaiFalse.setBackgroundResource(R.mipmap.icon_waixunhuan_false);
        ivOnOff.setBackgroundResource(R.mipmap.icon_off_open);
        ivOnOff.setClickable(true);
        ivType.setBackgroundResource(R.mipmap.icon_refrigation_open);
        ivType.setClickable(true);
        ivFun.setBackgroundResource(R.mipmap.icon_fan_open);
        ivFun.setClickable(true);
        ivSetting.setBackgroundResource(R.mipmap.icon_setting_open);

        ivSetting.setClickable(true);
        // The same fan-to-case mapping as in initPopType; mode runs after fan because cases 5 and
        // 6 read setFan.
        if (xinfengBean.setFan == 0) {
            animationVIew(4);
        } else if (xinfengBean.setFan == 3) {
            animationVIew(1);
        } else if (xinfengBean.setFan == 4) {
            animationVIew(2);
        } else if (xinfengBean.setFan == 5) {
            animationVIew(3);
        } else if (xinfengBean.setFan == 6) {
            animationVIew(0);
        }

        if (xinfengBean.setMode == 0) {
            animationVIew(6);
        } else if (xinfengBean.setMode == 1) {
            animationVIew(5);
        }
        setColor(true);
    }

    /**
     * Stops every rotation, shows the grey inactive views, and makes the controls unclickable. The
     * power button is left clickable, so the user can switch the device back on.
     */
    public void deviceClose() {
        ivXfDisu.clearAnimation();
        ivXfZhongsu.clearAnimation();
        ivXfGaosu.clearAnimation();
        ivXinfengNeixunhuan.clearAnimation();
        ivXinfengWaixunhuan.clearAnimation();
        rlXfDisuFalse.setVisibility(View.VISIBLE);
        rlXfDisuFalse.setClickable(false);
        rlXfDisu.setVisibility(View.GONE);
        rlXfZhongsuFalse.setVisibility(View.VISIBLE);
        rlXfZhongsuFalse.setClickable(false);
        rlXfZhongsu.setVisibility(View.GONE);
        rlXfGaosuFalse.setVisibility(View.VISIBLE);
        rlXfGaosuFalse.setClickable(false);
        rlXfGaosu.setVisibility(View.GONE);
        ivXfZidongFalse.setVisibility(View.VISIBLE);
        ivXfZidongFalse.setClickable(false);
        ivXfZidong.setVisibility(View.GONE);
        ivXfNeiFalse.setVisibility(View.VISIBLE);
        ivXfNeiFalse.setClickable(false);
        ivXfNei.setVisibility(View.GONE);
        ivXfWaiFalse.setVisibility(View.VISIBLE);
        ivXfWaiFalse.setClickable(false);
        ivXfWai.setVisibility(View.GONE);
        ivXfFengSuFalse.setVisibility(View.VISIBLE);
        ivXfFengSuFalse.setClickable(false);
        ivXfFengsu.setVisibility(View.GONE);
        rlXfGaosuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_gao_hui);
        rlXfZhongsuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zhong_hui);
        rlXfDisuFalse.setBackgroundResource(R.mipmap.icon_device_particulars_di_hui);
        ivXfZidongFalse.setBackgroundResource(R.mipmap.icon_device_particulars_zidong_hui);
        ivXfFengSuFalse.setBackgroundResource(R.mipmap.icon_colse_wind_hui);
        ivXfNeiFalse.setBackgroundResource(R.mipmap.icon_neixunhuan_hui);
        ivXfWaiFalse.setBackgroundResource(R.mipmap.icon_waixunhuan_hui);
        ivOnOff.setBackgroundResource(blTheme ? R.mipmap.icon_off_off_w : R.mipmap.icon_off_off);
        ivType.setBackgroundResource(blTheme ? R.mipmap.icon_neixunhuan_hui_w : R.mipmap.icon_neixunhuan_off);
        // Mode 0 shows the outer-circulation icon and label. Mode 1, and any other value, shows
        // the inner icon; an unknown value still gets the outer label.
        if (xinfengBean.setMode == 0) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_waixunhuan_hui_w : R.mipmap.icon_waixunhuan_off);
            tvType.setText("外循环");
        } else if (xinfengBean.setMode == 1) {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_neixunhuan_hui_w : R.mipmap.icon_neixunhuan_off);
            tvType.setText("内循环");
        } else {
            ivType.setBackgroundResource(blTheme ? R.mipmap.icon_neixunhuan_hui_w : R.mipmap.icon_neixunhuan_off);
            tvType.setText("外循环");
        }

        ivType.setClickable(false);
        ivFun.setBackgroundResource(blTheme ? R.mipmap.icon_fan_off_w : R.mipmap.icon_fan_off);
        ivFun.setClickable(false);
        ivFun.clearAnimation();
        ivSetting.setBackgroundResource(blTheme ? R.mipmap.icon_setting_off_w : R.mipmap.icon_setting_off);

        ivSetting.setClickable(false);
        setColor(false);
    }

    /**
     * Sets the power label's text and every bottom label's colour from the theme's deivce_on or
     * deivce_off attribute, with white as the fallback argument. The power label uses colorPrimary
     * when off.
     */
    public void setColor(boolean blOn) {
        tvOnOff.setText(blOn ? R.string.on : R.string.off);
        tvOnOff.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getResources().getColor(R.color.colorPrimary));
        tvType.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvFun.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
        tvSetting.setTextColor(blOn ? getColorByThemeAttr(mContext, R.attr.deivce_on, Color.WHITE) : getColorByThemeAttr(mContext, R.attr.deivce_off, Color.WHITE));
    }
}
