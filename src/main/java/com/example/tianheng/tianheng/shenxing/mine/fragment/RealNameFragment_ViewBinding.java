/*
 * Binds RealNameFragment's views for ButterKnife. The constructor looks up each required view in
 * `source`, assigns it to the fragment field and gives the four clickable views debouncing
 * listeners that call onViewClicked. unbind clears the fields and listeners and works only once.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RealNameFragment_ViewBinding<T extends RealNameFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  private View viewIdCodePositive;

  private View viewIdCodeSide;

  private View viewPortrait;

  private View viewRealNameCommit;

  @UiThread
  public RealNameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type; the quoted description
    // names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_idCode_positive, "field 'imageIdCodePositive' and method 'onViewClicked'");
    target.imageIdCodePositive = Utils.castView(view, R.id.image_idCode_positive, "field 'imageIdCodePositive'", SimpleDraweeView.class);
    viewIdCodePositive = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so one tap cannot start two pickers or submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_idCode_side, "field 'imageIdCodeSide' and method 'onViewClicked'");
    target.imageIdCodeSide = Utils.castView(view, R.id.image_idCode_side, "field 'imageIdCodeSide'", SimpleDraweeView.class);
    viewIdCodeSide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_portrait, "field 'imagePortrait' and method 'onViewClicked'");
    target.imagePortrait = Utils.castView(view, R.id.image_portrait, "field 'imagePortrait'", SimpleDraweeView.class);
    viewPortrait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_name_commit, "field 'tvRealNameCommit' and method 'onViewClicked'");
    target.tvRealNameCommit = Utils.castView(view, R.id.tv_real_name_commit, "field 'tvRealNameCommit'", TextView.class);
    viewRealNameCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear_user_info, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvIdCard = null;
    target.imageIdCodePositive = null;
    target.imageIdCodeSide = null;
    target.imagePortrait = null;
    target.tvRealNameCommit = null;
    target.linear = null;

    // Removing the listeners stops the views from calling the fragment after unbinding.
    viewIdCodePositive.setOnClickListener(null);
    viewIdCodePositive = null;
    viewIdCodeSide.setOnClickListener(null);
    viewIdCodeSide = null;
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewRealNameCommit.setOnClickListener(null);
    viewRealNameCommit = null;

    this.target = null;
  }
}
