/*
 * Connects a ChatFragment's chatLinear and status fields to views in the given root by their ids,
 * and sets both fields back to null on unbind. findRequiredViewAsType fails if a view is missing
 * or has the wrong type.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChatFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.chatLinear = Utils.findRequiredViewAsType(source, R.id.chatLinear, "field 'chatLinear'", LinearLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatLinear = null;
    target.status = null;

    this.target = null;
  }
}
