/*
 * Connects WithDrawActivity's annotated fields to views in its layout and wires four clickable
 * views to the activity's single onViewClicked handler, which tells them apart by id. The
 * constructor resolves each view by id and fails if one is missing. unbind reverses this by
 * nulling the fields and removing every listener, so it must run only after construction and only
 * once.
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

public class WithDrawActivity_ViewBinding<T extends WithDrawActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach its listener.
   */
  private View viewWithDrawType;

  private View viewRecharge;

  private View viewWithDrawAll;

  private View viewToolbarLeft;

  @UiThread
  public WithDrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title is looked up without a click handler.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.withDrawType, "field 'withDrawType' and method 'onViewClicked'");
    target.withDrawType = Utils.castView(view, R.id.withDrawType, "field 'withDrawType'", TextView.class);
    viewWithDrawType = view;
    // DebouncingOnClickListener passes taps to onViewClicked and drops rapid repeats, which limits
    // duplicate submissions from the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.withDrawAcount = Utils.findRequiredViewAsType(source, R.id.withDrawAcount, "field 'withDrawAcount'", EditText.class);
    target.withDrawMoney = Utils.findRequiredViewAsType(source, R.id.withDrawMoney, "field 'withDrawMoney'", EditText.class);
    target.withDrawRest = Utils.findRequiredViewAsType(source, R.id.withDrawRest, "field 'withDrawRest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withDrawAll, "field 'withDrawAll' and method 'onViewClicked'");
    target.withDrawAll = Utils.castView(view, R.id.withDrawAll, "field 'withDrawAll'", TextView.class);
    viewWithDrawAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button gets only a click binding and no field, because the activity declares no
    // field for it.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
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
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.withDrawType = null;
    target.withDrawAcount = null;
    target.withDrawMoney = null;
    target.withDrawRest = null;
    target.recharge = null;
    target.withDrawAll = null;

    // Removing each listener means the views no longer reference the activity through their click
    // handlers.
    viewWithDrawType.setOnClickListener(null);
    viewWithDrawType = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithDrawAll.setOnClickListener(null);
    viewWithDrawAll = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
