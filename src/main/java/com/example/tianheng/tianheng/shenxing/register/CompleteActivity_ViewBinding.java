/*
 * Connects CompleteActivity's views to its fields and click handler. The constructor finds the
 * toolbar back icon, the title text and the commit button in the given root view and stores them
 * on the target. Clicks on the back icon and the commit button are routed to onViewClicked. unbind
 * reverses all of this. The constructor must run only after the layout that holds these ids has
 * been inflated.
 */
package com.example.tianheng.tianheng.shenxing.register;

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

public class CompleteActivity_ViewBinding<T extends CompleteActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  private View viewTvCommit;

  @UiThread
  public CompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    // The view is also held here so unbind can detach its listener after the target's field has
    // been nulled.
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextImageView.class);
    viewTvCommit = view;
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
    // A second unbind fails here because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.tvCommit = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    this.target = null;
  }
}
