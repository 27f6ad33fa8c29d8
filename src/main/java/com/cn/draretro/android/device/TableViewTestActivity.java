/*
 * Shows one device's temperature and humidity history, either per hour of a chosen day or per day
 * of a chosen month. The screen has a two-entry day/month switch, previous and next arrows, a line
 * chart and a table. Each arrow or switch tap changes day, month or blMonth and then calls
 * loadData. loadData refreshes the labels, sends one request and passes the parsed rows to
 * showTable and showChart. The rows travel as parallel lists: index i of labels, slots, temps and
 * humis all describe the same hour or day. loadData needs the views found in initView.
 */
package com.cn.draretro.android.device;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.draretro.android.R;
import com.cn.draretro.android.base.BaseActivity;
import com.cn.draretro.android.device.adapter.DayMonthAdapter;
import com.cn.draretro.android.device.bean.DataMonthBean;
import com.cn.draretro.android.device.bean.TabDayBean;
import com.cn.draretro.android.device.bean.TabMonthBean;
import com.cn.draretro.android.network.DeviceNetworkRequest;
import com.cn.draretro.android.network.RequestNetworkReturn;
import com.cn.draretro.android.utils.Method;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.vise.xsnow.common.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类注释:设备历史记录. Temperature and humidity of one device (extras "mac" and "title"), per hour of
 * a day or per day of a month, as a chart and a table. The day is sent to
 * DeviceNetworkRequest.dataDay as dd/MM/yyyy with type "1" (as OriginPmDeviceActivity does) and
 * read as TabDayBean; the month is sent as MM/yyyy with type "2" and read as TabMonthBean.
 */
public class TableViewTestActivity extends BaseActivity {

    private RelativeLayout heandTitleBackLayout;
    private TextView tvHeandTitleLayoutTitleText;
    private RecyclerView rlvTableDayMonth;
    private TextView tvTableDatePrevious;
    private TextView tvTableDate;
    private TextView tvTableDateNext;
    private LineChart lcTableChart;
    private TableLayout tlTableData;

