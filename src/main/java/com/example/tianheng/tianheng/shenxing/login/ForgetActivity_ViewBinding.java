/*
 * Binds ForgetActivity's view fields from a source view by id and wires three clickable views to
 * its onViewClicked through debouncing listeners. The constructor does every lookup at once;
 * unbind reverses them by nulling each bound field, detaching the three listeners and clearing
 * target, after which a second unbind throws.
 */
package com.example.tianheng.tianheng.shenxing.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View toolbarLeftView;

  private View relCodeForgetView;

  private View tvCompleteForgetView;

  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    // The castView check makes a view of the wrong type fail here rather than at first use.
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // Debouncing suppresses rapid repeat taps, which limits duplicate requests from the code and
    // complete buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPhoneForget = Utils.findRequiredViewAsType(source, R.id.et_phone_forget, "field 'etPhoneForget'", EditText.class);
    target.etCodeForget = Utils.findRequiredViewAsType(source, R.id.et_code_forget, "field 'etCodeForget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rel_code_forget, "field 'relCodeForget' and method 'onViewClicked'");
    target.relCodeForget = Utils.castView(view, R.id.rel_code_forget, "field 'relCodeForget'", RelativeLayout.class);
    relCodeForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPasswordForget = Utils.findRequiredViewAsType(source, R.id.et_password_forget, "field 'etPasswordForget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_forget, "field 'tvCompleteForget' and method 'onViewClicked'");
    target.tvCompleteForget = Utils.castView(view, R.id.tv_complete_forget, "field 'tvCompleteForget'", TextImageView.class);
    tvCompleteForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCodeForget = Utils.findRequiredViewAsType(source, R.id.tv_code_forget, "field 'tvCodeForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.etPhoneForget = null;
    target.etCodeForget = null;
    target.relCodeForget = null;
    target.etPasswordForget = null;
    target.tvCompleteForget = null;
    target.tvCodeForget = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    relCodeForgetView.setOnClickListener(null);
    relCodeForgetView = null;
    tvCompleteForgetView.setOnClickListener(null);
    tvCompleteForgetView = null;

    this.target = null;
  }
}
