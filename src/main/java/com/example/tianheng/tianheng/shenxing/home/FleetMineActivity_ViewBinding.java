/*
 * Wires the activity's views and click handlers from the inflated layout, and removes them again.
 * The constructor finds six views by id and stores them in the activity's fields. It then routes
 * clicks on four more views to the activity's onViewClicked, keeping each clicked view so unbind
 * can detach its listener. unbind nulls the activity's fields and these references, and throws if
 * it runs a second time.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.MaxRecyclerView;

public class FleetMineActivity_ViewBinding<T extends FleetMineActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  private View viewInnerLinear;

  private View viewOutLinear;

  private View viewAddFleet;

  @UiThread
  public FleetMineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change fails here rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.innerArrow = Utils.findRequiredViewAsType(source, R.id.innerArrow, "field 'innerArrow'", ImageView.class);
    target.innerRecycleView = Utils.findRequiredViewAsType(source, R.id.innerRecycleView, "field 'innerRecycleView'", MaxRecyclerView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.outArrow = Utils.findRequiredViewAsType(source, R.id.outArrow, "field 'outArrow'", ImageView.class);
    target.outRecycleView = Utils.findRequiredViewAsType(source, R.id.outRecycleView, "field 'outRecycleView'", MaxRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its reset, so
    // rapid repeat taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.innerLinear, "method 'onViewClicked'");
    viewInnerLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.outLinear, "method 'onViewClicked'");
    viewOutLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_fleet, "method 'onViewClicked'");
    viewAddFleet = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.innerArrow = null;
    target.innerRecycleView = null;
    target.line = null;
    target.outArrow = null;
    target.outRecycleView = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewInnerLinear.setOnClickListener(null);
    viewInnerLinear = null;
    viewOutLinear.setOnClickListener(null);
    viewOutLinear = null;
    viewAddFleet.setOnClickListener(null);
    viewAddFleet = null;

    // Clearing target last makes a second unbind hit the already-cleared check.
    this.target = null;
  }
}
