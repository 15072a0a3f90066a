/*
 * Connects TransDetailsActivity's fields to the views of its layout and forwards clicks on seven
 * views (two rows, back, phone, message, driver area and copy) to the single onViewClicked method.
 * The constructor does all lookups and listener setup. unbind reverses both and may be called only
 * once. Five of the clickable views have no activity field, so the private fields here are their
 * only handles for later cleanup.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * target holds the activity from the constructor until unbind; a null target means the bindings
 * are already cleared.
 */
public class TransDetailsActivity_ViewBinding<T extends TransDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Each private view field holds a clickable view until unbind, so its listener can be detached.
   */
  private View viewCopy;

  private View viewSequenceRel;

  private View viewTransRel;

  private View viewToolbarLeft;

  private View viewPhone;

  private View viewMessage;

  private View viewDriveLinear;

  @UiThread
  public TransDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.fromAddress = Utils.findRequiredViewAsType(source, R.id.fromAddress, "field 'fromAddress'", TextView.class);
    target.toAddress = Utils.findRequiredViewAsType(source, R.id.toAddress, "field 'toAddress'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.transLinear = Utils.findRequiredViewAsType(source, R.id.transLinear, "field 'transLinear'", LinearLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sequenceRel, "field 'sequenceRel' and method 'onViewClicked'");
    target.sequenceRel = Utils.castView(view, R.id.sequenceRel, "field 'sequenceRel'", RelativeLayout.class);
    viewSequenceRel = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not start
    // TransOrderDetailActivity twice. It holds target, which unbind must release.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.transRel, "field 'transRel' and method 'onViewClicked'");
    target.transRel = Utils.castView(view, R.id.transRel, "field 'transRel'", RelativeLayout.class);
    viewTransRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, the views get a listener but no activity field, because the activity only
    // reacts to their clicks.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.driveLinear, "method 'onViewClicked'");
    viewDriveLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    viewCopy = view;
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
    // Calling unbind again throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from keeping views of a released layout.
    target.title = null;
    target.fromAddress = null;
    target.toAddress = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.transLinear = null;
    target.headImage = null;
    target.name = null;
    target.position = null;
    target.orderNumber = null;
    target.orderTime = null;
    target.sequenceRel = null;
    target.transRel = null;

    // Detaching each listener drops the last link from the views back to target.
    viewSequenceRel.setOnClickListener(null);
    viewSequenceRel = null;
    viewTransRel.setOnClickListener(null);
    viewTransRel = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewDriveLinear.setOnClickListener(null);
    viewDriveLinear = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;

    this.target = null;
  }
}
