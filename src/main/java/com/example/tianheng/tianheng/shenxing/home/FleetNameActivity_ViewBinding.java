/*
 * Connects FleetNameActivity's annotated fields to views in its layout and routes clicks on the
 * back, edit and add-driver views to onViewClicked. The constructor looks up each required view,
 * casts it and stores it on the target. unbind later nulls those fields and detaches the three
 * click listeners.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StatefulLayout;

public class FleetNameActivity_ViewBinding<T extends FleetNameActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewToolbarLeft;

  private View viewTileNext;

  private View viewAddDriver;

  @UiThread
  public FleetNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, so rapid
    // taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
    target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    viewTileNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reclFleetNameList = Utils.findRequiredViewAsType(source, R.id.recl_fleet_name_list, "field 'reclFleetNameList'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_driver, "field 'tvAddDriver' and method 'onViewClicked'");
    target.tvAddDriver = Utils.castView(view, R.id.tv_add_driver, "field 'tvAddDriver'", TextView.class);
    viewAddDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
    target.frameMeassage = Utils.findRequiredViewAsType(source, R.id.frame_meassage, "field 'frameMeassage'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.tvTileNext = null;
    target.reclFleetNameList = null;
    target.tvAddDriver = null;
    target.stateFullLayout = null;
    target.frameMeassage = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewTileNext.setOnClickListener(null);
    viewTileNext = null;
    viewAddDriver.setOnClickListener(null);
    viewAddDriver = null;

    this.target = null;
  }
}