    /**
     * mac picks the device in every request; title only sets the header, and an empty title falls
     * back to a string resource.
     */
    private String mac;
    private String title;
    /**
     * Entry 0 is the day view, entry 1 the month view; dayName carries the chosen date.
     */
    private ArrayList<DataMonthBean> dayMonthBeans = new ArrayList<>();
    private DayMonthAdapter dayMonthAdapter;
    /**
     * True while the month entry is chosen. It decides which date the arrows move and which
     * request type loadData sends.
     */
    private boolean blMonth = false;
    /**
     * Counts loads. Each reply compares the number it captured with this field, so an answer that
     * a later load has superseded is dropped.
     */
    private int requestSeq = 0;
    private String day;     // dd/MM/yyyy
    private String month;   // MM/yyyy

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_view_test);
    }

    @Override
    protected void initView() {
        heandTitleBackLayout = (RelativeLayout) findViewById(R.id.heand_title_back_layout);
        tvHeandTitleLayoutTitleText = (TextView) findViewById(R.id.tv_heand_title_layout_title_text);
        rlvTableDayMonth = findViewById(R.id.rlv_table_day_month);
        tvTableDatePrevious = findViewById(R.id.tv_table_date_previous);
        tvTableDate = findViewById(R.id.tv_table_date);
        tvTableDateNext = findViewById(R.id.tv_table_date_next);
        lcTableChart = findViewById(R.id.lc_table_chart);
        tlTableData = findViewById(R.id.tl_table_data);

        mac = getIntent().getStringExtra("mac");
        title = getIntent().getStringExtra("title");
        tvHeandTitleLayoutTitleText.setText(TextUtils.isEmpty(title) ? getString(R.string.screens1_table_history) : title);
        // Styling and the no-data text are set here, before any load can call showChart.
        initChart();
    }

    @Override
    protected void bindEvent() {
        heandTitleBackLayout.setOnClickListener(this);
        tvTableDatePrevious.setOnClickListener(this);
        tvTableDateNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The next arrow checks against these same two helpers, so the starting day and month are
        // also the latest ones allowed.
        day = Method.getOldTimeE();
        month = Method.getCurrentYearDate();
        // The day entry starts chosen (true), which matches blMonth starting false.
        dayMonthBeans.add(new DataMonthBean(dayLabel(), getString(R.string.screens1_table_by_day), true));
        dayMonthBeans.add(new DataMonthBean(monthLabel(), getString(R.string.screens1_table_by_month), false));
        dayMonthAdapter = new DayMonthAdapter(dayMonthBeans);
        rlvTableDayMonth.setLayoutManager(new GridLayoutManager(mContext, 2));
        rlvTableDayMonth.setAdapter(dayMonthAdapter);
        // A tap sets blMonth from the position (0 is day, 1 is month) and marks only that entry as
        // chosen. It then reloads, even when the entry tapped was already chosen.
        dayMonthAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            blMonth = position == 1;
            for (int i = 0; i < dayMonthBeans.size(); i++) {
                dayMonthBeans.get(i).blCLick = i == position;
            }
            dayMonthAdapter.notifyDataSetChanged();
            loadData();
        });
        // First load, for the starting day.
        loadData();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.heand_title_back_layout:
                finish();
                break;
            case R.id.tv_table_date_previous:
                // The previous arrow has no lower bound: it always steps back and reloads.
                if (blMonth) {
                    month = Method.getMonthDelete(month, 0, true);
                } else {
                    day = Method.getDateDelete(day, 1, false);
                }
                loadData();
                break;
            case R.id.tv_table_date_next:
                // No later than the current day or month.
                if (blMonth) {
                    String next = Method.getMonthAdd(month, 0, true);
                    // Prefixing 01/ gives both month strings the dd/MM/yyyy shape that the day
                    // branch passes, so one comparison serves both modes. For example, next
                    // 04/2024 against current 03/2024 compares 01/04/2024 with 01/03/2024.
                    if (Method.isDateOneBigger("01/" + next, "01/" + Method.getCurrentYearDate())) {
                        return;
                    }
                    // month and day change only after the check passes, so a refused tap leaves
                    // the state and the display as they were.
                    month = next;
                } else {
                    String next = Method.getDateAdd(day, 1, false);
                    if (Method.isDateOneBigger(next, Method.getOldTimeE())) {
                        return;
                    }
                    day = next;
                }
                loadData();
                break;
        }
    }

    /**
     * "05/03/2024" shows as 2024年03月05日.
     */
    private String dayLabel() {
        return Method.getTime(day);
    }

    /**
     * "03/2024" shows as 2024年03月.
     */
    private String monthLabel() {
        // substring(3) takes the year and substring(0, 2) the month, so month must keep its
        // seven-character form; 03/2024 gives 2024 and 03.
        return getString(R.string.screens1_table_month_label, month.substring(3), month.substring(0, 2));
    }

    private void loadData() {
        // Both entry labels and the header date are refreshed before the request, so they show the
        // new date even if the request fails.
        dayMonthBeans.get(0).dayName = dayLabel();
        dayMonthBeans.get(1).dayName = monthLabel();
        dayMonthAdapter.notifyDataSetChanged();
        tvTableDate.setText(blMonth ? monthLabel() : dayLabel());

        // The mode is captured so the reply is parsed with the bean that matches its request, even
        // if the switch changes before the reply arrives.
        final boolean requestMonth = blMonth;
        final int seq = ++requestSeq;
        DeviceNetworkRequest.dataDay(requestMonth ? month : day, requestMonth ? "2" : "1", mac, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                // A reply from an older load is dropped so it cannot overwrite the current rows.
                // For example, two quick taps send loads 3 and 4; if load 3 answers last, it is
                // ignored.
                if (seq != requestSeq) {
                    return;
                }
                List<String> labels = new ArrayList<>();
                List<Integer> slots = new ArrayList<>();
                List<String> temps = new ArrayList<>();
                List<String> humis = new ArrayList<>();
                try {
                    if (requestMonth) {
                        TabMonthBean.DataBean d = GsonUtil.gson().fromJson(result, TabMonthBean.class).data;
                        // Keys $1 to $31 sit at indexes 0 to 30, so a day number is i + 1. If only
                        // $1 and $5 are present, slots is [1, 5].
                        TabMonthBean.DataBean.Bean[] beans = {d.$1, d.$2, d.$3, d.$4, d.$5, d.$6, d.$7, d.$8,
                                d.$9, d.$10, d.$11, d.$12, d.$13, d.$14, d.$15, d.$16, d.$17, d.$18, d.$19,
                                d.$20, d.$21, d.$22, d.$23, d.$24, d.$25, d.$26, d.$27, d.$28, d.$29, d.$30, d.$31};
                        for (int i = 0; i < beans.length; i++) {
                            // A day without a reading has no key, so it gets no row and no point.
                            if (beans[i] != null) {
                                slots.add(i + 1);
                                labels.add(getString(R.string.screens1_table_day, i + 1));
                                temps.add(beans[i].disTemp);
                                humis.add(beans[i].disHumi);
                            }
                        }
                    } else {
                        TabDayBean.DataBean d = GsonUtil.gson().fromJson(result, TabDayBean.class).data;
                        // Keys $0 to $23 sit at their own hour index, so slot and label use i
                        // directly. If only $0 and $13 are present, slots is [0, 13].
                        TabDayBean.DataBean.Bean[] beans = {d.$0, d.$1, d.$2, d.$3, d.$4, d.$5, d.$6, d.$7,
                                d.$8, d.$9, d.$10, d.$11, d.$12, d.$13, d.$14, d.$15, d.$16, d.$17, d.$18,
                                d.$19, d.$20, d.$21, d.$22, d.$23};
                        for (int i = 0; i < beans.length; i++) {
                            if (beans[i] != null) {
                                slots.add(i);
                                labels.add(getString(R.string.screens1_table_hour, i));
                                temps.add(beans[i].disTemp);
                                humis.add(beans[i].disHumi);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A reply without data shows as no data.
                    e.printStackTrace();
                }
                // Also reached after a parse failure, with whatever rows were collected. The four
                // lists stay aligned because each row appends to all of them together.
                showTable(labels, temps, humis);
                showChart(slots, temps, humis);
            }

            @Override
            public void onFailError(int code, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                // One empty list serves all three columns, since showTable and showChart only read
                // them. This clears the previous date's rows instead of leaving them on screen.
                List<String> none = new ArrayList<>();
                showTable(none, none, none);
                showChart(new ArrayList<>(), none, none);
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showTable(List<String> labels, List<String> temps, List<String> humis) {
        // The table is rebuilt on every load, and the header row always comes first.
        tlTableData.removeAllViews();
        tlTableData.addView(tableRow(getString(R.string.screens1_table_time),
                getString(R.string.screens1_table_temp), getString(R.string.screens1_table_humi)));
        // With no rows, a single centred no-data line follows the header. It is added directly,
        // not inside a TableRow.
        if (labels.isEmpty()) {
            TextView empty = new TextView(mContext);
            empty.setText(R.string.screens1_table_no_data);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, 24, 0, 24);
            tlTableData.addView(empty);
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            // temps and humis must be at least as long as labels; both callers pass lists that
            // meet this.
            tlTableData.addView(tableRow(labels.get(i), textOf(temps.get(i)), textOf(humis.get(i))));
        }
    }

    private String textOf(String value) {
        // A null or empty reading shows as --.
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    /**
     * Each argument becomes one centred cell, so three arguments give the three columns.
     */
    private TableRow tableRow(String... cells) {
        TableRow row = new TableRow(mContext);
        for (String cell : cells) {
            TextView text = new TextView(mContext);
            text.setText(cell);
            text.setGravity(Gravity.CENTER);
            text.setPadding(8, 12, 8, 12);
            row.addView(text);
        }
        return row;
    }

    private void initChart() {
        int textColor = getColorByThemeAttr(mContext, android.R.attr.textColorPrimary, Color.GRAY);
        lcTableChart.getDescription().setEnabled(false);
        lcTableChart.setDrawGridBackground(false);
        lcTableChart.setDrawBorders(false);
        lcTableChart.getAxisRight().setEnabled(false);
        lcTableChart.getAxisLeft().setTextColor(textColor);
        lcTableChart.getXAxis().setTextColor(textColor);
        lcTableChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lcTableChart.getXAxis().setDrawGridLines(false);
        // X values are hour or day numbers, so the formatter drops the fraction: 7.0 shows as 7.
        lcTableChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        lcTableChart.getLegend().setTextColor(textColor);
        // Shown when showChart clears the data with setData(null).
        lcTableChart.setNoDataText(getString(R.string.screens1_table_no_data));
    }

    private void showChart(List<Integer> slots, List<String> temps, List<String> humis) {
        List<Entry> tempValues = new ArrayList<>();
        List<Entry> humiValues = new ArrayList<>();
        // Temperature and humidity get separate entries, so an unparsable temperature still leaves
        // that slot's humidity point.
        for (int i = 0; i < slots.size(); i++) {
            addEntry(tempValues, slots.get(i), temps.get(i));
            addEntry(humiValues, slots.get(i), humis.get(i));
        }
        // The chart is cleared only when no value parsed at all. If just one series is empty, both
        // sets are still added.
        if (tempValues.isEmpty() && humiValues.isEmpty()) {
            lcTableChart.setData(null);
            lcTableChart.invalidate();
            return;
        }
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(dataSet(tempValues, getString(R.string.screens1_table_temp), "#29C19E"));
        sets.add(dataSet(humiValues, getString(R.string.screens1_table_humi), "#3B9BFF"));
        // setData replaces the previous load's sets, and invalidate redraws the chart.
        lcTableChart.setData(new LineData(sets));
        lcTableChart.invalidate();
    }

    /**
     * A value that is not a number is left out of the chart; the table still shows it.
     */
    private void addEntry(List<Entry> values, int x, String value) {
        // Float.parseFloat throws on null as well as on non-numeric text, so both cases are
        // skipped.
        try {
            values.add(new Entry(x, Float.parseFloat(value)));
        } catch (Exception e) {
            // no point for this slot
        }
    }

    private LineDataSet dataSet(List<Entry> values, String label, String color) {
        // Both series share this style and differ only in label and hex colour. Value labels are
        // hidden, so points carry no text.
        LineDataSet set = new LineDataSet(values, label);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setDrawCircles(true);
        set.setDrawValues(false);
        set.setColor(ColorTemplate.rgb(color));
        set.setCircleColor(ColorTemplate.rgb(color));
        return set;
    }
}
