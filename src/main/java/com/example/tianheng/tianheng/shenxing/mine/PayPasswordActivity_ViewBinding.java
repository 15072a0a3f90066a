/*
 * Links PayPasswordActivity to its layout by filling title and state from the view tree. It gives
 * toolbar_left and stateLinear debounced listeners that call onViewClicked with the tapped view.
 * The two clickable views are kept here for unbind, which nulls the activity fields, removes both
 * listeners and clears target, so a repeat call throws IllegalStateException.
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

public class PayPasswordActivity_ViewBinding<T extends PayPasswordActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  private View stateLinearView;

  @UiThread
  public PayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time, naming the field, if the id is missing or the
    // view is not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateLinear, "method 'onViewClicked'");
    stateLinearView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.state = null;

    // Removing the listeners drops the anonymous classes that hold target, before the stored views
    // themselves are released.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    stateLinearView.setOnClickListener(null);
    stateLinearView = null;

    this.target = null;
  }
}
