/*
 * Binds AddBackCardActivity's annotated views and wires four clickable views to its onViewClicked
 * through debouncing listeners, then undoes all of it in unbind. The next view is both a field and
 * a click target, so it is looked up once, cast for the field and kept for listener removal. Each
 * binding may be unbound only once.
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

public class AddBackCardActivity_ViewBinding<T extends AddBackCardActivity> implements Unbinder {
  protected T target;

  /**
   * Click targets kept so unbind can remove their listeners.
   */
  private View viewNext;

  private View viewBack;

  private View viewIntroduce;

  private View viewTakePhoto;

  @UiThread
  public AddBackCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", EditText.class);
    // One lookup serves both uses; castView checks that the view is a TextView and fails with the
    // quoted description otherwise.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back, introduce and takePhoto have no fields, so they are only found and given listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduce, "method 'onViewClicked'");
    viewIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onViewClicked'");
    viewTakePhoto = view;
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
    // A second unbind throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.name = null;
    target.cardNo = null;
    // Nulling the fields drops the activity's references into the view tree after unbinding.
    target.next = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIntroduce.setOnClickListener(null);
    viewIntroduce = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;

    this.target = null;
  }
}
