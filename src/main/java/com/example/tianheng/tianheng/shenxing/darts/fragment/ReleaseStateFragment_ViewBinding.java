/*
 * Finds the pull-to-refresh list, the rel_release view and the state layout in the given root and
 * writes them into the fragment. Clicks on rel_release go to target.onViewClicked through a
 * DebouncingOnClickListener. unbind clears the three fields, removes the click listener from the
 * kept view and drops the target. A second unbind throws IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StatefulLayout;

public class ReleaseStateFragment_ViewBinding<T extends ReleaseStateFragment> implements Unbinder {
  protected T target;

  private View relReleaseView;

  @UiThread
  public ReleaseStateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type.
    target.pullToRelease = Utils.findRequiredViewAsType(source, R.id.pull_to_release, "field 'pullToRelease'", PullToRefreshRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rel_release, "field 'relRelease' and method 'onViewClicked'");
    target.relRelease = Utils.castView(view, R.id.rel_release, "field 'relRelease'", RelativeLayout.class);
    // The view is kept here so unbind can remove its click listener after the fragment's field has
    // been nulled.
    relReleaseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRelease = null;
    target.relRelease = null;
    target.stateFullLayout = null;

    // The listener is removed so the view no longer holds the listener that refers to the
    // fragment.
    relReleaseView.setOnClickListener(null);
    relReleaseView = null;

    this.target = null;
  }
}
