/*
 * Binds refreshLayout, recycleview and noMessLinear on a ManagerEvaluateFragment from the inflated
 * view when the binding is constructed, and nulls all three when unbind is called. The fragment's
 * initData and initRefresh use these fields, so binding has to be done before they run. Unbinding
 * is allowed only once, because the stored target is cleared afterwards.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;

public class ManagerEvaluateFragment_ViewBinding<T extends ManagerEvaluateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ManagerEvaluateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different view type, so a layout mismatch
    // surfaces at binding time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.pullRecycleview, "field 'recycleview'", RecyclerView.class);
    target.noMessLinear = Utils.findRequiredViewAsType(source, R.id.noMessLinear, "field 'noMessLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recycleview = null;
    target.noMessLinear = null;

    // Dropping the target releases the fragment from this binding once its views have been nulled.
    this.target = null;
  }
}
