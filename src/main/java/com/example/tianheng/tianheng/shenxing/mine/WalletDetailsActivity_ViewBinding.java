/*
 * Connects WalletDetailsActivity's bound fields to views found in the source layout and routes the
 * choose and back clicks to onViewClicked. The constructor runs once per binding; unbind reverses
 * it by clearing the fields, detaching both click listeners and dropping the target, after which a
 * second unbind throws.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class WalletDetailsActivity_ViewBinding<T extends WalletDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the choose view.
   */
  private View view2131296449;

  /**
   * Kept so unbind can detach the listener from the back view.
   */
  private View view2131296321;

  @UiThread
  public WalletDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // The choose view is both a field and a click source, so it is fetched once as a plain view
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'onViewClicked'");
    target.choose = Utils.castView(view, R.id.choose, "field 'choose'", ImageView.class);
    view2131296449 = view;
    // DebouncingOnClickListener drops repeat taps that arrive during one frame, so a fast double
    // tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.noMessLinear = Utils.findRequiredViewAsType(source, R.id.noMessLinear, "field 'noMessLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is the sign that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.listView = null;
    target.choose = null;
    target.title = null;
    target.noMessLinear = null;

    // The listeners are removed as well as the fields cleared, so the views stop holding a
    // reference back to the activity.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;

    this.target = null;
  }
}
