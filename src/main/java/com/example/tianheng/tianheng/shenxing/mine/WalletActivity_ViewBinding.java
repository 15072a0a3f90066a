/*
 * Binds WalletActivity's fields to layout views by id and routes nine clickable views to the
 * single onViewClicked handler, which switches on the id. banlanceLinear and performanceBondLinear
 * are both fields and click targets, so each is looked up once and then cast. Every click view is
 * also held here so that unbind can remove its listener and drop the reference. After unbind the
 * binding cannot be used again.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View viewBanlanceLinear;

  private View viewBack;

  private View viewDetails;

  private View viewReCharge;

  private View viewWithDraw;

  private View viewPayPassword;

  private View viewPerformanceBondLinear;

  private View viewBanlanceTopLinear;

  private View viewPerformanceBondTopLinear;

  @UiThread
  public WalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view is not of
    // the expected type.
    target.banlance = Utils.findRequiredViewAsType(source, R.id.banlance, "field 'banlance'", TextView.class);
    target.performanceBond = Utils.findRequiredViewAsType(source, R.id.performanceBond, "field 'performanceBond'", TextView.class);
    target.banlanceLine = Utils.findRequiredViewAsType(source, R.id.banlanceLine, "field 'banlanceLine'", TextView.class);
    // The description names both uses, so an error for a missing view reports the field and the
    // method together.
    view = Utils.findRequiredView(source, R.id.banlanceLinear, "field 'banlanceLinear' and method 'onViewClicked'");
    // castView checks the type of the view already found rather than looking it up a second time.
    target.banlanceLinear = Utils.castView(view, R.id.banlanceLinear, "field 'banlanceLinear'", LinearLayout.class);
    viewBanlanceLinear = view;
    // Debouncing ignores further clicks until the main thread has handled the current one, so a
    // fast double tap on a tab fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.performanceBondLine = Utils.findRequiredViewAsType(source, R.id.performanceBondLine, "field 'performanceBondLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.performanceBondLinear, "field 'performanceBondLinear' and method 'onViewClicked'");
    target.performanceBondLinear = Utils.castView(view, R.id.performanceBondLinear, "field 'performanceBondLinear'", LinearLayout.class);
    viewPerformanceBondLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field lineChart is bound to the view with id chart, which is a ColumnChartView.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", ColumnChartView.class);
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tvPerformance'", TextView.class);
    // Views used only for clicks are found without a type cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.details, "method 'onViewClicked'");
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reCharge, "method 'onViewClicked'");
    viewReCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withDraw, "method 'onViewClicked'");
    viewWithDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payPassword, "method 'onViewClicked'");
    viewPayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.banlanceTopLinear, "method 'onViewClicked'");
    viewBanlanceTopLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.performanceBondTopLinear, "method 'onViewClicked'");
    viewPerformanceBondTopLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the activity keeps no views after unbinding.
    target.banlance = null;
    target.performanceBond = null;
    target.banlanceLine = null;
    target.banlanceLinear = null;
    target.performanceBondLine = null;
    target.performanceBondLinear = null;
    target.lineChart = null;
    target.tvPerformance = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    viewBanlanceLinear.setOnClickListener(null);
    viewBanlanceLinear = null;
    viewPerformanceBondLinear.setOnClickListener(null);
    viewPerformanceBondLinear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewReCharge.setOnClickListener(null);
    viewReCharge = null;
    viewWithDraw.setOnClickListener(null);
    viewWithDraw = null;
    viewPayPassword.setOnClickListener(null);
    viewPayPassword = null;
    viewBanlanceTopLinear.setOnClickListener(null);
    viewBanlanceTopLinear = null;
    viewPerformanceBondTopLinear.setOnClickListener(null);
    viewPerformanceBondTopLinear = null;

    this.target = null;
  }
}
