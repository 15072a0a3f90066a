/*
 * Connects the views of the OnLinePayActivity layout to the activity's fields and sends clicks on
 * eight of them to the single target.onViewClicked method. The constructor looks up each view by
 * id, checks its type and stores it on the activity. For each clickable view it also keeps its own
 * reference and attaches a listener. unbind reverses this: it nulls the activity's fields,
 * detaches every listener and then drops the target. A second call to unbind throws.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class OnLinePayActivity_ViewBinding<T extends OnLinePayActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; the null check at the top of unbind relies on
   * this field to detect a repeated call.
   */
  protected T target;

  /**
   * This field and the seven like it hold only the clickable views, so unbind can still reach them
   * to remove listeners after the activity's own fields have been nulled.
   */
  private View toolbarLeftView;

  private View tvMoneyOneView;

  private View tvMoneyTwoView;

  private View tvMoneyThreeView;

  private View relAlipayPayView;

  private View relWeChatPayView;

  private View relSoonPayView;

  private View tvMoneyCustomView;

  /**
   * Any id missing from the layout makes findRequiredView throw IllegalStateException, and the
   * description string is used to name the field and method in that error, so binding fails at
   * once rather than leaving a null field.
   */
  @UiThread
  public OnLinePayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain Views first and then cast with castView, so the same
    // reference can be stored locally and given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs; all eight
    // listeners call the same onViewClicked, so the activity must tell the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and type
    // check in one call and keeps no local reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_money_one, "field 'tvMoneyOne' and method 'onViewClicked'");
    target.tvMoneyOne = Utils.castView(view, R.id.tv_money_one, "field 'tvMoneyOne'", TextView.class);
    tvMoneyOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_two, "field 'tvMoneyTwo' and method 'onViewClicked'");
    target.tvMoneyTwo = Utils.castView(view, R.id.tv_money_two, "field 'tvMoneyTwo'", TextView.class);
    tvMoneyTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_three, "field 'tvMoneyThree' and method 'onViewClicked'");
    target.tvMoneyThree = Utils.castView(view, R.id.tv_money_three, "field 'tvMoneyThree'", TextView.class);
    tvMoneyThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvMoneyFour is bound as an EditText, unlike the other money views, and gets no click
    // listener here.
    target.tvMoneyFour = Utils.findRequiredViewAsType(source, R.id.tv_money_four, "field 'tvMoneyFour'", EditText.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
    target.confirmAlipay = Utils.findRequiredViewAsType(source, R.id.confirm_alipay, "field 'confirmAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_alipay_pay, "field 'relAlipayPay' and method 'onViewClicked'");
    target.relAlipayPay = Utils.castView(view, R.id.rel_alipay_pay, "field 'relAlipayPay'", RelativeLayout.class);
    relAlipayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.confirmWeChat = Utils.findRequiredViewAsType(source, R.id.confirm_weChat, "field 'confirmWeChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_weChat_pay, "field 'relWeChatPay' and method 'onViewClicked'");
    target.relWeChatPay = Utils.castView(view, R.id.rel_weChat_pay, "field 'relWeChatPay'", RelativeLayout.class);
    relWeChatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_soon_pay, "field 'relSoonPay' and method 'onViewClicked'");
    target.relSoonPay = Utils.castView(view, R.id.rel_soon_pay, "field 'relSoonPay'", RelativeLayout.class);
    relSoonPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPricePay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'tvPricePay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money_custom, "field 'tvMoneyCustom' and method 'onViewClicked'");
    target.tvMoneyCustom = Utils.castView(view, R.id.tv_money_custom, "field 'tvMoneyCustom'", TextView.class);
    tvMoneyCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linMoneyFour = Utils.findRequiredViewAsType(source, R.id.lin_money_four, "field 'linMoneyFour'", LinearLayout.class);
  }

  /**
   * Callable once per binding: after a successful call target is null, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fifteen activity fields are cleared first, so the activity holds no views from the
    // layout after unbinding.
    target.toolbarLeft = null;
    target.title = null;
    target.tvMoneyOne = null;
    target.tvMoneyTwo = null;
    target.tvMoneyThree = null;
    target.tvMoneyFour = null;
    target.tvMoneyUnit = null;
    target.confirmAlipay = null;
    target.relAlipayPay = null;
    target.confirmWeChat = null;
    target.relWeChatPay = null;
    target.relSoonPay = null;
    target.tvPricePay = null;
    target.tvMoneyCustom = null;
    target.linMoneyFour = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // target, so a view left with its listener would still call into the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    tvMoneyOneView.setOnClickListener(null);
    tvMoneyOneView = null;
    tvMoneyTwoView.setOnClickListener(null);
    tvMoneyTwoView = null;
    tvMoneyThreeView.setOnClickListener(null);
    tvMoneyThreeView = null;
    relAlipayPayView.setOnClickListener(null);
    relAlipayPayView = null;
    relWeChatPayView.setOnClickListener(null);
    relWeChatPayView = null;
    relSoonPayView.setOnClickListener(null);
    relSoonPayView = null;
    tvMoneyCustomView.setOnClickListener(null);
    tvMoneyCustomView = null;

    // Clearing target last is what makes a repeated unbind fail at the null check.
    this.target = null;
  }
}
