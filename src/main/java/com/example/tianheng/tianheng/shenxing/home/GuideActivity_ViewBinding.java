/*
 * Connects GuideActivity's banner and launch fields to views in its layout and sends clicks on
 * launch and exit to onViewClicked. unbind nulls the fields and detaches both listeners.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.tianheng.tianheng.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View viewLaunch;

  private View viewExit;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.launch, "field 'launch' and method 'onViewClicked'");
    target.launch = Utils.castView(view, R.id.launch, "field 'launch'", TextView.class);
    viewLaunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit view is bound only for its click, so there is no target field for it; viewExit is
    // kept just for unbind.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.launch = null;

    viewLaunch.setOnClickListener(null);
    viewLaunch = null;
    viewExit.setOnClickListener(null);
    viewExit = null;

    this.target = null;
  }
}
