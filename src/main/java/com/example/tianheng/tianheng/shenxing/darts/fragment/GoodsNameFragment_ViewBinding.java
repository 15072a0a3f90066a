/*
 * Assigns GoodsNameFragment's recyclerView and stateFullLayout from views found by id in source,
 * and throws if either is missing or has the wrong type. unbind sets both fields and the stored
 * target to null, so calling it a second time throws IllegalStateException because the target is
 * already gone.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.view.StatefulLayout;

public class GoodsNameFragment_ViewBinding<T extends GoodsNameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsNameFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recl_goods_name, "field 'recyclerView'", RecyclerView.class);
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.stateFullLayout = null;

    this.target = null;
  }
}
