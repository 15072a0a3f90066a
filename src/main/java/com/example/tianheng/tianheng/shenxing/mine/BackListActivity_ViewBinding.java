/*
 * Connects BackListActivity's title and listView fields to their views, and routes taps on
 * toolbar_left to onViewClicked through a debouncing listener. unbind reverses this and may only
 * be called once.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class BackListActivity_ViewBinding<T extends BackListActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  @UiThread
  public BackListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // toolbar_left is looked up only to attach the click handler; no field keeps it, so this
    // binding holds the reference for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and fails instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.listView = null;

    // The listener is removed so the view no longer calls into the finished activity.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
