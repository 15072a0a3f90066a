/*
 * Wires RecommandFriendsActivity's views through ButterKnife. The constructor finds the two
 * point-count text views and the share image in the source view and stores them in the activity's
 * fields. It also hooks the back and invite views so that a click reaches the activity's
 * onViewClicked. Those two views are kept here so unbind can detach their listeners. unbind nulls
 * everything it set and clears target, so it may run only once.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class RecommandFriendsActivity_ViewBinding<T extends RecommandFriendsActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewInvite;

  @UiThread
  public RecommandFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvShipperPointNum = Utils.findRequiredViewAsType(source, R.id.tv_shipper_point_num, "field 'tvShipperPointNum'", TextView.class);
    target.tvDriverPointNum = Utils.findRequiredViewAsType(source, R.id.tv_driver_point_num, "field 'tvDriverPointNum'", TextView.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener passes only the first of quick repeated clicks on to doClick, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'onViewClicked'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShipperPointNum = null;
    target.tvDriverPointNum = null;
    target.imageShare = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;

    this.target = null;
  }
}
