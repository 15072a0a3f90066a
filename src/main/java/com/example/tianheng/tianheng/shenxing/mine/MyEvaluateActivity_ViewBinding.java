/*
 * Binds MyEvaluateActivity's views and clicks. The constructor assigns title, the two tab labels
 * and underlines, and frameLayout. It then attaches debounced listeners to leftLinear, rightLinear
 * and toolbar_left that forward to onViewClicked, where the id decides between finishing and
 * switching tabs. unbind nulls the six fields, removes the three listeners through the references
 * stored here, and clears target, so a second call throws.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class MyEvaluateActivity_ViewBinding<T extends MyEvaluateActivity> implements Unbinder {
  protected T target;

  private View leftLinearView;

  private View rightLinearView;

  private View toolbarLeftView;

  @UiThread
  public MyEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.leftTv, "field 'leftTv'", TextView.class);
    // The underlines are plain Views, so findRequiredView is used without a cast.
    target.leftLine = Utils.findRequiredView(source, R.id.leftLine, "field 'leftLine'");
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.rightLine = Utils.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // The tab containers have no field on the activity; keeping them in leftLinearView and
    // rightLinearView is what lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.leftLinear, "method 'onViewClicked'");
    leftLinearView = view;
    // Both tabs share one handler, and the debounce keeps a fast double tap from running
    // onViewClicked, and so showFragment, twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightLinear, "method 'onViewClicked'");
    rightLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.leftTv = null;
    target.leftLine = null;
    target.rightTv = null;
    target.rightLine = null;
    target.frameLayout = null;

    leftLinearView.setOnClickListener(null);
    leftLinearView = null;
    rightLinearView.setOnClickListener(null);
    rightLinearView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    this.target = null;
  }
}
