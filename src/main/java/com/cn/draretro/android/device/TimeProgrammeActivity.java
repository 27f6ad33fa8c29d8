/*
 * Edits one weekly time plan, chosen by the "tp_id" intent extra. It loads the plan's items from
 * the server and sorts them by their "week" value into seven day lists. It shows the picked day in
 * a RecyclerView, where rows can be retimed with the seek bar, given another pattern from a
 * dialog, copied to other days, deleted, or joined by one new row typed into a footer. The shown
 * list shares its bean objects with the day lists, so edits reach both. blItemType decides whether
 * the seek bar and pattern dialog work on the selected row or on the footer addition.
 * updateItemsResps holds queued items until a save succeeds or cancel clears it, and showList does
 * nothing until the pattern request has answered.
 */
package com.cn.draretro.android.device;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.ProgrameDayPopAdapter;
import com.cn.draretro.android.device.adapter.TimeProgramAdapter;
import com.cn.draretro.android.device.adapter.TimeProgramBaseAdapter;
import com.cn.draretro.android.device.bean.TimeProgramBean;
import com.cn.draretro.android.device.bean.UpdateItemsResp;
import com.cn.draretro.android.device.bean.WorkdayBean;
import com.cn.draretro.android.me.bean.GetUserPatternsBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.ContactMethod;
import com.cn.draretro.android.view.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vise.log.ViseLog;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeProgrammeActivity extends BaseActivity {

    RelativeLayout rlBack;
    RadioButton timeProgramRadioMon, timeProgramRadioTues, timeProgramRadioWed, timeProgramRadioThurs, timeProgramRadioFri,
            timeProgramRadioSat, timeProgramRadioSun;
    RadioGroup timeProgramGroupDay;
    TextView timeProgramTextMonCount, timeProgramTextTuesCount, timeProgramTextWedCount,
            timeProgramTextThursCount, timeProgramTextFriCount, timeProgramTextSatCount, timeProgramTextSunCount;
    RecyclerView timeProgramListView;
    TextView timeProgramHintAdd;
    FrameLayout timeProgramHintLayout;
    ImageView seekBarImgPlus, seekBarImgMinus;
    SeekBar seekBar;
    RelativeLayout timeProgramAddLayout, timeProgramDeleteLayout, timeProgramSaveLayout, timeProgramCancelLayout;
    CheckBox timeProgramCheckBox;
    TextView timeProgramWeekText;
    LinearLayout timeProgramBottomLayout;
    RelativeLayout rlTime,heandTitleBackLayout;
    LinearLayout typeAdd;
    TextView heandTitleRightText;

    private TimeProgramAdapter timeProgramAdapter;
    private TimeProgramBaseAdapter timeProgramBaseAdapter;

    /**
     * Copy of the shown day's list made by initAdapter. It holds the same bean objects as that day
     * list, so setJson on a row here also changes the day list, while add and remove here do not.
     */
    private List<TimeProgramBean> timeProgramBeanList = new ArrayList<>();
    /**
     * Patterns from the server, kept in the same index order as patternNameList so that a dialog
     * index picks the matching pattern.
     */
    private List<GetUserPatternsBean.DataBean> data;

    /**
     * One list per weekday, refilled by initTimeShow from the server's items. Each bean wraps one
     * item's raw JSON string.
     */
    private List<TimeProgramBean> timeProgramMonList, timeProgramTuesList, timeProgramWedList, timeProgramThursList,
            timeProgramFriList, timeProgramSatList, timeProgramSunList;
    /**
     * Read from the intent in initData. It picks the plan for loading and saving, and it may be
     * null if the extra is absent.
     */
    private String tp_id;//获取此页面 有用

    /**
     * Day shown, 1 to 7. It is set by the radio group, read by initAdapter, copied into a new
     * footer addition and skipped when save gathers the other days.
     */
    private int week = 1;//表示那天 1 2 3 4 5 6 7代表周一到七 默认是1

    /**
     * True means the seek bar and pattern dialog work on the row at positionItem. False means they
     * fill addUpdateItemsResp from the footer. Tapping a row sets it true, and tapping a footer
     * control sets it false.
     */
    private boolean blItemType = true;//判断是修改还是添加
    /**
     * Set once a footer addition is on screen. It keeps a second footer from being added, and
     * initAdapter, cancel, delete and a successful save clear it.
     */
    private boolean blAddFlotterView = false;//判断是否添加了view

    /**
     * Index in timeProgramBeanList of the last tapped row. The seek bar, showList and the seek
     * bar's guard all read it.
     */
    int positionItem;//记录是第几个position 给seek用的

    /**
     * Reused as a scratch slot while server items are parsed into the day lists.
     */
    private TimeProgramBean timeProgramBean;
    private AlertDialog alertDialog1; //定义该对象用于显示单击按钮后出现的对话框

    //底部添加项 的控件
    TextView timeAdd;
    private TextView typeFengsuAdd,tvDisTempTextAdd,tvTempTextAdd,tvProgramNameAdd;
    private ImageView typeImgAdd,ivTempImgAdd;


    /**
     * The new row being built in the footer. It is null when no addition is open, and it is queued
     * at save only once it has a patternId.
     */
    private UpdateItemsResp addUpdateItemsResp;
    /**
     * Queue sent by the next save. It holds the footer addition, the day copies and the rows of
     * every day.
     */
    private ArrayList<UpdateItemsResp> updateItemsResps = new ArrayList<>();

    private List<String> patternList;
    /**
     * Names shown in the pattern dialog, in data's order. While null, showList returns at once.
     */
    private List<String> patternNameList;

    /**
     * Serializes a chosen pattern bean into JSON when a row takes a new pattern, so the keys in
     * that JSON follow the bean's field names.
     */
    Gson gson = new GsonBuilder()
            .create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_programme);

    }

    @Override
    protected void initView() {
        rlBack = (RelativeLayout) F(R.id.rl_time_programme_back);
        heandTitleBackLayout = (RelativeLayout) F(R.id.heand_title_back_layout);
        heandTitleRightText = (TextView) F(R.id.heand_title_right_text);
        timeProgramRadioMon = (RadioButton) F(R.id.time_program_radio_mon);
        timeProgramRadioTues = (RadioButton) F(R.id.time_program_radio_tues);
        timeProgramRadioWed = (RadioButton) F(R.id.time_program_radio_wed);
        timeProgramRadioThurs = (RadioButton) F(R.id.time_program_radio_thurs);
        timeProgramRadioFri = (RadioButton) F(R.id.time_program_radio_fri);
        timeProgramRadioSat = (RadioButton) F(R.id.time_program_radio_sat);
        timeProgramRadioSun = (RadioButton) F(R.id.time_program_radio_sun);
        timeProgramGroupDay = (RadioGroup) F(R.id.time_program_group_day);
        timeProgramTextMonCount = (TextView) F(R.id.time_program_text_mon_count);
        timeProgramTextTuesCount = (TextView) F(R.id.time_program_text_tues_count);
        timeProgramTextWedCount = (TextView) F(R.id.time_program_text_wed_count);
        timeProgramTextThursCount = (TextView) F(R.id.time_program_text_thurs_count);
        timeProgramTextFriCount = (TextView) F(R.id.time_program_text_fri_count);
        timeProgramTextSatCount = (TextView) F(R.id.time_program_text_sat_count);
        timeProgramTextSunCount = (TextView) F(R.id.time_program_text_sun_count);
        timeProgramListView = (RecyclerView) F(R.id.time_program_listview);
        timeProgramHintAdd = (TextView) F(R.id.time_program_hint_add);
        timeProgramHintLayout = (FrameLayout) F(R.id.time_program_hint_layout);
        seekBarImgPlus = (ImageView) F(R.id.seekBar_img_plus);
        seekBar = (SeekBar) F(R.id.seekBar);
        seekBarImgMinus = (ImageView) F(R.id.seekBar_img_minus);
        timeProgramAddLayout = (RelativeLayout) F(R.id.time_program_add_layout);
        timeProgramDeleteLayout = (RelativeLayout) F(R.id.time_program_delete_layout);
        timeProgramSaveLayout = (RelativeLayout) F(R.id.time_program_save_layout);
        timeProgramCancelLayout = (RelativeLayout) F(R.id.time_program_cancel_layout);
        timeProgramCheckBox = (CheckBox) F(R.id.time_program_check_box);
        timeProgramWeekText = (TextView) F(R.id.time_program_week_text);
        timeProgramBottomLayout = (LinearLayout) F(R.id.time_program_bottom_layout);
        rlTime = (RelativeLayout) F(R.id.rl_time);

        // Monday is checked to match the default week of 1.
        timeProgramRadioMon.setChecked(true);

        timeProgramMonList = new ArrayList<>();
        timeProgramTuesList = new ArrayList<>();
        timeProgramWedList = new ArrayList<>();
        timeProgramThursList = new ArrayList<>();
        timeProgramFriList = new ArrayList<>();
        timeProgramSatList = new ArrayList<>();
        timeProgramSunList = new ArrayList<>();

        // Every day label starts at zero. initTimeShow raises only the labels of days that have
        // items.
        timeProgramTextMonCount.setText("0" + getString(R.string.time_slot));
        timeProgramTextTuesCount.setText("0" + getString(R.string.time_slot));
        timeProgramTextWedCount.setText("0" + getString(R.string.time_slot));
        timeProgramTextThursCount.setText("0" + getString(R.string.time_slot));
        timeProgramTextFriCount.setText("0" + getString(R.string.time_slot));
        timeProgramTextSatCount.setText("0" + getString(R.string.time_slot));
        timeProgramTextSunCount.setText("0" + getString(R.string.time_slot));



        // The copy popup opens only when the box changes to checked. Unchecking does nothing here.
        timeProgramCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                showDayWeek();
            }

        });

        // The screen starts with the editing controls hidden until a row is tapped or an addition
        // begins.
        setBottomViewVisibi(true);

    }

    /**
     * true hides the time row and seek bar (GONE, so they take no space), and makes delete, save,
     * cancel and the copy box INVISIBLE, so they keep their layout space. false shows all of them.
     */
    public void setBottomViewVisibi(boolean bl) {
        rlTime.setVisibility(bl ? View.GONE : View.VISIBLE);//确认时间和修改时间
        seekBar.setVisibility(bl ? View.GONE : View.VISIBLE);
        timeProgramDeleteLayout.setVisibility(bl ? View.INVISIBLE : View.VISIBLE);
        timeProgramSaveLayout.setVisibility(bl ? View.INVISIBLE : View.VISIBLE);
        timeProgramCancelLayout.setVisibility(bl ? View.INVISIBLE : View.VISIBLE);
        timeProgramCheckBox.setVisibility(bl ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        heandTitleBackLayout.setVisibility(View.VISIBLE);
        heandTitleBackLayout.setOnClickListener(this);
        timeProgramHintAdd.setOnClickListener(this);
        timeProgramAddLayout.setOnClickListener(this);
        timeProgramDeleteLayout.setOnClickListener(this);
        timeProgramSaveLayout.setOnClickListener(this);
        timeProgramCancelLayout.setOnClickListener(this);
        seekBarImgPlus.setOnClickListener(this);
        seekBarImgMinus.setOnClickListener(this);

        // Each day button sets week and rebuilds the list from that day. Because initAdapter drops
        // the footer and addUpdateItemsResp, an unsaved addition is lost when the day changes,
        // while items already in updateItemsResps stay queued.
        timeProgramGroupDay.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            switch (checkedId) {
                case R.id.time_program_radio_mon:
                    week = 1;
                    initAdapter();
                    break;
                case R.id.time_program_radio_tues:
                    week = 2;
                    initAdapter();
                    break;
                case R.id.time_program_radio_wed:
                    week = 3;
                    initAdapter();
                    break;
                case R.id.time_program_radio_thurs:
                    week = 4;
                    initAdapter();
                    break;
                case R.id.time_program_radio_fri:
                    week = 5;
                    initAdapter();
                    break;
                case R.id.time_program_radio_sat:
                    week = 6;
                    initAdapter();
                    break;
                case R.id.time_program_radio_sun:
                    week = 7;
                    initAdapter();
                    break;
                default:
                    break;
            }

        });

    }

    @Override
    protected void initData() {
        ContactMethod.setViewNightBack(mContext,rlBack);
        // tp_id stays null without an intent. Both the load and the save then send null.
        if (getIntent() != null) {
            tp_id = getIntent().getStringExtra("tp_id");
        }
        // The two requests run side by side: the plan items fill the lists, and the patterns feed
        // the dialog and the footer.
        initTimeShow();
        initGetUserPatterns();

    }

    private void initTimeShow() {

       // Cleared before the request so that a reload after save or cancel does not add the
       // server's items twice. The count labels are not reset here.
       timeProgramMonList.clear();
       timeProgramTuesList.clear();
       timeProgramWedList.clear();
       timeProgramThursList.clear();
       timeProgramFriList.clear();
       timeProgramSatList.clear();
       timeProgramSunList.clear();


        //获取时间计划显示
        DeviceNetworkRequest.loadRequestTimeplanFiindByid(tp_id, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // Only code 200 fills the lists. For any other code the lists stay empty and
                    // initAdapter still runs. A JSON error skips initAdapter and goes to the
                    // catch.
                    if (jsonObj.getInt("code") == 200) {
                        JSONObject jsonObjData = jsonObj.getJSONObject("data");
                        JSONArray jsonArrayObjItem = jsonObjData.getJSONArray("timePlanItems");
                        for (int i = 0; i < jsonArrayObjItem.length(); i++) {
                            JSONObject itemList = (JSONObject) jsonArrayObjItem.get(i);
                            // This local week is the item's own day and hides the field of the
                            // same name. An item whose week is outside 1 to 7 goes into no list.
                            int week = itemList.getInt("week");

                            if (week == 1) {
                                // The bean starts unselected and unmodified, holding the item's
                                // full JSON. Later code reads time_start, week, pattern_id, tp_id
                                // and tpi_id from that JSON.
                                timeProgramBean = new TimeProgramBean(itemList.toString(), false, false);
                                timeProgramMonList.add(timeProgramBean);

                                int size = timeProgramMonList.size();
                                // The label is rewritten after every add, so it ends at that day's
                                // item count. For example, three Monday items leave "3" followed
                                // by the time_slot string.
                                timeProgramTextMonCount.setText( size + getString(R.string.time_slot));
                            } else if (week == 2) {
                                timeProgramBean = new TimeProgramBean(itemList.toString(), false, false);
                                timeProgramTuesList.add(timeProgramBean);

                                int size = timeProgramTuesList.size();
                                timeProgramTextTuesCount.setText( size + getString(R.string.time_slot));
                            } else if (week == 3) {
                                timeProgramBean = new TimeProgramBean(itemList.toString(), false, false);
                                timeProgramWedList.add(timeProgramBean);

                                int size = timeProgramWedList.size();
                                timeProgramTextWedCount.setText(size + getString(R.string.time_slot));
                            } else if (week == 4) {
                                timeProgramBean = new TimeProgramBean(itemList.toString(), false, false);
                                timeProgramThursList.add(timeProgramBean);

                                int size = timeProgramThursList.size();
                                timeProgramTextThursCount.setText( size + getString(R.string.time_slot));
                            } else if (week == 5) {
                                timeProgramBean = new TimeProgramBean(itemList.toString(), false, false);
                                timeProgramFriList.add(timeProgramBean);

                                int size = timeProgramFriList.size();
                                timeProgramTextFriCount.setText( size + getString(R.string.time_slot));
                            } else if (week == 6) {
                                timeProgramBean = new TimeProgramBean(itemList.toString(), false, false);
                                timeProgramSatList.add(timeProgramBean);

                                int size = timeProgramSatList.size();
                                timeProgramTextSatCount.setText( size + getString(R.string.time_slot));
                            } else if (week == 7) {
                                timeProgramBean = new TimeProgramBean(itemList.toString(), false, false);
                                timeProgramSunList.add(timeProgramBean);

                                int size = timeProgramSunList.size();
                                timeProgramTextSunCount.setText( size + getString(R.string.time_slot));
                            }

                        }

                    }

                    // Runs after parsing so that the list shows the freshly loaded day selected by
                    // the field week.
                    initAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // On failure the day lists stay cleared and the screen is not rebuilt.
            @Override
            public void onFailError(int code, String msg) {

            }
        });

    }

    /**
     * The seven day lists, Monday first, so index week - 1 is that day's list.
     */
    private List<List<TimeProgramBean>> dayLists() {
        // Built fresh on each call from the current fields. Delete and save use it to reach every
        // day without naming each list.
        return Arrays.asList(timeProgramMonList, timeProgramTuesList, timeProgramWedList, timeProgramThursList,
                timeProgramFriList, timeProgramSatList, timeProgramSunList);
    }

    private void initAdapter() {
        // A new list each time, so rows added to or removed from it do not change the day lists.
        timeProgramBeanList = new ArrayList<>();
        try {
            if (week == 1) {
                timeProgramBeanList.addAll(timeProgramMonList);
            } else if (week == 2) {
                timeProgramBeanList.addAll(timeProgramTuesList);
            } else if (week == 3) {
                timeProgramBeanList.addAll(timeProgramWedList);
            } else if (week == 4) {
                timeProgramBeanList.addAll(timeProgramThursList);
            } else if (week == 5) {
                timeProgramBeanList.addAll(timeProgramFriList);
            } else if (week == 6) {
                timeProgramBeanList.addAll(timeProgramSatList);
            } else if (week == 7) {
                timeProgramBeanList.addAll(timeProgramSunList);
            }

            // A new adapter on each day switch. Any footer on the old adapter does not carry over,
            // which is why the add state is reset just below.
            timeProgramBaseAdapter = new TimeProgramBaseAdapter(timeProgramBeanList);
            timeProgramListView.setLayoutManager(new LinearLayoutManager(this));
            timeProgramListView.setAdapter(timeProgramBaseAdapter);
            blAddFlotterView = false;
            addUpdateItemsResp = null;

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The first tap on a row only selects it, since the switch runs only when the row is
        // already selected. A second tap on its time loads that time into the seek bar, and a
        // second tap on its pattern area opens the pattern dialog. Every tap shows the editing
        // controls and returns the seek bar to row editing.
        timeProgramBaseAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            setBottomViewVisibi(false);
            positionItem = position;
            blItemType = true;
            if (timeProgramBeanList.get(position).isBlType()) {
                switch (view.getId()) {
                    case R.id.item_time_text:
                        //时

                        try {

                            String json = timeProgramBeanList.get(position).getJson();

                            JSONObject jsonObj = new JSONObject(json);

                            String time_start = jsonObj.getString("time_start");

                            // For example, "07:30:00" gives 450. SeekBar.setProgress also calls
                            // onProgressChanged when the value changes, so the row's time_start is
                            // written back and the row is marked modified.
                            int second = getSecond(time_start);
                            seekBar.setProgress(second);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case R.id.item_program_laout:
                        showList();
                        break;
                }
            }

            // Keeps exactly one row selected: all flags are cleared, then the tapped one is set.
            for (TimeProgramBean timeProgramBean : timeProgramBeanList) {
                timeProgramBean.setBlType(false);
            }

            timeProgramBeanList.get(position).setBlType(true);

            timeProgramBaseAdapter.notifyDataSetChanged();

        });


        // Registered again on each initAdapter call, which replaces the earlier listener. Progress
        // is in minutes of the day and is written with ":00" seconds, so 450 becomes "07:30:00".
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String str = timeParse(progress);

                if (blItemType) {
                    try {

                        // Without a selected row at positionItem on the shown day there is
                        // nothing to edit.
                        if (timeProgramBeanList.size() <= positionItem || !timeProgramBeanList.get(positionItem).isBlType()) {
                            return;
                        }

                        String json = timeProgramBeanList.get(positionItem).getJson();

                        // Marks the row as changed. Save sends every row anyway, whether marked or
                        // not.
                        timeProgramBeanList.get(positionItem).setBlModify(true);

                        JSONObject jsonObject = new JSONObject(json);
                        jsonObject.put("time_start", str + ":00");

                        timeProgramBeanList.get(positionItem).setJson(jsonObject.toString());
                        // Redraws only this row, with the bean as payload, rather than the whole
                        // list.
                        timeProgramBaseAdapter.notifyItemChanged(positionItem, timeProgramBeanList.get(positionItem));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (addUpdateItemsResp != null) {

                    // In add mode the time goes into the pending addition and its footer label,
                    // for example "07:30" and "07:30:00". Without an open addition the change is
                    // ignored.
                    addUpdateItemsResp.timeStart = str + ":00";

                    timeAdd.setText(str);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.time_program_add_layout:
                setBottomViewVisibi(false);

                // Only one footer addition at a time. A new request carries week as a string, for
                // example "3" for Wednesday, and has no pattern until one is chosen.
                if (!blAddFlotterView && timeProgramBaseAdapter != null) {
                    addUpdateItemsResp = new UpdateItemsResp();
                    addAdapterFooterView();
                    addUpdateItemsResp.week = week + "";
                }

                break;
            case R.id.time_program_delete_layout:
                //过滤数据

                if (!blItemType) {
                    // In add mode delete only throws away the unsaved footer row. Nothing is sent
                    // to the server.
                    if (blAddFlotterView) {
                        timeProgramBaseAdapter.removeAllFooterView();
                        blAddFlotterView = false;
                        addUpdateItemsResp = null;
                    }
                    return;
                }

                if (timeProgramBeanList.size() == 0) {
                    return;
                }

                // Only the first selected row is deleted, and only one row can be selected. It is
                // sent by its tpi_id, and a row whose JSON lacks tpi_id is skipped by the catch.
                for (TimeProgramBean timeProgramBean : timeProgramBeanList) {
                    if (timeProgramBean.isBlType()) {
                        String json = timeProgramBean.getJson();
                        try {
                            JSONObject jsonObj = new JSONObject(json);
                            String tpi_id = String.valueOf(jsonObj.getInt("tpi_id"));

                            DeviceNetworkRequest.timePlanDeleteItem(mContext, tpi_id, new RequestNetworkReturn<String>() {
                                @Override
                                public void onSuccessResult(String result) {
                                    // Removed from the displayed list only after the server
                                    // accepts, from the shown list and from its day list.
                                    timeProgramBeanList.remove(timeProgramBean);
                                    for (List<TimeProgramBean> dayList : dayLists()) {
                                        dayList.remove(timeProgramBean);
                                    }
                                    timeProgramBaseAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailError(int code, String msg) {

                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            case R.id.time_program_hint_add:
                // Hides the hint and shows the bottom controls. It does not change edit or add
                // state.
                timeProgramHintLayout.setVisibility(View.GONE);
                timeProgramBottomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.time_program_cancel_layout:
                //刷新列表
                blAddFlotterView = false;
                // Drops every queued item, including day copies, and the pending addition, then
                // reloads from the server. Unsaved time and pattern edits are lost because the
                // beans are rebuilt.
                updateItemsResps.clear();
                addUpdateItemsResp = null;
                initTimeShow();
                break;
            // In add mode a pattern must be chosen first; without one the save stops here and
            // nothing is sent. Then every row of every day is queued with anything queued
            // earlier, and all of it goes out in one request.
            case R.id.time_program_save_layout:

                // Remembered so that a failed request removes only what this save queued, keeping
                // earlier day copies for the next try.
                final int queuedBefore = updateItemsResps.size();
                //添加数据类型
                if (!blItemType || (addUpdateItemsResp != null && addUpdateItemsResp.patternId != null)) {
                    // In edit mode an addition with no pattern is neither queued nor warned about.
                    // In add mode it stops the save with a toast.
                    if (addUpdateItemsResp != null) {
                        if (addUpdateItemsResp.patternId == null) {
                            Toast.makeText(mContext, R.string.java_select_relevant_mode, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            updateItemsResps.add(addUpdateItemsResp);
                        }
                    }
                }

                // The shown list plus the other six days. The shown day's own list is skipped
                // because its beans are already in the shown copy, so each row appears once. For
                // example, with week 3, days 1, 2 and 4 to 7 are added.
                List<TimeProgramBean> saveBeanList = new ArrayList<>(timeProgramBeanList);
                List<List<TimeProgramBean>> dayLists = dayLists();
                for (int day = 1; day <= dayLists.size(); day++) {
                    if (day != week) {
                        saveBeanList.addAll(dayLists.get(day - 1));
                    }
                }
                // Every row is re-sent, changed or not. Rows whose JSON misses any of the four
                // keys are skipped by the catch, since the request is queued only after all of
                // them are read.
                for (TimeProgramBean timeProgramBean : saveBeanList) {

                    String json = timeProgramBean.getJson();

                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        UpdateItemsResp updateItemsResp = new UpdateItemsResp();

                        updateItemsResp.week = jsonObj.getString("week");
                        // pattern_id and tpi_id are read as ints and sent as strings, for example
                        // 12 becomes "12".
                        updateItemsResp.patternId = String.valueOf(jsonObj.getInt("pattern_id"));
                        updateItemsResp.timeStart = jsonObj.getString("time_start");
                        updateItemsResp.tpiId = String.valueOf(jsonObj.getInt("tpi_id"));
                        updateItemsResps.add(updateItemsResp);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // One request sends the whole queue: the footer addition, which has no tpiId, any
                // day copies, and every existing row with its tpiId.
                DeviceNetworkRequest.timePlanUpdateItems(mContext, tp_id, updateItemsResps, new RequestNetworkReturn<String>() {
                    @Override
                    public void onSuccessResult(String result) {

                        updateItemsResps.clear();
                        addUpdateItemsResp = null;

                        // After a save the screen is left in add mode until a row is tapped, then
                        // it is reloaded from the server.
                        blItemType = false;
                        blAddFlotterView = false;
                        initTimeShow();
                    }

                    @Override
                    public void onFailError(int code, String msg) {
                        // Removes only what this save queued. For example, with 2 day copies
                        // queued before and 10 rows added, the 10 are removed and the 2 stay.
                        if (updateItemsResps.size() > queuedBefore) updateItemsResps.subList(queuedBefore, updateItemsResps.size()).clear();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * 添加项视图
     */
    public void addAdapterFooterView() {

        // The guard keeps to one footer. A second call while a footer is shown only shows the
        // toast.
        if (!blAddFlotterView) {
            View footView;
            // Inflated with the list's parent for layout parameters but not attached, because the
            // adapter adds it as a footer.
            footView = getLayoutInflater().inflate(R.layout.item_time_program_add, (ViewGroup) timeProgramListView.getParent(), false);
            timeProgramBaseAdapter.addFooterView(footView, 0);

            // These views are kept in fields because the seek bar listener writes timeAdd and
            // setFooterViewType fills the rest.
            timeAdd = (TextView) footView.findViewById(R.id.item_time_text_add);
            tvProgramNameAdd = (TextView) footView.findViewById(R.id.item_program_text_add);
            typeAdd = (LinearLayout) footView.findViewById(R.id.item_program_laout_add);
            typeImgAdd= (ImageView) footView.findViewById(R.id.item_fengsu_img_add);
            typeFengsuAdd = (TextView) footView.findViewById(R.id.item_fengsu_text_add);
            ivTempImgAdd = (ImageView)footView.findViewById(R.id.item_dis_temp_img_add);
            tvDisTempTextAdd = (TextView) footView.findViewById(R.id.item_dis_temp_text_add) ;
            tvTempTextAdd = (TextView) footView.findViewById(R.id.item_temp_text_add);

            // Tapping the footer's time or pattern area switches to add mode, so the next seek bar
            // change or pattern choice goes to addUpdateItemsResp.
            timeAdd.setOnClickListener((View view) -> {
                blItemType = false;
            });
            typeAdd.setOnClickListener((View v) ->  {
                blItemType = false;
                showList();
            });
            blAddFlotterView = true;
        }else {
            Toast.makeText(mContext, R.string.java_complete_current_addition, Toast.LENGTH_LONG).show();
        }

    }



    private void initGetUserPatterns() {
        //获取模式
        DeviceNetworkRequest.loadRequestPatternGetUserPatterns("0", new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                // New lists on each answer, so a reply replaces the old choices. If data is null
                // both stay empty, and the dialog then has no items.
                patternNameList = new ArrayList<>();
                patternList = new ArrayList<>();
                GetUserPatternsBean getUserPatternsBean = GsonUtil.gson().fromJson(result, GetUserPatternsBean.class);
                data = getUserPatternsBean.getData();
                if (data != null) {

                    for (int i = 0; i < data.size(); i++) {
                        try {
                            // patternList and patternNameList are filled at the same index as
                            // data. The dialog's index therefore selects data at that index.
                            patternList.add(data.get(i).toString());
                            patternNameList.add(data.get(i).getPattern_name());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public void onFailError(int code, String msg) {

            }
        });
    }

    public void showList() {
        // Before the patterns arrive the dialog is not shown at all.
        if (patternNameList == null) {
            return;
        }
        // The dialog lists names in data's order, so which is also an index into data.
        final String[] arrStr = patternNameList.toArray(new String[patternNameList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.model_list));
        builder.setItems(arrStr, (DialogInterface dialog, int which) -> {
            alertDialog1.dismiss();

            data.get(which).getPatternItems();

            // blItemType at the moment of the click picks the target, so a footer tap just before
            // opening sends the choice to the addition.
            if (blItemType) {
                String json = timeProgramBeanList.get(positionItem).getJson();
                String name = arrStr[which];

                // In edit mode the pattern is found by name, and with duplicate names the first
                // match wins. The pattern JSON replaces the row, keeping only its time_start, week,
                // tp_id and tpi_id.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getPattern_name().equals(name)) {
                        // Save later reads pattern_id from this row's JSON, so the serialized bean
                        // must carry a pattern_id key for a pattern change to be sent.
                        String jsonPattern = gson.toJson(data.get(i));

                        try {
                            JSONObject jsonObj = new JSONObject(json);

                            // The pattern's JSON becomes the row. Only these four fields come from
                            // the old row, and any other old keys are dropped.
                            JSONObject timeObj = new JSONObject(jsonPattern);
                            timeObj.put("time_start", jsonObj.getString("time_start"));
                            timeObj.put("week", jsonObj.getString("week"));
                            timeObj.put("tp_id", jsonObj.getInt("tp_id"));
                            timeObj.put("tpi_id", jsonObj.get("tpi_id"));

                            timeProgramBeanList.get(positionItem).setJson(timeObj.toString());

                            timeProgramBaseAdapter.notifyItemChanged(positionItem);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }

            } else {
                if (!blItemType) {
                    // Only the id is stored for sending. setFooterViewType fills the footer's
                    // labels from the same pattern.
                    addUpdateItemsResp.patternId = data.get(which).getPattern_id() + "";
                    setFooterViewType(data.get(which));
                }

            }

        });

        // Kept in a field so that the item click above can dismiss this dialog.
        alertDialog1 = builder.create();
        alertDialog1.show();
    }

    /**
     * 将 HH:mm:ss 转为分钟数
     */
    public static int getSecond(String HH) {
        int current = 0;
        int hour = 0;
        int minute = 0;
        // Only exactly eight characters are parsed. Hours times 60 plus minutes, for example
        // "13:05:00" gives 780 + 5 = 785, and seconds are ignored. Any other length gives 0.
        // Non-digits in those places throw NumberFormatException.
        if (HH.length() == 8) {
            hour = Integer.valueOf(HH.substring(0, 2)) * 60;
            minute = Integer.valueOf(HH.substring(3, 5));
            current = hour + minute;
            ViseLog.d(timeParse(current));
        }

        return current;
    }

    /**
     * 将分钟转化为时间
     *
     * @param duration 分钟
     * @return HH:mm
     */
    public static String timeParse(int duration) {

        // Splits minutes into hours and minutes, each padded to two digits. For example, 785 gives
        // 13 and 5, so "13:05", and 65 gives "01:05". Values of 1440 or more give hours of 24 or
        // more.
        int hour = (int) (duration / 60);
        int min = (int) (duration % 60);

        String time = "";
        if (hour < 10) {
            time += "0" + hour + ":";
        } else {
            time += hour + ":";
        }
        if (min < 10) {
            time += "0" + min;
        } else {
            time += min;
        }

        return time;
    }

    /**
     * Opens a centered popup for copying the selected row to other weekdays. The copies are only
     * queued in updateItemsResps and are sent on the next save.
     */
    public void showDayWeek() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_programe_day_pop, null);
        // focusable is true and outside touches dismiss the popup, so tapping outside closes it
        // without changing the checkbox.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.GiftPopupAnimation);

        // Dims the window while the popup is open, and the dismiss listener restores it to 1.
        setBackgroundAlpha(0.5f);


        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            popupWindow.dismiss();
            setBackgroundAlpha(1f);
        });

        RecyclerView rlvLayLppDay = (RecyclerView) view.findViewById(R.id.rlv_lpdp);
        TextView tvAllCancel = (TextView) view.findViewById(R.id.tv_lpdp_all_cancel);
        TextView tvAllNoCancel = (TextView) view.findViewById(R.id.tv_lpdp_all_no_cancel);
        TextView tvLpdpWorkingDay = (TextView) view.findViewById(R.id.tv_lpdp_working_day);
        TextView tvLpdpWeekend = (TextView) view.findViewById(R.id.tv_lpdp_weekend);
        Button btnLpdpOk = (Button) view.findViewById(R.id.btn_lpdp_ok);
        Button btnLpdpCancel = (Button) view.findViewById(R.id.btn_lpdp_cancel);

        rlvLayLppDay.setLayoutManager(new LinearLayoutManager(mContext));

        // Type marks working days: the working-day button selects entries whose Type is true, and
        // the weekend button selects those whose Type is false.
        List<WorkdayBean> workList = ContactMethod.getWorkList();

        ProgrameDayPopAdapter adapter = new ProgrameDayPopAdapter(workList);
        rlvLayLppDay.setAdapter(adapter);

        tvAllCancel.setOnClickListener(view1 -> {
            for (WorkdayBean workdayBean : workList) {
                workdayBean.isSelection = true;
            }
            adapter.setNewData(workList);
        });

        tvAllNoCancel.setOnClickListener(view1 -> {
            for (WorkdayBean workdayBean : workList) {
                workdayBean.isSelection = false;
            }
            adapter.notifyDataSetChanged();
        });

        tvLpdpWorkingDay.setOnClickListener(view1 -> {
            for (WorkdayBean workdayBean : workList) {
                if (workdayBean.Type) {
                    workdayBean.isSelection = true;
                } else {
                    workdayBean.isSelection = false;
                }
            }
            adapter.notifyDataSetChanged();
        });


        tvLpdpWeekend.setOnClickListener(view1 -> {
            for (WorkdayBean workdayBean : workList) {
                if (workdayBean.Type) {
                    workdayBean.isSelection = false;
                } else {
                    workdayBean.isSelection = true;
                }
            }
            adapter.notifyDataSetChanged();
        });

        // For the selected row, one new item is queued for each selected day other than the row's
        // own. It has the row's pattern and start time and no tpiId, so it is created as a new
        // item. For example, a Monday row with Monday to Friday ticked queues four items. Pressing
        // OK again queues them again.
        btnLpdpOk.setOnClickListener(view1 -> {
            for (TimeProgramBean timeProgramBean : timeProgramBeanList) {
                if (timeProgramBean.isBlType()) {
                    String json = timeProgramBean.getJson();
                    try {

                        JSONObject jsonObject = new JSONObject(json);

                        for (WorkdayBean workdayBean : workList) {
                            if (workdayBean.isSelection) {
                                if (!jsonObject.getString("week").equals(workdayBean.dayNumber + "")) {
                                    UpdateItemsResp updateItemsResp = new UpdateItemsResp();
                                    updateItemsResp.week = workdayBean.dayNumber + "";
                                    updateItemsResp.patternId = String.valueOf(jsonObject.getInt("pattern_id"));
                                    updateItemsResp.timeStart = jsonObject.getString("time_start");
                                    updateItemsResps.add(updateItemsResp);
                                }

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }


            popupWindow.dismiss();
            // The box is already checked when the popup is open, so this does not fire its
            // listener again.
            timeProgramCheckBox.setChecked(true);


        });

        btnLpdpCancel.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            // Unchecking lets a later check open the popup again. Copies queued by an earlier OK
            // stay queued.
            timeProgramCheckBox.setChecked(false);
        });

        // Tapping a day flips only that day's selection.
        adapter.setOnItemChildClickListener((BaseQuickAdapter quickAdapter, View itemView, int position) -> {
            if (workList.get(position).isSelection) {
                workList.get(position).isSelection = false;
            } else {
                workList.get(position).isSelection = true;
            }
            adapter.notifyDataSetChanged();
        });

    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window, between 0.0 and 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }



    /**
     * 转变不同的作业模式
     *
     * @param dataBean
     */
    public void setFooterViewType(GetUserPatternsBean.DataBean dataBean) {
        // Sets the footer's icons and labels from the pattern's item count. Two items are shown as
        // floor heating, with the dis_temp item's temperature. Four items are shown as fan speed,
        // temperature and mode. Any other count changes only the name.
        tvProgramNameAdd.setText(dataBean.getPattern_name());

        if (dataBean.getPatternItems().size() == 2) {//一键地暖
            for (int i = 0; i < dataBean.getPatternItems().size(); i++) {
                if (dataBean.getPatternItems().get(i).getAction_type().equals("dis_temp")) {
                    typeImgAdd.setVisibility(View.VISIBLE);
                    typeFengsuAdd.setVisibility(View.VISIBLE);
                    tvDisTempTextAdd.setVisibility(View.GONE);
                    tvTempTextAdd.setText(Util.getTempDegree(dataBean.getPatternItems().get(i).getTarget_value()));
                    typeFengsuAdd.setText(mContext.getString(R.string.floor_heat));
                    typeImgAdd.setBackgroundResource(R.mipmap.icon_one_click_nuan);
                }
            }
        } else if (dataBean.getPatternItems().size() == 4) {//自动 再地 再风

            // Each action type is read by its action_type. A target value with no matching branch
            // leaves that icon and text as they were.
            typeFengsuAdd.setVisibility(View.VISIBLE);
            typeImgAdd.setVisibility(View.VISIBLE);
            tvDisTempTextAdd.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataBean.getPatternItems().size(); i++) {
                // fan_mod "3", "4" and "5" map to the low, medium and high speed strings and
                // icons.
                if (dataBean.getPatternItems().get(i).getAction_type().equals("fan_mod")) {//风速
                    if (dataBean.getPatternItems().get(i).getTarget_value().equals("3")) {//低速
                        typeImgAdd.setBackgroundResource(R.mipmap.icon_one_click_disu);
                        typeFengsuAdd.setText(mContext.getString(R.string.low_speed));
                    } else if (dataBean.getPatternItems().get(i).getTarget_value().equals("4")) {
                        typeImgAdd.setBackgroundResource(R.mipmap.icon_one_click_zhongsu);
                        typeFengsuAdd.setText(mContext.getString(R.string.medium_speed));
                    } else if (dataBean.getPatternItems().get(i).getTarget_value().equals("5")) {
                        typeImgAdd.setBackgroundResource(R.mipmap.icon_one_click_gaosu);
                        typeFengsuAdd.setText(mContext.getString(R.string.high_speed));
                    }
                } else if (dataBean.getPatternItems().get(i).getAction_type().equals("dis_temp")) {
                    tvTempTextAdd.setText(Util.getTempDegree(dataBean.getPatternItems().get(i).getTarget_value()));
                } else if (dataBean.getPatternItems().get(i).getAction_type().equals("status")) {
                    // status "1", "2", "5" and "7" map to the cool, heat, ventilation and floor
                    // heat strings and icons.
                    if (dataBean.getPatternItems().get(i).getTarget_value().equals("1")) {//制冷
                        ivTempImgAdd.setBackgroundResource(R.mipmap.icon_one_click_leng);
                        tvDisTempTextAdd.setText(mContext.getString(R.string.cool));
                    } else if (dataBean.getPatternItems().get(i).getTarget_value().equals("2")) {
                        ivTempImgAdd.setBackgroundResource(R.mipmap.icon_one_click_re);
                        tvDisTempTextAdd.setText(mContext.getString(R.string.heat));
                    } else if (dataBean.getPatternItems().get(i).getTarget_value().equals("5")) {
                        ivTempImgAdd.setBackgroundResource(R.mipmap.icon_one_click_zidong);
                        tvDisTempTextAdd.setText(mContext.getString(R.string.ventilation));
                    } else if (dataBean.getPatternItems().get(i).getTarget_value().equals("7")) {
                        ivTempImgAdd.setBackgroundResource(R.mipmap.icon_one_click_nuan);
                        tvDisTempTextAdd.setText(mContext.getString(R.string.floor_heat));
                    }
                }
            }
        }
    }

}
