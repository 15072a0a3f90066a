/*
 * Binds BindCardResultActivity's status image and text to their views, and sends taps on the
 * finish button to onViewClicked through a debouncing listener. unbind clears both fields and the
 * listener, and calling it twice throws.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class BindCardResultActivity_ViewBinding<T extends BindCardResultActivity> implements Unbinder {
  protected T target;

  private View viewFinish;

  @UiThread
  public BindCardResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.isSucess = Utils.findRequiredViewAsType(source, R.id.isSucess, "field 'isSucess'", ImageView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    // The finish button is bound only for its click, not to a field, so viewFinish keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    viewFinish = view;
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
    // The null check turns a repeated unbind into an explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isSucess = null;
    target.introduce = null;

    // Removing the listener stops a later tap from calling onViewClicked on an unbound activity.
    viewFinish.setOnClickListener(null);
    viewFinish = null;

    this.target = null;
  }
}
