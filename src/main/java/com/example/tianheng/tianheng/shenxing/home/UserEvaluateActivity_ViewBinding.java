/*
 * Connects UserEvaluateActivity to its layout: the constructor finds each required view by id and
 * assigns it to the matching activity field, and makes the left toolbar view both the toolbarLeft
 * field and the trigger for onViewClicked. unbind clears those fields and the click listener, and
 * a second call throws.
 */
package com.example.tianheng.tianheng.shenxing.home;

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
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.example.tianheng.tianheng.view.starFocusableBar;

public class UserEvaluateActivity_ViewBinding<T extends UserEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view separately so unbind can still remove its listener after toolbarLeft
   * has been cleared.
   */
  private View toolbarLeftView;

  @UiThread
  public UserEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once and then cast, because the same view serves as both a field and a click
    // target; the description names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentStar = Utils.findRequiredViewAsType(source, R.id.tv_comment_star, "field 'tvCommentStar'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    target.starBarOne = Utils.findRequiredViewAsType(source, R.id.starBar_one, "field 'starBarOne'", starFocusableBar.class);
    target.starBarTwo = Utils.findRequiredViewAsType(source, R.id.starBar_two, "field 'starBarTwo'", starFocusableBar.class);
    target.starBarThree = Utils.findRequiredViewAsType(source, R.id.starBar_three, "field 'starBarThree'", starFocusableBar.class);
    target.reclUserEvaluate = Utils.findRequiredViewAsType(source, R.id.recl_user_evaluate, "field 'reclUserEvaluate'", RecyclerView.class);
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listener are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end, so a second unbind fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.tvComment = null;
    target.tvCommentStar = null;
    target.tvCommentNumber = null;
    target.starBarOne = null;
    target.starBarTwo = null;
    target.starBarThree = null;
    target.reclUserEvaluate = null;
    target.stateFullLayout = null;

    // Removing the listener releases the anonymous listener, which holds target.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    this.target = null;
  }
}
