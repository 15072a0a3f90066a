/*
 * Binds tabLayout and viewpager on a GetEvaluateFragment from the inflated view when the binding
 * is constructed, and nulls them again when unbind is called. Unbinding is allowed only once.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class GetEvaluateFragment_ViewBinding<T extends GetEvaluateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GetEvaluateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or has a different type, so a
    // mismatched layout fails at binding time rather than later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because this.target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewpager = null;

    this.target = null;
  }
}
