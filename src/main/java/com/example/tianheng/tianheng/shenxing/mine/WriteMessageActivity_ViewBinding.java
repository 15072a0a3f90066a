/*
 * Wires WriteMessageActivity to its layout: it looks up title, postvoucher and delete, and sends
 * taps on delete, toolbar_left and save to onViewClicked through debouncing listeners. Each
 * clicked view is kept in a field so unbind can detach its listener. unbind clears the activity's
 * fields, the listeners and the target, and a second call throws.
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

public class WriteMessageActivity_ViewBinding<T extends WriteMessageActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * One field per clicked view, kept only so unbind can remove its listener.
   */
  private View view2131296494;

  private View view2131297361;

  private View view2131297176;

  @UiThread
  public WriteMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of the wrong type; the quoted text names the field in that
    // error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.postvoucher = Utils.findRequiredViewAsType(source, R.id.postvoucher, "field 'postvoucher'", EditText.class);
    // delete is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view2131297176 = view;
    // Debouncing keeps a fast double tap on save from running save twice.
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
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.postvoucher = null;
    target.delete = null;

    // Listeners are removed before the references are dropped, so a late tap cannot reach the
    // finished activity.
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;

    this.target = null;
  }
}
