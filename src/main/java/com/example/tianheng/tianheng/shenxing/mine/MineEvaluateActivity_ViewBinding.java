/*
 * Binds the evaluation screen's sixteen views from a root view into fields of the target activity.
 * It sends clicks on the back icon and the commit button to the target's onViewClicked. Only those
 * two clickable views are kept in private fields, so unbind can remove their listeners after it
 * clears every target field. A second unbind call throws because the target is already cleared.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.starFocusableBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineEvaluateActivity_ViewBinding<T extends MineEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * These two fields are kept only for unbind, which detaches their click listeners; the other
   * bound views get no listener.
   */
  private View viewToolbarLeft;

  private View viewTvCommit;

  @UiThread
  public MineEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, so every id bound here must
    // exist in it.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    // Both listeners forward to the same onViewClicked, which dispatches on the view id (back or
    // commit).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step, with no extra reference kept.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", SimpleDraweeView.class);
    target.fromAddress = Utils.findRequiredViewAsType(source, R.id.fromAddress, "field 'fromAddress'", TextView.class);
    target.toAddress = Utils.findRequiredViewAsType(source, R.id.toAddress, "field 'toAddress'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.starBarOne = Utils.findRequiredViewAsType(source, R.id.starBarOne_evaluate, "field 'starBarOne'", starFocusableBar.class);
    target.starBarTwo = Utils.findRequiredViewAsType(source, R.id.starBarTwo_evaluate, "field 'starBarTwo'", starFocusableBar.class);
    target.starBarThree = Utils.findRequiredViewAsType(source, R.id.starBarThree_evaluate, "field 'starBarThree'", starFocusableBar.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvPerformance = Utils.findRequiredViewAsType(source, R.id.tv_Performance, "field 'tvPerformance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard turns a repeated unbind into an explicit IllegalStateException, since target is
    // cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.headImage = null;
    target.fromAddress = null;
    target.toAddress = null;
    target.details = null;
    target.comment = null;
    target.recyclerview = null;
    target.starBarOne = null;
    target.starBarTwo = null;
    target.starBarThree = null;
    target.tvCommit = null;
    target.tvEvaluate = null;
    target.tvGoods = null;
    target.tvService = null;
    target.tvPerformance = null;

    // Listeners are removed so the views stop holding the captured target once the bindings are
    // cleared.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    this.target = null;
  }
}
