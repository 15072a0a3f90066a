/*
 * Connects the layout's views to the fields of a SelectPlatformDriverActivity and routes clicks on
 * four of them to its onViewClicked. The constructor looks up each view by id, fails if a required
 * view is missing and casts it to the field's type. unbind later clears every field and listener,
 * so the activity must not touch bound views afterwards.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StatefulLayout;

public class SelectPlatformDriverActivity_ViewBinding<T extends SelectPlatformDriverActivity> implements Unbinder {
  /**
   * Serves as the bound flag: unbind sets it to null, and a second unbind then throws.
   */
  protected T target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners.
   */
  private View toolbarLeftView;

  private View tvTileNextView;

  private View linSelectDriverView;

  private View deleteView;

  @UiThread
  public SelectPlatformDriverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back or
    // confirm calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step.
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
    target.etSearchDriver = Utils.findRequiredViewAsType(source, R.id.et_search_driver, "field 'etSearchDriver'", EditText.class);
    target.pullToSearchDriver = Utils.findRequiredViewAsType(source, R.id.pull_to_search_driver, "field 'pullToSearchDriver'", PullToRefreshRecyclerView.class);
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
    target.imageNameDriver = Utils.findRequiredViewAsType(source, R.id.image_name_driver, "field 'imageNameDriver'", ImageView.class);
    target.tvSelectDriver = Utils.findRequiredViewAsType(source, R.id.tv_select_driver, "field 'tvSelectDriver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_select_driver, "field 'linSelectDriver' and method 'onViewClicked'");
    target.linSelectDriver = Utils.castView(view, R.id.lin_select_driver, "field 'linSelectDriver'", LinearLayout.class);
    linSelectDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relAllSelect = Utils.findRequiredViewAsType(source, R.id.rel_all_select, "field 'relAllSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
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
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.tvTileNext = null;
    target.etSearchDriver = null;
    target.pullToSearchDriver = null;
    target.stateFullLayout = null;
    target.imageNameDriver = null;
    target.tvSelectDriver = null;
    target.linSelectDriver = null;
    target.relAllSelect = null;
    target.delete = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    tvTileNextView.setOnClickListener(null);
    tvTileNextView = null;
    linSelectDriverView.setOnClickListener(null);
    linSelectDriverView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
