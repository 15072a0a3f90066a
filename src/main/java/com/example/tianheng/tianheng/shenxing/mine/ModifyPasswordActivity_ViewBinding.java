/*
 * Wires a ModifyPasswordActivity to its layout. The constructor looks up the title, three EditText
 * fields and three ImageView icons by resource id and stores them in the activity's fields. It
 * also attaches debounced click listeners to five views, and every listener forwards to the
 * activity's single onViewClicked method. Because the clicked View is passed straight through,
 * onViewClicked has to tell the five views apart by id. unbind reverses the work and may run only
 * once, since it leaves target null.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Click-target views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners. This includes toolbar_left and sure, which have no field on the activity.
   */
  private View oldIconView;

  private View newIconView;

  private View cirformIconView;

  private View toolbarLeftView;

  private View sureView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once with
    // findRequiredView, then cast to its field type, so the same instance is stored and given the
    // listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.oldEdit = Utils.findRequiredViewAsType(source, R.id.oldEdit, "field 'oldEdit'", EditText.class);
    // A missing id makes findRequiredView throw with this description in the message, so a layout
    // lacking any of these ids fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.oldIcon, "field 'oldIcon' and method 'onViewClicked'");
    target.oldIcon = Utils.castView(view, R.id.oldIcon, "field 'oldIcon'", ImageView.class);
    oldIconView = view;
    // DebouncingOnClickListener swallows a click that arrives before the previous debounced click
    // has finished dispatching, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newEdit = Utils.findRequiredViewAsType(source, R.id.newEdit, "field 'newEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.newIcon, "field 'newIcon' and method 'onViewClicked'");
    target.newIcon = Utils.castView(view, R.id.newIcon, "field 'newIcon'", ImageView.class);
    newIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cirformEdit = Utils.findRequiredViewAsType(source, R.id.cirformEdit, "field 'cirformEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cirformIcon, "field 'cirformIcon' and method 'onViewClicked'");
    target.cirformIcon = Utils.castView(view, R.id.cirformIcon, "field 'cirformIcon'", ImageView.class);
    cirformIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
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
    // A second unbind call stops here with an exception, because the first call set target to null
    // at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.oldEdit = null;
    target.oldIcon = null;
    target.newEdit = null;
    target.newIcon = null;
    target.cirformEdit = null;
    target.cirformIcon = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    oldIconView.setOnClickListener(null);
    oldIconView = null;
    newIconView.setOnClickListener(null);
    newIconView = null;
    cirformIconView.setOnClickListener(null);
    cirformIconView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    // Clearing target last is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
