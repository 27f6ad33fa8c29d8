/*
 * Shows one air-monitoring device's status from a JSON string kept in preferences under the
 * device's mac, and offers a settings popup for that device. initShowData parses PM2.5, CO2,
 * temperature, humidity, VOC and six particle-size counts, and maps each onto a label, colour or
 * background. It grades the three particle pairs through setVirusToString, setGermToString and
 * setSprayToString, which all write through setTyepText. The activity registers with
 * NotifyListenerManager in onCreate, and each notifyUpdate for the same mac stores the new online
 * flag and name and reruns initShowData. While offline, an overlay covers the page, the size
 * buttons are disabled and the settings popup does not open.
 */
package com.cn.draretro.android.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.clause.EmployClauseActivity;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.observer.INotifyListener;
import com.cn.draretro.android.observer.NotifyListenerManager;
import com.cn.draretro.android.observer.NotifyObject;
import com.cn.draretro.android.particulars.TimePlanActivity;
import com.cn.draretro.android.utils.ActivityUtil;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.utils.PreferencesUtils;
import com.cn.draretro.android.view.BarChartView;
import com.cn.draretro.android.view.DialogPopView;
import com.cn.draretro.android.view.UpdateNameDialogView;
import com.cn.draretro.android.view.WaveView;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements INotifyListener so device updates reach notifyUpdate. All parsed readings live in
 * fields, so the radio-button callback and later refreshes read the latest values.
 */
public class AteProActivity extends BaseActivity implements INotifyListener {

    /**
     * Overlay made visible while the device is offline and hidden when it is online.
     */
    View view;
    TextView tvPM25;
    TextView tvPM25Type;
    LinearLayout llPm25Baack;
    LinearLayout llPm25;
    TextView tvTspNumber;
    WaveView waveView;

    RadioGroup rgTsp;

    RelativeLayout heandViewBackLayout;

    TextView heandViewTitleText;

    ImageView heandImgStatement;

    TextView heandTextMessage;
    RelativeLayout rlHeandViewLayoutTitle;

    TextView ateProVirusGradeText;//病毒文本
    TextView ateProVirusText;

    TextView ateProGermGradeText;//细菌文本
    TextView ateProGermText;

    TextView ateProSprayGradeText;//飞沫文本
    TextView ateProSprayText;

    TextView ateProTemperatureText;//温度
    TextView ateProHumidityText;//湿度
    TextView ateProCo2Text;//二氧化碳
    TextView ateProCo2Status;
    TextView ateProVocText;//有机物
    TextView ateProVocStatus;

    LinearLayout ateProLayout;

    BarChartView barChartView;//直方图
    TextView textZh;
    TextView textEn;

    private AlertDialog alertDialog1;
    private List<Integer> groupIdList;
    private List<String> groupNameList;
    public ArrayList<Integer> intList;

    private boolean isShow;
    /**
     * Device mac, read from the intent in initShowData. It is both the preferences key for the
     * status JSON and the filter notifyUpdate uses, so it stays null until initShowData first
     * runs.
     */
    String mac;
    private String upgradeType;
    // device
    private String dis_dev_name;
    /**
     * Online flag from the intent, replaced by each matching notifyUpdate. initShowData,
     * processClick and several popup actions read it.
     */
    private boolean online = false;
    /**
     * Wi-Fi module details read from the status JSON. rssi starts at -1 so that, while ip and ssid
     * are still null, the popup hides the Wi-Fi row.
     */
    private String ip, ssid, APPVER;
    private int rssi = -1;
    /**
     * Latest parsed particle count for each size. A reading containing '-' leaves the previous
     * value in place, which is 0 before any successful parse.
     */
    private int tsp_0_3, tsp_0_5, tsp_1_0, tsp_2_5, tsp_5_0, tsp_10_0;//粒子瞬时量
    /**
     * PM2.5 value shown in tvPM25. Like the particle counts, it keeps its last value when the
     * reading contains '-'.
     */
    int number = 0;
    /**
     * True when the status JSON has a mcu_firmware_ver key. This switches VOC handling from
     * bucketing a raw reading to showing a ready-made level.
     */
    boolean mcu_firmware_ver = false;//是否包含特殊字段

