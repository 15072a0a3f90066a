/*
 * Binds the auth screen's views from a root view into fields of the target activity, and sends
 * clicks on four of them to the target's single onViewClicked handler. For each required id, the
 * constructor finds the view, casts it to the field's type and, for the clickable ones, keeps the
 * raw View in a private field. unbind uses those fields to remove the listeners. It then clears
 * the target's fields and drops the target, so a second unbind call throws.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class MineAuthActivity_ViewBinding<T extends MineAuthActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four clickable views is kept only so unbind can detach its listener; the
   * target's typed fields are nulled separately.
   */
  private View viewTvRealName;

  private View viewTvCompanyInfo;

  private View viewToolbarLeft;

  private View viewTvTileNext;

  @UiThread
  public MineAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName' and method 'onViewClicked'");
    target.tvRealName = Utils.castView(view, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    viewTvRealName = view;
    // All four listeners forward to the same onViewClicked, so that method must tell the source
    // apart by view id. Each anonymous listener captures target, which keeps the activity
    // reachable for as long as the view holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_info, "field 'tvCompanyInfo' and method 'onViewClicked'");
    target.tvCompanyInfo = Utils.castView(view, R.id.tv_company_info, "field 'tvCompanyInfo'", TextView.class);
    viewTvCompanyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
    target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    viewTvTileNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard makes a repeated unbind fail loudly
    // instead of throwing a NullPointerException on the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvRealName = null;
    target.tvCompanyInfo = null;
    target.container = null;
    target.toolbarLeft = null;
    target.tvTileNext = null;

    // Listeners are removed before the references are dropped; a listener left on a view would
    // still hold the captured target.
    viewTvRealName.setOnClickListener(null);
    viewTvRealName = null;
    viewTvCompanyInfo.setOnClickListener(null);
    viewTvCompanyInfo = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewTvTileNext.setOnClickListener(null);
    viewTvTileNext = null;

    this.target = null;
  }
}
