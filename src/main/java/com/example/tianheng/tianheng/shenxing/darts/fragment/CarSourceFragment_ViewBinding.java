/*
 * Connects CarSourceFragment's three bound view fields to views found by id in the inflated
 * layout, and clears them again. The constructor throws if any view is missing or has the wrong
 * type, and the message names the field. unbind nulls the fields and then the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;

public class CarSourceFragment_ViewBinding<T extends CarSourceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CarSourceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.pullRecycleview, "field 'recycleview'", RecyclerView.class);
    target.noMessLinear = Utils.findRequiredViewAsType(source, R.id.noMessLinear, "field 'noMessLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recycleview = null;
    target.noMessLinear = null;

    this.target = null;
  }
}
