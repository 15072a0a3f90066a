/*
 * Connects AboutUsActivity's annotated fields and click handler to views in an inflated layout.
 * The constructor looks up each required view by id and assigns it to the activity's field. It
 * also wires the three clickable views to onViewClicked through debouncing listeners. unbind
 * reverses this by clearing fields and listeners, and it may run only once.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View viewToolbarLeft;

  private View viewUpdataLinear;

  private View viewAgreement;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is missing or the view has another
    // type, so layout and field types must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.updataTv = Utils.findRequiredViewAsType(source, R.id.updataTv, "field 'updataTv'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.tvContentAbout = Utils.findRequiredViewAsType(source, R.id.tv_content_about, "field 'tvContentAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    // Debouncing listeners drop taps that arrive in quick succession, so a fast double tap on the
    // update row sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.updataLinear, "method 'onViewClicked'");
    viewUpdataLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings are one-shot: target is nulled at the end, so a repeated unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.versionName = null;
    target.updataTv = null;
    target.company = null;
    target.tvContentAbout = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewUpdataLinear.setOnClickListener(null);
    viewUpdataLinear = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;

    this.target = null;
  }
}
