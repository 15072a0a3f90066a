/*
 * Connects WalletDetailsDetailsActivity's bound text views to the source layout and routes the
 * done and back-arrow clicks to onViewClicked. The constructor binds once; unbind clears the
 * fields, detaches both click listeners and drops the target, and throws if it is called again
 * after that.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class WalletDetailsDetailsActivity_ViewBinding<T extends WalletDetailsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the done view.
   */
  private View view2131297361;

  /**
   * Kept so unbind can detach the listener from the toolbar back view.
   */
  private View view2131296532;

  @UiThread
  public WalletDetailsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.detailsType = Utils.findRequiredViewAsType(source, R.id.detailsType, "field 'detailsType'", TextView.class);
    target.detailsAmount = Utils.findRequiredViewAsType(source, R.id.detailsAmount, "field 'detailsAmount'", TextView.class);
    target.detailsLeft = Utils.findRequiredViewAsType(source, R.id.detailsLeft, "field 'detailsLeft'", TextView.class);
    target.detailsRight = Utils.findRequiredViewAsType(source, R.id.detailsRight, "field 'detailsRight'", TextView.class);
    // done is both a field and a click source, so it is fetched once as a view and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    view2131297361 = view;
    // The debouncing listener ignores repeat taps in one frame, so a double tap on done sends only
    // one order lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    view2131296532 = view;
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
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.detailsType = null;
    target.detailsAmount = null;
    target.detailsLeft = null;
    target.detailsRight = null;
    target.done = null;

    // Removing the listeners also breaks the views' link to the activity.
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;

    this.target = null;
  }
}
