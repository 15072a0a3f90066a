/*
 * Connects ResetPayPasswordActivity to its layout through ButterKnife. The constructor finds the
 * title, the two password fields, the two labels and the two eye icons in the source view and
 * stores them in the activity's fields. Clicks on both icons, the back view and the confirm view
 * all go to the activity's single onViewClicked, which tells them apart by view id. The four
 * clickable views are also held here so unbind can remove their listeners. unbind nulls each field
 * and the target, so it may run only once.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class ResetPayPasswordActivity_ViewBinding<T extends ResetPayPasswordActivity> implements Unbinder {
  protected T target;

  private View viewIcon;

  private View viewNewIcon;

  private View viewToolbarLeft;

  private View viewSure;

  @UiThread
  public ResetPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.payPassword = Utils.findRequiredViewAsType(source, R.id.payPassword, "field 'payPassword'", EditText.class);
    // Each icon is both a field and a click source, so the view is looked up once, cast to
    // ImageView for the field and reused for the listener. findRequiredView fails with the quoted
    // description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onViewClicked'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.newPayPassword = Utils.findRequiredViewAsType(source, R.id.newPayPassword, "field 'newPayPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.newIcon, "field 'newIcon' and method 'onViewClicked'");
    target.newIcon = Utils.castView(view, R.id.newIcon, "field 'newIcon'", ImageView.class);
    viewNewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.tvPwdAgain = Utils.findRequiredViewAsType(source, R.id.tv_pwd_again, "field 'tvPwdAgain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    viewSure = view;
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
    // A null target shows that unbind has already run, so a repeat call is rejected instead of
    // touching the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.payPassword = null;
    target.icon = null;
    target.newPayPassword = null;
    target.newIcon = null;
    target.tvPwd = null;
    target.tvPwdAgain = null;

    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewNewIcon.setOnClickListener(null);
    viewNewIcon = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    this.target = null;
  }
}
