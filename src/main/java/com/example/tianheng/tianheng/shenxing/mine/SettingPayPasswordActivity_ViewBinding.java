/*
 * Binds SettingPayPasswordActivity's title, phone text, code button, code input and confirm view
 * from the source view into the activity's fields. Clicks on the code button, the confirm view and
 * the back view go to the activity's onViewClicked through debouncing listeners. The three
 * clickable views are held here until unbind detaches their listeners, nulls each field it set and
 * clears target. A second unbind throws IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class SettingPayPasswordActivity_ViewBinding<T extends SettingPayPasswordActivity> implements Unbinder {
  protected T target;

  private View viewGetCode;

  private View viewSure;

  private View viewToolbarLeft;

  @UiThread
  public SettingPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // getCode is needed both as a TextView field, whose text the countdown rewrites, and as a
    // click source, so a single lookup serves both through castView.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.phone = null;
    target.getCode = null;
    target.codeEt = null;
    target.sure = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
