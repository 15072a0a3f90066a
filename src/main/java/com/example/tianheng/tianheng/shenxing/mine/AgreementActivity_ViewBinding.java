/*
 * Binds AgreementActivity's title, confirm label and WebView, and routes the confirm label and
 * back button to onViewClicked through debouncing listeners. unbind clears the fields and
 * listeners and may run only once.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  private View viewTvTileNext;

  private View viewToolbarLeft;

  @UiThread
  public AgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    // tv_tile_next is both a field and a click target, so one lookup is cast to TextImageView and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
    target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    viewTvTileNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing agreementTv id, or a view of another type at that id, fails binding with the
    // quoted description.
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreementTv, "field 'agreementTv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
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
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvTileNext = null;
    target.agreementTv = null;

    viewTvTileNext.setOnClickListener(null);
    viewTvTileNext = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
