/*
 * Connects a RechargeActivity to its layout. The title and the amount field are bound as plain
 * fields. The two payment rows, the recharge button and the toolbar back view each get a
 * debouncing click listener that passes the clicked view to target.onViewClicked(View), which
 * switches on the view's id. The clickable views are kept privately so unbind can detach their
 * listeners before dropping the target.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind; toolbar_left has no field on the target, so this is the binding's sole
   * reference to that view.
   */
  private View viewToolbarLeft;

  private View viewRecharge;

  private View viewPayWexinLinear;

  private View viewPayAlipayLinear;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'moneyText'", EditText.class);
    // Lookups throw if the id is missing under source, and castView throws if the view is not a
    // LinearLayout, so a layout mismatch fails when the screen is created.
    view = Utils.findRequiredView(source, R.id.payAlipayLinear, "field 'payAlipayLinear' and method 'onViewClicked'");
    target.payAlipayLinear = Utils.castView(view, R.id.payAlipayLinear, "field 'payAlipayLinear'", LinearLayout.class);
    viewPayAlipayLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payWexinLinear, "field 'payWexinLinear' and method 'onViewClicked'");
    target.payWexinLinear = Utils.castView(view, R.id.payWexinLinear, "field 'payWexinLinear'", LinearLayout.class);
    viewPayWexinLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for the click only: no target field is written, so unbind only has to clear this
    // view's listener.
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
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.moneyText = null;
    target.payAlipayLinear = null;
    target.payWexinLinear = null;
    target.recharge = null;

    // Listeners are cleared so the views no longer reach the target through the anonymous listener
    // classes.
    viewPayAlipayLinear.setOnClickListener(null);
    viewPayAlipayLinear = null;
    viewPayWexinLinear.setOnClickListener(null);
    viewPayWexinLinear = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
