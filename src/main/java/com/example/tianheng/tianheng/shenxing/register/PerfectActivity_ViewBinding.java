/*
 * Connects PerfectActivity's views to its fields. The constructor finds the back icon, title,
 * avatar image, nickname field and next button in the inflated root and assigns each one to the
 * target. It attaches debounced click listeners to the back icon, the avatar and the next button,
 * and all three call onViewClicked. unbind nulls the fields, detaches those three listeners and
 * clears the target, so the activity must not touch these views afterwards.
 */
package com.example.tianheng.tianheng.shenxing.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PerfectActivity_ViewBinding<T extends PerfectActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  /**
   * Each clickable view is held here as well as on the target, so its listener can still be
   * removed in unbind.
   */
  private View viewSdvUserUrl;

  private View viewTvNextPerfect;

  @UiThread
  public PerfectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a quick double tap from
    // running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sdv_userUrl, "field 'sdvUserUrl' and method 'onViewClicked'");
    target.sdvUserUrl = Utils.castView(view, R.id.sdv_userUrl, "field 'sdvUserUrl'", SimpleDraweeView.class);
    viewSdvUserUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept in this
    // class.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next_perfect, "field 'tivNext' and method 'onViewClicked'");
    target.tivNext = Utils.castView(view, R.id.tv_next_perfect, "field 'tivNext'", TextImageView.class);
    viewTvNextPerfect = view;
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
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.sdvUserUrl = null;
    target.etNickname = null;
    target.tivNext = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewSdvUserUrl.setOnClickListener(null);
    viewSdvUserUrl = null;
    viewTvNextPerfect.setOnClickListener(null);
    viewTvNextPerfect = null;

    this.target = null;
  }
}
