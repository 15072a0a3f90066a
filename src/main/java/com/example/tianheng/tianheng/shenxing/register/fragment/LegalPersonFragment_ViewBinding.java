/*
 * Connects LegalPersonFragment's annotated fields and click method to its layout. The constructor
 * looks up each view by id, checks its type and assigns it to the fragment. It also attaches a
 * click listener to both images and the commit button, keeping those three views so unbind can
 * detach them. unbind reverses every assignment and may run only once.
 */
package com.example.tianheng.tianheng.shenxing.register.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class LegalPersonFragment_ViewBinding<T extends LegalPersonFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View positiveView;

  private View sideView;

  private View commitView;

  @UiThread
  public LegalPersonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so the layout and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.image_idCode_positive, "field 'imgIdCodePositive' and method 'onViewClicked'");
    target.imgIdCodePositive = Utils.castView(view, R.id.image_idCode_positive, "field 'imgIdCodePositive'", ImageView.class);
    positiveView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until it
    // re-enables itself, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_idCode_side, "field 'imgIdCodeSide' and method 'onViewClicked'");
    target.imgIdCodeSide = Utils.castView(view, R.id.image_idCode_side, "field 'imgIdCodeSide'", ImageView.class);
    sideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // The two text views take no click handler, so they are looked up and type-checked in a single
    // call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_IDCard_commit, "field 'tvIDCardCommit' and method 'onViewClicked'");
    target.tvIDCardCommit = Utils.castView(view, R.id.tv_IDCard_commit, "field 'tvIDCardCommit'", TextImageView.class);
    commitView = view;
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
    // A second call to unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIdCodePositive = null;
    target.imgIdCodeSide = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvIDCardCommit = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    positiveView.setOnClickListener(null);
    positiveView = null;
    sideView.setOnClickListener(null);
    sideView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
