/*
 * Fills the fragment's refresh layout, list and empty-state fields from the given view by id.
 * Utils.findRequiredViewAsType fails if any view is missing. unbind sets those fields back to
 * null.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;

public class CompanyOrderListFragment_ViewBinding<T extends CompanyOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.pullRecycleview, "field 'recycleview'", RecyclerView.class);
    target.noMessLinear = Utils.findRequiredViewAsType(source, R.id.noMessLinear, "field 'noMessLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind sets target to null as its last step, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recycleview = null;
    target.noMessLinear = null;

    this.target = null;
  }
}
