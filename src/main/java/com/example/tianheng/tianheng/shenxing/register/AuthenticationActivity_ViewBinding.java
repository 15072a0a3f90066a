/*
 * Connects AuthenticationActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id, assigns it to the target, and wires the title-bar action
 * and the toolbar back button to onViewClicked. unbind reverses this by clearing every field and
 * listener, and it may run only once per binding.
 */
package com.example.tianheng.tianheng.shenxing.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so that unbind can remove the click listeners set on them.
   */
  private View tvTileNextView;

  private View toolbarLeftView;

  @UiThread
  public AuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageAuthOne = Utils.findRequiredViewAsType(source, R.id.image_auth_one, "field 'imageAuthOne'", ImageView.class);
    target.imageAuthTwo = Utils.findRequiredViewAsType(source, R.id.image_auth_two, "field 'imageAuthTwo'", ImageView.class);
    target.imageAuthThree = Utils.findRequiredViewAsType(source, R.id.image_auth_three, "field 'imageAuthThree'", ImageView.class);
    target.tvAuthLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_auth_driver, "field 'tvAuthLegalPerson'", TextView.class);
    target.tvAuthProtrait = Utils.findRequiredViewAsType(source, R.id.tv_auth_protrait, "field 'tvAuthProtrait'", TextView.class);
    target.tvAuthCompany = Utils.findRequiredViewAsType(source, R.id.tv_auth_car, "field 'tvAuthCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
    target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    tvTileNextView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap does not open two skip dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // toolbar_left has no field, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    toolbarLeftView = view;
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
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.imageAuthOne = null;
    target.imageAuthTwo = null;
    target.imageAuthThree = null;
    target.tvAuthLegalPerson = null;
    target.tvAuthProtrait = null;
    target.tvAuthCompany = null;
    target.tvTileNext = null;
    target.container = null;

    tvTileNextView.setOnClickListener(null);
    tvTileNextView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    this.target = null;
  }
}
