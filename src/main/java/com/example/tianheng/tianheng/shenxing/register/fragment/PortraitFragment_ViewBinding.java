/*
 * Connects PortraitFragment's face image field and click method to its layout. The constructor
 * finds and type-checks the view and attaches a debouncing click listener that calls
 * onViewClicked. unbind clears the field, removes the listener and may run only once.
 */
package com.example.tianheng.tianheng.shenxing.register.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class PortraitFragment_ViewBinding<T extends PortraitFragment> implements Unbinder {
  protected T target;

  private View faceView;

  @UiThread
  public PortraitFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.image_face, "field 'imageFace' and method 'onViewClicked'");
    target.imageFace = Utils.castView(view, R.id.image_face, "field 'imageFace'", ImageView.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageFace = null;

    // Removing the listener stops the view from calling into the fragment after unbinding.
    faceView.setOnClickListener(null);
    faceView = null;

    this.target = null;
  }
}
