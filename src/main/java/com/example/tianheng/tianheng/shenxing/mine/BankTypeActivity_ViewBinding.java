/*
 * Binds BankTypeActivity's toolbar button, title, list and stateful layout from the inflated
 * source view, and routes toolbar taps to onViewClicked through a debouncing listener. unbind
 * clears the same fields and the listener, and may be called only once.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.StatefulLayout;

public class BankTypeActivity_ViewBinding<T extends BankTypeActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  @UiThread
  public BankTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the toolbarLeft field and the click handler, so the description names
    // both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    // The view is cast to ImageView only after it is found, so a wrong widget type in the layout
    // fails here with the field named.
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    // Debouncing keeps rapid double taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.listView = null;
    target.stateFullLayout = null;

    // The listener is detached before the reference is dropped, so the retained view cannot reach
    // the activity after unbinding.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
