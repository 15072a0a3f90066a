/*
 * Connects a PointRuleActivity to its layout: the toolbar back view, the title and the list are
 * looked up by id and stored in the target's fields. A click on the back view calls the target's
 * no-argument onViewClicked, which finishes the screen. unbind nulls those fields and detaches the
 * back listener, and it throws if called again.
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

public class PointRuleActivity_ViewBinding<T extends PointRuleActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  @UiThread
  public PointRuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This lookup throws if toolbar_left is absent, and the cast below throws if the view is not
    // an ImageView, so a mismatched layout fails at creation.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-cleared view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.listView = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
