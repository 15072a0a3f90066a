/*
 * Connects a SourceHallFragment to the views in its layout using ButterKnife's helpers. The
 * constructor looks up each view by id and stores it in the fragment's fields. It also wires three
 * row containers so that a tap calls the fragment's onViewClicked with the tapped view. unbind
 * reverses this by clearing the fields and click listeners, and it may run only once per binding.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;

public class SourceHallFragment_ViewBinding<T extends SourceHallFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null value here as a second call.
   */
  protected T target;

  /**
   * This and the two fields below are kept only so that unbind can detach the click listeners it
   * attached.
   */
  private View startLinearView;

  private View aimLinearView;

  private View typeLinearView;

  @UiThread
  public SourceHallFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
    // type, so a layout change that drops or retypes a view fails at bind time rather than later.
    target.startTv = Utils.findRequiredViewAsType(source, R.id.startTv, "field 'startTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startLinear, "field 'startLinear' and method 'onViewClicked'");
    target.startLinear = Utils.castView(view, R.id.startLinear, "field 'startLinear'", LinearLayout.class);
    startLinearView = view;
    // The debouncing listener suppresses rapid repeat taps; all three rows forward to the same
    // onViewClicked, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aimTv = Utils.findRequiredViewAsType(source, R.id.aimTv, "field 'aimTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aimLinear, "field 'aimLinear' and method 'onViewClicked'");
    target.aimLinear = Utils.castView(view, R.id.aimLinear, "field 'aimLinear'", LinearLayout.class);
    aimLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.typeLinear, "field 'typeLinear' and method 'onViewClicked'");
    target.typeLinear = Utils.castView(view, R.id.typeLinear, "field 'typeLinear'", LinearLayout.class);
    typeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullRecycleview = Utils.findRequiredViewAsType(source, R.id.pullRecycleview, "field 'pullRecycleview'", RecyclerView.class);
    target.bgaRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'bgaRefreshLayout'", BGARefreshLayout.class);
    target.noMessLinear = Utils.findRequiredViewAsType(source, R.id.noMessLinear, "field 'noMessLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startTv = null;
    target.startLinear = null;
    target.aimTv = null;
    target.aimLinear = null;
    target.typeTv = null;
    target.typeLinear = null;
    target.pullRecycleview = null;
    target.bgaRefreshLayout = null;
    target.noMessLinear = null;

    // Listeners are removed before the references are dropped, so the rows no longer hold
    // callbacks that reach the fragment.
    startLinearView.setOnClickListener(null);
    startLinearView = null;
    aimLinearView.setOnClickListener(null);
    aimLinearView = null;
    typeLinearView.setOnClickListener(null);
    typeLinearView = null;

    this.target = null;
  }
}
