/*
 * Fills FollowTransOrderFragment's listView from R.id.listView in the given view, failing through
 * findRequiredViewAsType when it is missing, and on unbind clears both that field and the target.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class FollowTransOrderFragment_ViewBinding<T extends FollowTransOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FollowTransOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
