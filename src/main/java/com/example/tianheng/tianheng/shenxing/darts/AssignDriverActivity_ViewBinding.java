/*
 * Binds AssignDriverActivity's title, list, refresh layout and empty-state views from the layout
 * and sends toolbar_left clicks to its no-argument onViewClicked. unbind clears every binding and
 * may run only once.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

/**
 * Provides unbinding for {@link AssignDriverActivity}.
 */
public class AssignDriverActivity_ViewBinding<T extends AssignDriverActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  @UiThread
  public AssignDriverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.bgaRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'", BGARefreshLayout.class);
    target.noMessLinear = Utils.findRequiredViewAsType(source, R.id.noMessLinear, "field 'noMessLinear'", LinearLayout.class);
    // toolbar_left is looked up only to attach the listener, so the activity has no field for it
    // and the description names just the method.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.recycleview = null;
    target.bgaRefreshLayout = null;
    target.noMessLinear = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // activity. A repeated unbind hits the null check above and throws.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    this.target = null;
  }
}
