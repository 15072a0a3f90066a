/*
 * Connects StaffManageActivity's annotated fields and its two click targets to the inflated view
 * tree, and undoes this on unbind. The constructor looks up each required view by id and keeps the
 * rel_add and toolbar_left views so their listeners can be removed later. Both clicks go to the
 * same onViewClicked(View), which decides the action from the view id. unbind clears every field
 * and listener and may be called only once.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.WaveSideBarView;

public class StaffManageActivity_ViewBinding<T extends StaffManageActivity> implements Unbinder {
  protected T target;

  private View viewRelAdd;

  private View viewToolbarLeft;

  @UiThread
  public StaffManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBarView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    // rel_add is used both as a field and as a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.rel_add, "field 'relAdd' and method 'onViewClicked'");
    target.relAdd = Utils.castView(view, R.id.rel_add, "field 'relAdd'", RelativeLayout.class);
    viewRelAdd = view;
    // Passes the clicked view on, so the activity's id switch can tell this tap apart from the
    // toolbar's.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noMessLinear = Utils.findRequiredViewAsType(source, R.id.noMessLinear, "field 'noMessLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    // Debounced like rel_add, so a fast double tap does not finish the screen twice.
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
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.recyclerview = null;
    target.mSideBar = null;
    target.tvSend = null;
    target.relAdd = null;
    target.noMessLinear = null;

    // Listeners are removed before the saved views are dropped, so the views keep no reference to
    // the activity.
    viewRelAdd.setOnClickListener(null);
    viewRelAdd = null;
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;

    this.target = null;
  }
}
