/*
 * Wires WriteBackCardActivity to its layout: the constructor looks up title, backName, cardType
 * and next in the source view and stores them in the activity's fields. It also attaches
 * debouncing click listeners to next, back, backLinear and cardTypeLinear, and all four route to
 * onViewClicked. Each clicked view is kept in its own field so that unbind can detach its listener
 * later. unbind then clears every reference, and a second call throws.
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

public class WriteBackCardActivity_ViewBinding<T extends WriteBackCardActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  /**
   * One field per clicked view, kept only so unbind can remove its listener.
   */
  private View view2131296935;

  private View view2131296321;

  private View view2131296322;

  private View view2131296425;

  @UiThread
  public WriteBackCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type; the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.backName = Utils.findRequiredViewAsType(source, R.id.backName, "field 'backName'", TextView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'cardType'", TextView.class);
    // next is both a bound field and a click target, so one lookup serves both and castView
    // narrows it to TextView.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    view2131296935 = view;
    // The debouncing listener drops a repeated tap that arrives before the first one is handled,
    // so next cannot submit twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backLinear, "method 'onViewClicked'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardTypeLinear, "method 'onViewClicked'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.backName = null;
    target.cardType = null;
    target.next = null;

    // Each listener is removed before its reference is dropped, so a late click cannot reach the
    // detached activity.
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;

    this.target = null;
  }
}
