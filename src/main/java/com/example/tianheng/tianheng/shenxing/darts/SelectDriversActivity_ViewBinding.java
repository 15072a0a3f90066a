/*
 * Connects SelectDriversActivity to its layout. The constructor looks up each required view by ID
 * and assigns it to the activity field. Clicks on the back and confirm views go through debouncing
 * listeners into onViewClicked, and unbind reverses all of this.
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
import com.example.tianheng.tianheng.view.StatefulLayout;

public class SelectDriversActivity_ViewBinding<T extends SelectDriversActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener it set.
   */
  private View viewToolbarLeft;

  private View viewTileNext;

  @UiThread
  public SelectDriversActivity_ViewBinding(final T target, View sourceView) {
    this.target = target;
    // findRequiredView fails when the ID is missing from the layout, and its message names the
    // field and method that needed it.
    View view = Utils.findRequiredView(sourceView,R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    this.viewToolbarLeft = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(sourceView, R.id.title, "field 'title'", TextImageView.class);
    view = Utils.findRequiredView(sourceView,R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
    target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    this.viewTileNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relTitle = Utils.findRequiredViewAsType(sourceView, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvTypeDriver = Utils.findRequiredViewAsType(sourceView, R.id.tv_type_driver, "field 'tvTypeDriver'", TextView.class);
    target.reclSelectDriver = Utils.findRequiredViewAsType(sourceView, R.id.recl_select_driver, "field 'reclSelectDriver'", RecyclerView.class);
    target.stateFullLayout = Utils.findRequiredViewAsType(sourceView, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbarLeft = null;
    target.title = null;
    target.tvTileNext = null;
    target.relTitle = null;
    target.tvTypeDriver = null;
    target.reclSelectDriver = null;
    target.stateFullLayout = null;
    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewTileNext.setOnClickListener(null);
    viewTileNext = null;
    this.target = null;
  }
}
