/*
 * Connects BannerAddressActivity to its layout. The constructor assigns the required WebView and
 * title views, then gives the toolbar back view a debounced listener that calls onViewClicked.
 * unbind clears both fields and the listener and drops the target. A second unbind call therefore
 * throws IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class BannerAddressActivity_ViewBinding<T extends BannerAddressActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftView;

  @UiThread
  public BannerAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'webTitle'", TextImageView.class);
    // The back view is looked up only for its click handler, not stored on the activity, so only
    // this binding holds it.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    toolbarLeftView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.webTitle = null;

    // Clearing the listener stops a late tap from calling onViewClicked after the fields are gone.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;

    this.target = null;
  }
}
