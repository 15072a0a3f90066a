/*
 * Connects a PointActivity instance to its layout: the constructor looks up each required view by
 * id under source, casts it and stores it in the matching target field. The back button, the rule
 * entry and the convert button also get a click listener that hands the clicked view to
 * target.onViewClicked(View). Those three views are kept in private fields so that unbind can
 * later detach their listeners. unbind may be called only once, after construction.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class PointActivity_ViewBinding<T extends PointActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held only so unbind can clear their listeners; the target's own fields are
   * nulled separately.
   */
  private View viewToolbarLeft;

  private View viewRule;

  private View viewTvConvert;

  @UiThread
  public PointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, so a layout missing any
    // bound id fails here rather than leaving a null field; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    // The debouncing listener suppresses rapid repeat taps, and the view itself is passed on so
    // one handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "field 'rule' and method 'onViewClicked'");
    target.rule = Utils.castView(view, R.id.rule, "field 'rule'", TextImageView.class);
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound and type-checked in one call, with no listener.
    target.tvPointNumber = Utils.findRequiredViewAsType(source, R.id.tv_point_number, "field 'tvPointNumber'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_convert, "field 'tvConvert' and method 'onViewClicked'");
    target.tvConvert = Utils.castView(view, R.id.tv_convert, "field 'tvConvert'", TextView.class);
    viewTvConvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPointContent = Utils.findRequiredViewAsType(source, R.id.tv_point_content, "field 'tvPointContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.rule = null;
    target.tvPointNumber = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tvConvert = null;
    target.tvPointContent = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewTvConvert.setOnClickListener(null);
    viewTvConvert = null;

    this.target = null;
  }
}
