/*
 * Attaches a ScanCodeActivity to its views. The back arrow and the album text are looked up once,
 * cast into their fields and given debouncing click listeners that call onViewClicked. The title
 * and the QR code view are only stored. unbind nulls all four fields and removes both listeners,
 * and it throws IllegalStateException if it is called a second time.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class ScanCodeActivity_ViewBinding<T extends ScanCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewToolbarLeft;

  private View viewTileNext;

  @UiThread
  public ScanCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the cast afterwards fails with a
    // message naming the field if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
    target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    viewTileNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scanner view must exist in the layout; the activity calls it directly in every lifecycle
    // method.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.tvTileNext = null;
    target.mQRCodeView = null;

    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewTileNext.setOnClickListener(null);
    viewTileNext = null;

    this.target = null;
  }
}
