/*
 * Binds the register screen's views from an inflated source view into a RegisterActivity's fields,
 * and sends clicks on six of them to the activity's onViewClicked. The constructor looks up each
 * id with Butter Knife's Utils, casts the view and assigns it. Each clickable view is also kept in
 * a private field of this binder. unbind then clears every target field, removes the six listeners
 * through those private fields, and drops the target. After that, a second unbind call throws.
 */
package com.example.tianheng.tianheng.shenxing.register;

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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept apart from the target's fields, so unbind can still detach their
   * listeners after it has nulled those fields.
   */
  private View viewToolbarLeft;

  private View viewTvAgreement;

  private View viewRelEyesConfirmPassword;

  private View viewTvRegister;

  private View viewRelCode;

  private View viewRelEyesPassword;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    // Butter Knife's debouncing listener ignores further clicks until a reset it posts to the main
    // thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this one handler; the activity tells them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    // Lookup and cast in one call, with no listener, for views that are only read or written.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rel_code, "field 'relCode' and method 'onViewClicked'");
    target.relCode = Utils.castView(view, R.id.rel_code, "field 'relCode'", RelativeLayout.class);
    viewRelCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.imageEyesPassword = Utils.findRequiredViewAsType(source, R.id.image_eyes_password, "field 'imageEyesPassword'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_eyes_password, "field 'relEyesPassword' and method 'onViewClicked'");
    target.relEyesPassword = Utils.castView(view, R.id.rel_eyes_password, "field 'relEyesPassword'", RelativeLayout.class);
    viewRelEyesPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.imageEyesConfirmPassword = Utils.findRequiredViewAsType(source, R.id.image_eyes_confirm_password, "field 'imageEyesConfirmPassword'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_eyes_confirm_password, "field 'relEyesConfirmPassword' and method 'onViewClicked'");
    target.relEyesConfirmPassword = Utils.castView(view, R.id.rel_eyes_confirm_password, "field 'relEyesConfirmPassword'", RelativeLayout.class);
    viewRelEyesConfirmPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    // The register button is cast to TextImageView, so the layout must use that class for
    // tv_register or the cast fails here.
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextImageView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_Agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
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
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields releases its references to the destroyed layout.
    target.toolbarLeft = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.relCode = null;
    target.etPassword = null;
    target.imageEyesPassword = null;
    target.relEyesPassword = null;
    target.etConfirmPassword = null;
    target.imageEyesConfirmPassword = null;
    target.relEyesConfirmPassword = null;
    target.tvRegister = null;
    target.title = null;
    target.tvAgreement = null;

    // Listeners are removed through the saved views because the target fields were nulled above.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewRelCode.setOnClickListener(null);
    viewRelCode = null;
    viewRelEyesPassword.setOnClickListener(null);
    viewRelEyesPassword = null;
    viewRelEyesConfirmPassword.setOnClickListener(null);
    viewRelEyesConfirmPassword = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;

    // Clearing target here is what makes a later unbind throw.
    this.target = null;
  }
}
