/*
 * Connects SourceHallActivity's annotated fields and its toolbar click handler to the inflated
 * view tree, and undoes this on unbind. The constructor fills target.title, tabLayout and
 * viewpager from the source view and keeps the toolbar_left view so its listener can be removed
 * later. unbind may be called only once per binding.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class SourceHallActivity_ViewBinding<T extends SourceHallActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  @UiThread
  public SourceHallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or of another type, so a
    // layout change surfaces here rather than as a later null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    // The debouncing listener drops rapid repeat taps, so finish() is not triggered again by a
    // double tap.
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
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tabLayout = null;
    target.viewpager = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
