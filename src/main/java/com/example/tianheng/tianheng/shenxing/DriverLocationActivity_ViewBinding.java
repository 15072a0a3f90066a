/*
 * ButterKnife binding for DriverLocationActivity: the constructor finds required views in the
 * source view, assigns the activity's bound fields and routes clicks on toolbar_left and mapView
 * to onViewClicked through debouncing listeners. unbind reverses this by nulling those fields and
 * listeners and then the target, so a second unbind throws IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class DriverLocationActivity_ViewBinding<T extends DriverLocationActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  /**
   * Kept only so unbind can remove its click listener, since mapView has no bound field.
   */
  private View mapClickView;

  @UiThread
  public DriverLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recl_location, "field 'recyclerView'", ListView.class);
    // Bound for its click handler only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.mapView, "method 'onViewClicked'");
    mapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so repeating it fails here instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbarLeft = null;
    target.title = null;
    target.recyclerView = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    mapClickView.setOnClickListener(null);
    mapClickView = null;

    this.target = null;
  }
}
