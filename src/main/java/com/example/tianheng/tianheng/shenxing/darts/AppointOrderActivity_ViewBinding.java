/*
 * Wires the views of the appoint-order layout into AppointOrderActivity's fields and routes clicks
 * on three of them to its single onViewClicked handler; unbind undoes all of it. The constructor
 * needs the layout already set, since each lookup requires its view to exist, and unbind may run
 * only once.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

/**
 * Provides unbinding for {@link AppointOrderActivity}.
 */
public class AppointOrderActivity_ViewBinding<T extends AppointOrderActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  private View tvTileNextView;

  private View relFleetView;

  /**
   * Each required lookup throws an exception naming the field when its id is missing from source,
   * so the layout and the bound fields must stay in step.
   */
  @UiThread
  public AppointOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    // The raw view is kept so unbind can detach its listener later.
    toolbarLeftView = view;
    // All three clickable views share one handler that switches on the view id; the debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
    target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    tvTileNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reclAppointOrder = Utils.findRequiredViewAsType(source, R.id.recl_appoint_order, "field 'reclAppointOrder'", RecyclerView.class);
    target.tvAppointOrder = Utils.findRequiredViewAsType(source, R.id.tv_Appoint_order, "field 'tvAppointOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_Fleet, "field 'relFleet' and method 'onViewClicked'");
    target.relFleet = Utils.castView(view, R.id.rel_Fleet, "field 'relFleet'", RelativeLayout.class);
    relFleetView = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.tvTileNext = null;
    target.reclAppointOrder = null;
    target.tvAppointOrder = null;
    target.relFleet = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    tvTileNextView.setOnClickListener(null);
    tvTileNextView = null;
    relFleetView.setOnClickListener(null);
    relFleetView = null;

    this.target = null;
  }
}
