/*
 * Connects ChangeGroupActivity's annotated fields and click handler to views found under a given
 * root view, and undoes that in unbind. The constructor looks up title and listView by id with a
 * type check, and gives toolbar_left a debounced listener that calls onViewClicked. unbind nulls
 * the fields, removes the listener and clears target, so a second call throws.
 */
package com.example.tianheng.tianheng.shenxing.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class ChangeGroupActivity_ViewBinding<T extends ChangeGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View toolbarLeft;

  @UiThread
  public ChangeGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    toolbarLeft = view;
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
    // A null target means unbind already ran; calling it again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.listView = null;

    // Removing the listener stops later clicks from reaching a target whose fields are now null.
    toolbarLeft.setOnClickListener(null);
    toolbarLeft = null;

    this.target = null;
  }
}
