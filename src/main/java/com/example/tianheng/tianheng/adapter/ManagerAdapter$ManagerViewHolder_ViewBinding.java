package com.example.tianheng.tianheng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.view.LeftSlideView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds each field of the row holder to its view by id; every view is required, so a missing id or
 * wrong type throws while binding.
 */
public class ManagerAdapter$ManagerViewHolder_ViewBinding<T extends ManagerAdapter.ManagerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ManagerAdapter$ManagerViewHolder_ViewBinding(T target, View source) {
    // Target is kept so unbind can clear the same holder's fields later.
    this.target = target;

    target.select = Utils.findRequiredViewAsType(source, R.id.rel_select_driver_child, "field 'select'", RelativeLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.slideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideView'", LeftSlideView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_select_driver_child, "field 'imageView'", ImageView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sdv_userUrl, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nickName'", TextView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'bookName'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'type'", TextView.class);
    target.auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'auth'", TextView.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'set'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound view reference is cleared so the holder no longer holds on to the row's views.
    target.select = null;
    target.layout_content = null;
    target.slideView = null;
    target.imageView = null;
    target.simpleDraweeView = null;
    target.nickName = null;
    target.bookName = null;
    target.type = null;
    target.auth = null;
    target.set = null;
    target.delete = null;

    // Clearing target marks this binding as used, which the check above relies on.
    this.target = null;
  }
}