    /**
     * Passes every extra that onCreate reads: mac, show, upgradeType, online and dis_dev_name.
     */
    public void launch(Context context, String mac, boolean show, String upgradeType, boolean online, String dis_dev_name) {
        Intent intent = new Intent(context, AteProActivity.class);
        intent.putExtra("mac", mac);
        intent.putExtra("online", online);
        intent.putExtra("dis_dev_name", dis_dev_name);
        intent.putExtra("show", show);
        intent.putExtra("upgradeType", upgradeType);
        ActivityUtil.startActivity(context, intent);
    }

    /**
     * The online and name extras are read before initShowData because it checks online and sets
     * the title from dis_dev_name. registerListener runs first, but notifyUpdate drops events
     * until initShowData has set mac.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ate_pro_layout);
        registerListener();
        isShow = getIntent().getBooleanExtra("show", false);
        online = getIntent().getBooleanExtra("online", false);
        dis_dev_name = getIntent().getStringExtra("dis_dev_name");
        heandViewTitleText.setText(dis_dev_name);
        // Tapping the PM2.5 panel opens EmployClauseActivity with url_type 1.
        llPm25.setOnClickListener(v -> {
            Intent intent = new Intent(this, EmployClauseActivity.class);
            intent.putExtra("url_type", 1);
            startActivity(intent);
        });
        initShowData();
    }

    @Override
    protected void initView() {
        // Each view is looked up by id through F, and each cast must match the view type declared
        // in activity_ate_pro_layout.
        view = F(R.id.back_view);
        tvPM25 = (TextView) F(R.id.tv_ate_25_number_in);
        tvPM25Type = (TextView) F(R.id.tv_ate_pm25_type);
        llPm25Baack = (LinearLayout) F(R.id.ll_pm25_back);
        llPm25 = (LinearLayout) F(R.id.ll_pm2_5);
        tvTspNumber = (TextView) F(R.id.tv_tsp_number);
        waveView = (WaveView) F(R.id.wave);
        rgTsp = (RadioGroup) F(R.id.rg_tsp);
        heandViewBackLayout = (RelativeLayout) F(R.id.heand_view_back_layout);
        heandViewTitleText = (TextView) F(R.id.heand_view_title_text);
        heandImgStatement = (ImageView) F(R.id.heand_img_statement);
        heandTextMessage = (TextView) F(R.id.heand_text_message);
        rlHeandViewLayoutTitle = (RelativeLayout) F(R.id.rl_heand_view_layout_title);
        ateProVirusGradeText = (TextView) F(R.id.ate_pro_virus_grade_text);
        ateProVirusText = (TextView) F(R.id.ate_pro_virus_text);
        ateProGermGradeText = (TextView) F(R.id.ate_pro_germ_grade_text);
        ateProGermText = (TextView) F(R.id.ate_pro_germ_text);
        ateProSprayGradeText = (TextView) F(R.id.ate_pro_spray_grade_text);
        ateProSprayText = (TextView) F(R.id.ate_pro_spray_text);
        ateProTemperatureText = (TextView) F(R.id.ate_pro_temperature_text);
        ateProHumidityText = (TextView) F(R.id.ate_pro_humidity_text);
        ateProCo2Text = (TextView) F(R.id.ate_pro_co2_text);
        ateProCo2Status = (TextView) F(R.id.ate_pro_co2_status);
        ateProVocText = (TextView) F(R.id.ate_pro_voc_text);
        ateProVocStatus = (TextView) F(R.id.ate_pro_voc_status);
        ateProLayout = (LinearLayout) F(R.id.ate_pro_layout);
        barChartView = (BarChartView) F(R.id.bar_view);
        textZh = (TextView) F(R.id.text_zh);
        textEn = (TextView) F(R.id.text_en);
    }

    @Override
    protected void bindEvent() {
        // Both header views use the activity itself as click listener, and processClick handles
        // their ids.
        heandViewBackLayout.setOnClickListener(this);
        heandImgStatement.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ContactMethod.setViewDeviceNightBack(mContext, ateProLayout);
        // Shows textZh for a Chinese system language and textEn otherwise, so exactly one of the
        // two is visible.
        if (isZh(mContext)) {//为中文
            textEn.setVisibility(View.GONE);
            textZh.setVisibility(View.VISIBLE);
        } else {
            textEn.setVisibility(View.VISIBLE);
            textZh.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onCreate and again for each matching notifyUpdate. Each run overwrites the views
     * it reaches, while fields not parsed this time keep their earlier values.
     */
    private void initShowData() {
        if (getIntent() != null) {
            mac = getIntent().getStringExtra("mac");
            // The status is read from preferences keyed by mac rather than from the intent, so the
            // screen shows whatever was last stored for this device.
            String deviceMessage = PreferencesUtils.getString(mContext, mac);
            heandViewTitleText.setText(dis_dev_name);
            ViseLog.d("ATEPro：" + deviceMessage);
            try {
                if (!online) {
                    setDeviceOnline((dialog, which) -> finish());
                }
                // If the stored text is not a JSON object, or a key in this block is missing, an
                // exception is thrown and the outer catch skips every later view update inside the
                // try. The grading and radio-button code after the try still runs with the current
                // fields.
                JSONObject jsonObject = new JSONObject(deviceMessage);
                // Each value is read as a string so that a '-' placeholder can be detected before
                // any number parsing.
                String pm25Sn = jsonObject.getString("status_pm2_5_sn");//pm2.5
                String co2 = jsonObject.getString("status_co2");//二氧化碳
                String temp = jsonObject.getString("status_temp");//温度
                String humidity = jsonObject.getString("status_RH");//湿度
                String voc = jsonObject.getString("status_VOC");//有机物

                /**获取6个值*/
                String tsp_Vlaue_1 = jsonObject.getString("status_tsp_0_3");
                String tsp_Vlaue_2 = jsonObject.getString("status_tsp_0_5");
                String tsp_Vlaue_3 = jsonObject.getString("status_tsp_1_0");
                String tsp_Vlaue_4 = jsonObject.getString("status_tsp_2_5");
                String tsp_Vlaue_5 = jsonObject.getString("status_tsp_5_0");
                String tsp_Vlaue_6 = jsonObject.getString("status_tsp_10_0");
                if (jsonObject.has("mcu_firmware_ver")) {
                    mcu_firmware_ver = true;
                } else {
                    mcu_firmware_ver = false;
                }
                /**获取模组参数*/
                try {
                    ip = jsonObject.getString("ip");
                    rssi = jsonObject.getInt("rssi");
                    ssid = jsonObject.getString("ssid");
                    APPVER = jsonObject.getString("APPVER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A '-' marks a missing reading, so the field keeps its previous value. Any other
                // non-integer text throws into the outer catch.
                if (!tsp_Vlaue_1.contains("-")) {
                    tsp_0_3 = Integer.parseInt(tsp_Vlaue_1);
                    tsp_0_3 = Integer.parseInt(tsp_Vlaue_1);
                }
                if (!tsp_Vlaue_2.contains("-")) {
                    tsp_0_5 = Integer.parseInt(tsp_Vlaue_2);
                    tsp_0_5 = Integer.parseInt(tsp_Vlaue_2);
                }
                if (!tsp_Vlaue_3.contains("-")) {
                    tsp_1_0 = Integer.parseInt(tsp_Vlaue_3);
                    tsp_1_0 = Integer.parseInt(tsp_Vlaue_3);
                }
                if (!tsp_Vlaue_4.contains("-")) {
                    tsp_2_5 = Integer.parseInt(tsp_Vlaue_4);
                    tsp_2_5 = Integer.parseInt(tsp_Vlaue_4);
                }
                if (!tsp_Vlaue_5.contains("-")) {
                    tsp_5_0 = Integer.parseInt(tsp_Vlaue_5);
                    tsp_5_0 = Integer.parseInt(tsp_Vlaue_5);
                }
                if (!tsp_Vlaue_6.contains("-")) {
                    tsp_10_0 = Integer.parseInt(tsp_Vlaue_6);
                    tsp_10_0 = Integer.parseInt(tsp_Vlaue_6);
                }
                if (pm25Sn.indexOf("-") == -1) {
                    int Pm25 = Integer.parseInt(pm25Sn);
                    number = Pm25;
                    // Bands are checked from the top down. For 120, the tests for 300, 200 and 150
                    // fail, and the 100-to-149 branch sets the qingdu label, its background image
                    // and its border colour.
                    if (Pm25 >= 300) {//严重污染
                        tvPM25Type.setText(R.string.text_pm_yanzhong);
                        llPm25Baack.setBackgroundResource(R.mipmap.icon_ate_pro_yanzhong);
                        // setBorderColor receives hex colour strings without a '#', and each band
                        // pairs one of them with a label and a background image.
                        waveView.setBorderColor("800024");
                    } else if (Pm25 < 300 && Pm25 >= 200) {
                        tvPM25Type.setText(R.string.text_pm_zhong_du);
                        llPm25Baack.setBackgroundResource(R.mipmap.icon_ate_pro_zhongdu);
                        waveView.setBorderColor("98014B");
                    } else if (number < 200 && number >= 150) {
                        tvPM25Type.setText(R.string.text_pm_zhondu);
                        llPm25Baack.setBackgroundResource(R.mipmap.icon_ate_pro_zhong);
                        waveView.setBorderColor("DB0003");
                    } else if (number < 150 && number >= 100) {
                        tvPM25Type.setText(R.string.text_pm_qingdu);
                        llPm25Baack.setBackgroundResource(R.mipmap.icon_ate_pro_qing);
                        waveView.setBorderColor("FE7E01");
                    } else if (number < 100 && number >= 50) {
                        tvPM25Type.setText(R.string.text_pm_liang);
                        llPm25Baack.setBackgroundResource(R.mipmap.icon_ate_pro_liang);
                        waveView.setBorderColor("E7D900");
                    } else if (number < 50 && number >= 0) {
                        tvPM25Type.setText(R.string.text_pm_you);
                        llPm25Baack.setBackgroundResource(R.mipmap.icon_ate_pro_you);
                        waveView.setBorderColor("01CB00");
                    }
                }
                // Shown even when the reading contained '-', in which case the last good value, or
                // 0, appears.
                tvPM25.setText(String.valueOf(number));
                if (humidity != null) {
                    // Humidity must parse as an integer: 45 shows 45%RH. A reading containing '-'
                    // shows 0%RH.
                    if (humidity.indexOf("-") == -1) {
                        ateProHumidityText.setText(Integer.parseInt(humidity) + "%RH");
                    } else {
                        ateProHumidityText.setText("0%RH");
                    }
                }
                if (temp != null) {
                    // Only '--' counts as missing here, so a single minus sign such as -3.5 is
                    // parsed as a negative temperature and shown as -3.5℃.
                    if (temp.indexOf("--") == -1) {
                        ateProTemperatureText.setText(Float.valueOf(temp) + "℃");
                    } else {
                        ateProTemperatureText.setText("0.0℃");
                    }
                }
                if (co2 != null) {
                    if (co2.indexOf("-") == -1) {
                        // CO2 is banded in ppm with inclusive upper limits: 450 gives 清新, 451 to
                        // 1000 gives 一般, 1500 gives 浑浊, 2001 to 5000 gives 重度, and above 5000
                        // gives 严重. A missing reading shows 0PPM with 清新.
                        ateProCo2Text.setText(Integer.parseInt(co2) + "PPM");
                        if (Integer.parseInt(co2) <= 450) {
                            ateProCo2Status.setText("清新");
                        } else if (Integer.parseInt(co2) > 450 && Integer.parseInt(co2) <= 1000) {
                            ateProCo2Status.setText("一般");
                        } else if (Integer.parseInt(co2) > 1000 && Integer.parseInt(co2) <= 2000) {
                            ateProCo2Status.setText("浑浊");
                        } else if (Integer.parseInt(co2) > 2000 && Integer.parseInt(co2) <= 5000) {
                            ateProCo2Status.setText("重度");
                        } else if (Integer.parseInt(co2) > 5000) {
                            ateProCo2Status.setText("严重");
                        }
                    } else {
                        ateProCo2Text.setText("0PPM");
                        ateProCo2Status.setText("清新");
                    }
                }
                if (voc != null) {
                    // Without mcu_firmware_ver, the raw VOC reading is folded into three levels:
                    // up to 3 becomes 1, 4 to 6 becomes 2, and 7 and up becomes 3. A reading of 5
                    // therefore shows 2 with 良, and a '-' reading leaves both views unchanged.
                    if (!mcu_firmware_ver) {    //不包含特殊字段
                        if (voc.indexOf("-") == -1) {
                            if (Integer.parseInt(voc) <= 3) {
                                ateProVocStatus.setText("优");
                                ateProVocText.setText(String.valueOf(1));
                            } else if (Integer.parseInt(voc) >= 4 && Integer.parseInt(voc) <= 6) {
                                ateProVocStatus.setText("良");
                                ateProVocText.setText(String.valueOf(2));
                            } else if (Integer.parseInt(voc) >= 7) {
                                ateProVocStatus.setText("略高");
                                ateProVocText.setText(String.valueOf(3));
                            }
                        }
                    } else {
                        // With mcu_firmware_ver, the value is already a level and is shown as it
                        // is. Only 1, 2 and 3 update the status text, and non-numeric text throws
                        // into the outer catch.
                        ateProVocText.setText(String.valueOf(Integer.valueOf(voc)));
                        if (Integer.parseInt(voc) == 1) {
                            ateProVocStatus.setText("优");
                        } else if (Integer.parseInt(voc) == 2) {
                            ateProVocStatus.setText("良");
                        } else if (Integer.parseInt(voc) == 3) {
                            ateProVocStatus.setText("略高");
                        }
                    }
                } else {
                    ateProVocText.setText("1");
                    ateProVocStatus.setText("优");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The menu icon is made visible on every run, but processClick still ignores it while the
        // device is offline.
        heandImgStatement.setVisibility(View.VISIBLE);
        // Grading runs outside the try, so after a failed parse the grades come from counts kept
        // from earlier runs. If those are still zeros, all three pairs land in grade 1.
        setVirusToString(tsp_0_3, tsp_0_5); //其中0.3 0.5为病毒粒子，输入参数tsp_0_3 ， tsp_0_5。
        setGermToString(tsp_1_0, tsp_2_5);
        setSprayToString(tsp_5_0, tsp_10_0);
        // Shows the count for whichever size button is checked now, so the number matches the
        // selection after each refresh. With no button checked, getCheckedRadioButtonId returns -1
        // and nothing is set.
        switch (rgTsp.getCheckedRadioButtonId()) {
            case R.id.rb_one:
                tvTspNumber.setText("" + tsp_0_3);
                break;
            case R.id.rb_two:
                tvTspNumber.setText("" + tsp_0_5);
                break;
            case R.id.rb_three:
                tvTspNumber.setText("" + tsp_1_0);
                break;
            case R.id.rb_four:
                tvTspNumber.setText("" + tsp_2_5);
                break;
            case R.id.rb_five:
                tvTspNumber.setText("" + tsp_5_0);
                break;
            case R.id.rb_sex:
                tvTspNumber.setText("" + tsp_10_0);
                break;
            default:
                break;
        }
        // Offline: the overlay is shown, the size buttons are disabled, and the method returns
        // before attaching the change listener.
        if (!online) {
            setDeviceOnline((dialog, which) -> finish());
            view.setVisibility(View.VISIBLE);
            // Enabled state is set on each child of the group, so every size button follows the
            // online flag.
            for (int i = 0; i < rgTsp.getChildCount(); i++) {
                rgTsp.getChildAt(i).setEnabled(false);
            }
            return;
        } else {
            view.setVisibility(View.GONE);
            for (int i = 0; i < rgTsp.getChildCount(); i++) {
                rgTsp.getChildAt(i).setEnabled(true);
            }
        }
        // The listener reads the tsp fields when the selection changes, so it shows values from
        // the latest parse. Each online run replaces the previous listener.
        rgTsp.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_one://1
                    tvTspNumber.setText("" + tsp_0_3);
                    break;
                case R.id.rb_two://2
                    tvTspNumber.setText("" + tsp_0_5);
                    break;
                case R.id.rb_three://3
                    tvTspNumber.setText("" + tsp_1_0);
                    break;
                case R.id.rb_four://4
                    tvTspNumber.setText("" + tsp_2_5);
                    break;
                case R.id.rb_five://5
                    tvTspNumber.setText("" + tsp_5_0);
                    break;
                case R.id.rb_sex://6
                    tvTspNumber.setText("" + tsp_10_0);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /*病毒粒子等级定义1,2,3,4,如下所示（0.3,0.5为病毒粒子）*/
    public int setVirusToString(int tsp_0_3_virus, int tsp_0_5_virus) {
        //set_type = 1, 病毒粒子定义为：0.3, 0.5为病毒粒子
        int set_type1 = 1;
        // Both counts must be within a band's limits to get that grade. For example, 2500 and 500
        // fail grade 1 because 2500 > 1999, then fit grade 2. Anything beyond the grade 3 limits
        // becomes grade 4.
        if (tsp_0_3_virus <= 1999 && tsp_0_5_virus <= 799)
            return setTyepText(set_type1, 1);
        else if (tsp_0_3_virus <= 2999 && tsp_0_5_virus <= 1199)
            return setTyepText(set_type1, 2);
        else if (tsp_0_3_virus <= 4999 && tsp_0_5_virus <= 1999)
            return setTyepText(set_type1, 3);
        else
            return setTyepText(set_type1, 4);
    }

    /*细菌粒子等级定义1,2,3,4,如下所示（1.0, 2.5为细菌粒子）*/
    public int setGermToString(int tsp_1_0_germ, int tsp_2_5_germ) {
        //set_type = 2, 细菌粒子定义为：1.0, 2.5为细菌粒子
        int set_type2 = 2;
        // With counts of 150 and 60, grade 1 fails because 60 > 29 and grade 2 fails because 60 >
        // 49. Grade 3 fits because 150 ≤ 599 and 60 ≤ 79.
        if (tsp_1_0_germ <= 179 && tsp_2_5_germ <= 29)
            return setTyepText(set_type2, 1);
        else if (tsp_1_0_germ <= 299 && tsp_2_5_germ <= 49)
            return setTyepText(set_type2, 2);
        else if (tsp_1_0_germ <= 599 && tsp_2_5_germ <= 79)
            return setTyepText(set_type2, 3);
        else
            return setTyepText(set_type2, 4); //其中1.0, 2.5为细菌粒子

    }

    /*飞沫粒子等级定义1,2,3,4,如下所示（5.0, 10.0为飞沫粒子）*/
    public int setSprayToString(int tsp_5_0_spray, int tsp_10_0_spray) {
        //set_type = 3,飞沫粒子定义为：5.0, 10.0为飞沫粒子
        int set_type3 = 3;
        // With counts of 2 and 5, the second count exceeds both 1 and 4, so grade 3 applies since
        // 2 ≤ 11 and 5 ≤ 7.
        if (tsp_5_0_spray <= 3 && tsp_10_0_spray <= 1)
            return setTyepText(set_type3, 1);
        else if (tsp_5_0_spray <= 7 && tsp_10_0_spray <= 4)
            return setTyepText(set_type3, 2);
        else if (tsp_5_0_spray <= 11 && tsp_10_0_spray <= 7)
            return setTyepText(set_type3, 3);
        else
            return setTyepText(set_type3, 4);//其中 5.0, 10.0为喷溅粒子
    }

    /*分情况显示不同的文本与颜色*/
    public int setTyepText(int set_type, int set_grade) {
        // Type 1 writes the virus views, 2 the germ views and 3 the spray views. Grades 1 to 4
        // pick the matching grade text, colour and description, other values change nothing, and
        // the result is 0 in every case.
        if (set_type == 1) {
            if (set_grade == 1) {
                ateProVirusGradeText.setText(R.string.atepro_grade_1);
                ateProVirusGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_1_color));
                ateProVirusText.setText(R.string.atepro_virus_1_text);
            } else if (set_grade == 2) {
                ateProVirusGradeText.setText(R.string.atepro_grade_2);
                ateProVirusGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_2_color));
                ateProVirusText.setText(R.string.atepro_virus_2_text);
            } else if (set_grade == 3) {
                ateProVirusGradeText.setText(R.string.atepro_grade_3);
                ateProVirusGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_3_color));
                ateProVirusText.setText(R.string.atepro_virus_3_text);
            } else if (set_grade == 4) {
                ateProVirusGradeText.setText(R.string.atepro_grade_4);
                ateProVirusGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_4_color));
                ateProVirusText.setText(R.string.atepro_virus_4_text);
            }
        }
        if (set_type == 2) {
            if (set_grade == 1) {
                ateProGermGradeText.setText(R.string.atepro_grade_1);
                ateProGermGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_1_color));
                ateProGermText.setText(R.string.atepro_germ_1_text);
            } else if (set_grade == 2) {
                ateProGermGradeText.setText(R.string.atepro_grade_2);
                ateProGermGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_2_color));
                ateProGermText.setText(R.string.atepro_germ_2_text);
            } else if (set_grade == 3) {
                ateProGermGradeText.setText(R.string.atepro_grade_3);
                ateProGermGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_3_color));
                ateProGermText.setText(R.string.atepro_germ_3_text);
            } else if (set_grade == 4) {
                ateProGermGradeText.setText(R.string.atepro_grade_4);
                ateProGermGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_4_color));
                ateProGermText.setText(R.string.atepro_germ_4_text);

            }
        }
        if (set_type == 3) {
            if (set_grade == 1) {
                ateProSprayGradeText.setText(R.string.atepro_grade_1);
                ateProSprayGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_1_color));
                ateProSprayText.setText(R.string.atepro_spray_1_text);
            } else if (set_grade == 2) {
                ateProSprayGradeText.setText(R.string.atepro_grade_2);
                ateProSprayGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_2_color));
                ateProSprayText.setText(R.string.atepro_spray_2_text);
            } else if (set_grade == 3) {
                ateProSprayGradeText.setText(R.string.atepro_grade_3);
                ateProSprayGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_3_color));
                ateProSprayText.setText(R.string.atepro_spray_3_text);
            } else if (set_grade == 4) {
                ateProSprayGradeText.setText(R.string.atepro_grade_4);
                ateProSprayGradeText.setTextColor(mContext.getResources().getColor(R.color.ate_pro_4_color));
                ateProSprayText.setText(R.string.atepro_spray_4_text);
            }
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate.
        unRegisterListener();
    }

    @Override
    public void notifyUpdate(NotifyObject data) {
        // Updates missing any field, or arriving before initShowData has set this.mac, are
        // dropped.
        if (null == data || null == data.mac || null == this.mac || null == data.name) {
            return;
        }

        // Only events for this page's device are applied.
        if (!data.mac.equals(this.mac))
            return;

        this.online = data.blOnline;
        this.dis_dev_name = data.name;

        // Rereads the stored JSON and redraws the whole screen with the new online flag and name.
        initShowData();
    }

    @Override
    public void registerListener() {
        NotifyListenerManager.getInstance().registerListener(this);
    }

    @Override
    public void unRegisterListener() {
        NotifyListenerManager.getInstance().unRegisterListener(this);
    }

    private void initDeviceName(String deviceName) {
        // A successful rename only shows a toast: the page title and dis_dev_name are not changed
        // here. A failure shows nothing.
        DeviceNetworkRequest.loadRequestDeviceUpdateName(mContext, mac, deviceName, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String value) {
                Toast.makeText(mContext, R.string.java_modify_successfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailError(int code, String message) {

            }
        });
    }

    /**
     * The page closes only when removal succeeds. A failure shows the error and the page stays open.
     */
    final void delDevFrom(String mac) {
        DeviceNetworkRequest.loadRequestDeviceRemove(mContext, mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String value) {
                Toast.makeText(mContext, R.string.java_successfully_delete, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void processClick(View v) {
        // The back area closes the page. The menu icon opens the settings popup only when the
        // device is online, and any exception thrown while building the popup is caught and
        // logged.
        switch (v.getId()) {
            case R.id.heand_view_back_layout:
                finish();
                break;
            case R.id.heand_img_statement://更多设置
                if (!online) {
                    return;
                }
                try {
                    initPopSetting(v, dis_dev_name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void initPopSetting(View v, String deviceName) {
        // Builds a focusable, full-width bottom sheet for this device. The last constructor
        // argument, true, makes it take focus.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_device_setting_control, null, false);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);
        //显示
        setBackgroundAlpha(mContext, (float) 0.5);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //消失
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, (float) 1);
        });
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //控制视图
        TextView tvName = view.findViewById(R.id.tv_pdsc_name);
        RelativeLayout rlOne = view.findViewById(R.id.rl_pdsc_one);
        RelativeLayout rlSex = view.findViewById(R.id.rl_pdsc_sex);
        RelativeLayout rlSeven = view.findViewById(R.id.rl_pdsc_seven);
        TextView tvTwo = view.findViewById(R.id.tv_pdsc_two);
        TextView tvThree = view.findViewById(R.id.tv_pdsc_three);
        TextView tvFour = view.findViewById(R.id.tv_pdsc_four);
        TextView tvFive = view.findViewById(R.id.tv_pdsc_five);
        RelativeLayout wifiMessage = view.findViewById(R.id.wifi_message);
        Button cancelBtn = view.findViewById(R.id.btn_pop_cancel);
        TextView tvLog = view.findViewById(R.id.tv_operation_log);
        // The operation-log entry is hidden in this device's menu.
        tvLog.setVisibility(View.GONE);
        tvName.setText(deviceName);

        cancelBtn.setOnClickListener(view12 -> {//取消
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, (float) 1);
        });
        // The Wi-Fi row is hidden only when ip and ssid are both null and rssi is not positive,
        // which is the state before any Wi-Fi fields have been parsed. Any one of them being set
        // shows the row.
        if (ip == null && ssid == null && rssi <= 0) {
            wifiMessage.setVisibility(View.GONE);
        } else {
            wifiMessage.setVisibility(View.VISIBLE);
        }
        // Passes the parsed Wi-Fi details, mac and APPVER to WifiMessageActivity, then closes the
        // popup.
        wifiMessage.setOnClickListener(view1 -> {
            Intent intent = new Intent(mContext, WifiMessageActivity.class);
            intent.putExtra("ipAddress", ip);
            intent.putExtra("ssid", ssid);
            intent.putExtra("rssi", rssi);
            intent.putExtra("mac", mac);
            intent.putExtra("APPVER", APPVER);
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, (float) 1);
        });
        // Rename, move, time plan and the last row check online again, because an update can mark
        // the device offline while the popup is open. Delete, Wi-Fi and the table page do not
        // check.
        rlOne.setOnClickListener(view13 -> {
            if (!online) {
                return;
            }
            // The rename dialog is seeded with the name passed to this method, and its callback
            // sends the new name to initDeviceName.
            new UpdateNameDialogView(mContext, 2, deviceName, R.style.transparentFrameWindowStyle)
                    .setOnClickBottomListener(deviceName13 -> {//更改设备名称
                        initDeviceName(deviceName13);
                    })
                    .show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, (float) 1);
        });
        tvTwo.setOnClickListener(view14 -> {//删除设备
            // Deleting needs a second confirmation, and only that dialog's second button calls
            // delDevFrom with this page's mac.
            new DialogPopView(mContext, R.style.transparentFrameWindowStyle)
                    .setOneStr("确认是否删除" + deviceName)
                    .setTwoStr("确认删除")
                    .setTwoColor(R.color.color_F04B4D)
                    .setThreeStr(getString(R.string.lang_dialog_cancel))
                    .setOnClickBottomListener(new DialogPopView.OnClickBottomListener() {
                        @Override
                        public void onTwoBtnClick() {
                            delDevFrom(mac);
                        }

                        @Override
                        public void onOneBtnClick() {

                        }
                    })
                    .show();
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, (float) 1);
        });
        tvThree.setOnClickListener(view15 -> {
            if (!online) {
                return;
            }
            MoveDeviceListActivity.launch(mContext, mac);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, (float) 1);
        });
        tvFour.setOnClickListener(view16 -> {
            if (!online) {
                return;
            }
            TimePlanActivity.launch(mContext, mac, null, null);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, (float) 1);
        });
        // Opens the table page with the mac and the title currently shown in the header.
        tvFive.setOnClickListener(v1 -> {
            Intent intent = new Intent(mContext, TableViewTestActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("title", heandViewTitleText.getText().toString());
            startActivity(intent);
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, (float) 1);
        });
        // When online, this row only closes the popup and restores opacity.
        rlSeven.setOnClickListener(view17 -> {
            if (!online) {
                return;
            }
            popupWindow.dismiss();
            setBackgroundAlpha(mContext, (float) 1);
        });

    }

    /**
     * 判断当前系统语言是否为中文（包括简体中文和繁体中文）
     */
    public static boolean isZh(Context context) {
        // Compares the configuration's language code, so Chinese locales with any region or script
        // count, since the code is zh in each case.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
