/*
 * Wires the login screen's views into the target activity's fields and routes taps on ten views to
 * one handler, then undoes all of it in unbind. The constructor looks up each view in source by
 * resource id and casts it to the field's type. For each clickable view it keeps the View in a
 * private field and attaches a DebouncingOnClickListener that forwards to target.onViewClicked(v).
 * unbind detaches every listener, clears the activity's fields and nulls target, so a second
 * unbind throws IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and the null value is what its guard checks
   * to reject a second call.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener without another lookup.
   */
  private View viewDeletePhone;

  private View viewGetCode;

  private View viewLogin;

  private View viewAgreementLinear;

  /**
   * This field and the five after it belong to views that have no activity field, so these
   * references are the only way unbind can reach them.
   */
  private View viewAcountLogin;

  private View viewFastLogin;

  private View viewRegister;

  private View viewForgetpassword;

  private View viewWChat;

  private View viewQQ;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view in turn; each one is copied into its own field
    // before the next lookup replaces it.
    View view;
    target.loginBack = Utils.findRequiredViewAsType(source, R.id.loginBack, "field 'loginBack'", LinearLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    // The lookup and the cast are separate steps because the same View is needed both for the
    // typed activity field and for the listener; the description string appears in the exception
    // thrown when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.deletePhone, "field 'deletePhone' and method 'onViewClicked'");
    target.deletePhone = Utils.castView(view, R.id.deletePhone, "field 'deletePhone'", RelativeLayout.class);
    viewDeletePhone = view;
    // Every listener calls the same onViewClicked, so that method can tell which view was tapped
    // only from v; the debouncing base class drops taps that follow each other too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phonePassword = Utils.findRequiredViewAsType(source, R.id.phonePassword, "field 'phonePassword'", EditText.class);
    target.passLinear = Utils.findRequiredViewAsType(source, R.id.passLinear, "field 'passLinear'", LinearLayout.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'phoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeLinear = Utils.findRequiredViewAsType(source, R.id.codeLinear, "field 'codeLinear'", LinearLayout.class);
    target.registerAndForgetReative = Utils.findRequiredViewAsType(source, R.id.registerAndForgetReative, "field 'registerAndForgetReative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextImageView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agreementLinear, "field 'agreementLinear' and method 'onViewClicked'");
    target.agreementLinear = Utils.castView(view, R.id.agreementLinear, "field 'agreementLinear'", LinearLayout.class);
    viewAgreementLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are looked up only to attach a click listener; their description strings
    // name just the method.
    view = Utils.findRequiredView(source, R.id.acountLogin, "method 'onViewClicked'");
    viewAcountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fastLogin, "method 'onViewClicked'");
    viewFastLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpassword, "method 'onViewClicked'");
    viewForgetpassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wChat, "method 'onViewClicked'");
    viewWChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.QQ, "method 'onViewClicked'");
    viewQQ = view;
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
    // Guards against a repeat call; without it the listener fields below would already be null and
    // the call would fail there instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's references to its views so they are not kept after unbind.
    target.loginBack = null;
    target.phoneNumber = null;
    target.deletePhone = null;
    target.phonePassword = null;
    target.passLinear = null;
    target.phoneCode = null;
    target.getCode = null;
    target.codeLinear = null;
    target.registerAndForgetReative = null;
    target.login = null;
    target.agreement = null;
    target.agreementLinear = null;

    // Each listener is an anonymous class that holds target, so it is removed before the reference
    // is dropped; otherwise the view would still keep the activity reachable.
    viewDeletePhone.setOnClickListener(null);
    viewDeletePhone = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewAgreementLinear.setOnClickListener(null);
    viewAgreementLinear = null;
    viewAcountLogin.setOnClickListener(null);
    viewAcountLogin = null;
    viewFastLogin.setOnClickListener(null);
    viewFastLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetpassword.setOnClickListener(null);
    viewForgetpassword = null;
    viewWChat.setOnClickListener(null);
    viewWChat = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;

    // Cleared last, after all field and listener cleanup has used the local copy.
    this.target = null;
  }
}
