package com.cn.draretro.android.particulars;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.draretro.android.R;
import com.github.mikephil.charting.charts.LineChart;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Binds the views of OriginPmDeviceActivity to its fields and routes clicks on four header views
 * to its onViewClicked method. The constructor looks up each id under the source view. The back
 * layout, title text, statement image and message text are cast to their field types and given a
 * DebouncingOnClickListener. Thirteen other views, charts included, are only assigned to fields.
 * unbind reverses this: it nulls all seventeen fields and detaches the four listeners. It may be
 * called once only.
 */
public class OriginPmDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so the binding no longer references the activity.
   */
  private OriginPmDeviceActivity target;

  /**
   * The four clickable header views, kept so that unbind can detach their listeners.
   */
  private View view2131296729;

  private View view2131296730;

  private View view2131296723;

  private View view2131296724;

  public OriginPmDeviceActivity_ViewBinding(OriginPmDeviceActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public OriginPmDeviceActivity_ViewBinding(final OriginPmDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a ColumnChartView,
    // which stops the whole binding.
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chartView'", ColumnChartView.class);
    // Header views are looked up once and then cast to the field's type, so a view of the wrong
    // class throws here before any listener is set.
    view = Utils.findRequiredView(source, R.id.heand_view_back_layout, "field 'heandViewBackLayout' and method 'onViewClicked'");
    target.heandViewBackLayout = Utils.castView(view, R.id.heand_view_back_layout, "field 'heandViewBackLayout'", RelativeLayout.class);
    view2131296729 = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // dispatched, so fast repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text and the two header views after it share the same onViewClicked handler, which
    // receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.heand_view_title_text, "field 'heandViewTitleText' and method 'onViewClicked'");
    target.heandViewTitleText = Utils.castView(view, R.id.heand_view_title_text, "field 'heandViewTitleText'", TextView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heand_img_statement, "field 'heandImgStatement' and method 'onViewClicked'");
    target.heandImgStatement = Utils.castView(view, R.id.heand_img_statement, "field 'heandImgStatement'", ImageView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heand_text_message, "field 'heandTextMessage' and method 'onViewClicked'");
    target.heandTextMessage = Utils.castView(view, R.id.heand_text_message, "field 'heandTextMessage'", TextView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only assigned to fields; none of them gets a listener.
    target.tvOriginPm25Number = Utils.findRequiredViewAsType(source, R.id.tv_origin_pm_25_number, "field 'tvOriginPm25Number'", TextView.class);
    target.tvOriginPm25Type = Utils.findRequiredViewAsType(source, R.id.tv_origin_pm_25_type, "field 'tvOriginPm25Type'", TextView.class);
    target.tvOriginPm25NumberCenter = Utils.findRequiredViewAsType(source, R.id.tv_origin_pm_25_number_center, "field 'tvOriginPm25NumberCenter'", TextView.class);
    target.llOriginPm25Type = Utils.findRequiredViewAsType(source, R.id.ll_origin_pm_25_type, "field 'llOriginPm25Type'", RelativeLayout.class);
    target.llOriginPmTime = Utils.findRequiredViewAsType(source, R.id.ll_origin_pm_time, "field 'llOriginPmTime'", LinearLayout.class);
    target.tvOriginPmTemperature = Utils.findRequiredViewAsType(source, R.id.tv_origin_pm_temperature, "field 'tvOriginPmTemperature'", TextView.class);
    target.tvOriginPmHumidity = Utils.findRequiredViewAsType(source, R.id.tv_origin_pm_humidity, "field 'tvOriginPmHumidity'", TextView.class);
    target.tvOriginPmCo2 = Utils.findRequiredViewAsType(source, R.id.tv_origin_pm_co2, "field 'tvOriginPmCo2'", TextView.class);
    target.tvOriginPmVoc = Utils.findRequiredViewAsType(source, R.id.tv_origin_pm_voc, "field 'tvOriginPmVoc'", TextView.class);
    target.rlHeandViewLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_heand_view_layout_title, "field 'rlHeandViewLayoutTitle'", RelativeLayout.class);
    target.rlOriginPmBack = Utils.findRequiredViewAsType(source, R.id.rl_origin_pm_back, "field 'rlOriginPmBack'", RelativeLayout.class);
    target.lcLineChart = Utils.findRequiredViewAsType(source, R.id.lc_line_chart, "field 'lcLineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's view fields can still
    // be nulled below.
    OriginPmDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity keeps no references to the
    // released views.
    target.chartView = null;
    target.heandViewBackLayout = null;
    target.heandViewTitleText = null;
    target.heandImgStatement = null;
    target.heandTextMessage = null;
    target.tvOriginPm25Number = null;
    target.tvOriginPm25Type = null;
    target.tvOriginPm25NumberCenter = null;
    target.llOriginPm25Type = null;
    target.llOriginPmTime = null;
    target.tvOriginPmTemperature = null;
    target.tvOriginPmHumidity = null;
    target.tvOriginPmCo2 = null;
    target.tvOriginPmVoc = null;
    target.rlHeandViewLayoutTitle = null;
    target.rlOriginPmBack = null;
    target.lcLineChart = null;

    // Detaches the four listeners; each anonymous listener captures the target, so leaving them in
    // place would keep the activity reachable through its views.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
  }
}
