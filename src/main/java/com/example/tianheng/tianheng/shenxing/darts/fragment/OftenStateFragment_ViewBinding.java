/*
 * Finds the two views by id in the given root and writes them into the fragment's pullToRelease
 * and stateFullLayout fields. unbind nulls both fields and drops the target, and a second unbind
 * throws IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StatefulLayout;

public class OftenStateFragment_ViewBinding<T extends OftenStateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OftenStateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must hold both ids with these types.
    target.pullToRelease = Utils.findRequiredViewAsType(source, R.id.pull_to_often, "field 'pullToRelease'", PullToRefreshRecyclerView.class);
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRelease = null;
    target.stateFullLayout = null;

    this.target = null;
  }
}
