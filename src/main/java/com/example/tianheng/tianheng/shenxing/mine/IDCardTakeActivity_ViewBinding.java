/*
 * Binds IDCardTakeActivity's views. The constructor finds the surface view and shutter button in
 * source and assigns them to the activity's fields. It also routes clicks on the shutter and exit
 * views to target.onClick through debouncing listeners. unbind undoes all of this.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class IDCardTakeActivity_ViewBinding<T extends IDCardTakeActivity> implements Unbinder {
  protected T target;

  private View takePhotoView;

  private View exitView;

  @UiThread
  public IDCardTakeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the view is missing or of another type, naming the field in the
    // message.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'mBtnTakePhoto' and method 'onClick'");
    target.mBtnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'mBtnTakePhoto'", Button.class);
    takePhotoView = view;
    // The debouncing listener filters rapid repeat clicks before the activity's own one-second
    // gate applies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSurfaceView = null;
    target.mBtnTakePhoto = null;

    // Detaching the listeners stops the views holding references back to the activity.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    this.target = null;
  }
}
