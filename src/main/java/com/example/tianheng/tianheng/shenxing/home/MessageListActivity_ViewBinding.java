/*
 * Binds MessageListActivity's toolbar, title, list, refresh layout and empty-state views to its
 * fields, looking each up by id in source and casting it to the field's type. Only the back button
 * gets a listener; it is kept in toolbarLeftView so unbind() can detach it. unbind() nulls every
 * bound field and throws if called twice.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  @UiThread
  public MessageListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerviewSystem = Utils.findRequiredViewAsType(source, R.id.recyclerview_system, "field 'recyclerviewSystem'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    View view;
    // The description string names both the field and the handler in the error raised when this
    // view is absent.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because the activity's handler takes no argument and
        // just finishes the screen.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.noMessLinear = Utils.findRequiredViewAsType(source, R.id.noMessLinear, "field 'noMessLinear'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewSystem = null;
    target.refreshLayout = null;
    target.toolbarLeft = null;
    target.title = null;
    target.noMessLinear = null;

    // Dropping the listener releases the target captured by the anonymous class.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
