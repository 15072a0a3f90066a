/*
 * Connects a RoleDialogActivity to its views. The constructor looks up the picker scroll view and
 * stores it in the activity's field. It sends clicks on both the cancel and confirm views to the
 * activity's single onViewClicked through debouncing listeners. unbind undoes every step and works
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.view.PickerScrollView;

public class RoleDialogActivity_ViewBinding<T extends RoleDialogActivity> implements Unbinder {
  protected T target;

  /**
   * The cancel and confirm views are kept only so that unbind can remove their listeners.
   */
  private View viewWayCancel;

  private View viewWayConfirm;

  @UiThread
  public RoleDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at once with an exception naming the field if the layout has no such id or the view is
    // not a PickerScrollView.
    target.pickerScrollview = Utils.findRequiredViewAsType(source, R.id.pickerScrollview, "field 'pickerScrollview'", PickerScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_way_cancel, "method 'onViewClicked'");
    viewWayCancel = view;
    // Both buttons share onViewClicked, so the activity must tell them apart by the id of the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_way_confirm, "method 'onViewClicked'");
    viewWayConfirm = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickerScrollview = null;

    // Removing the listeners drops their hold on target, so a view that outlives the activity does
    // not keep it alive.
    viewWayCancel.setOnClickListener(null);
    viewWayCancel = null;
    viewWayConfirm.setOnClickListener(null);
    viewWayConfirm = null;

    this.target = null;
  }
}
