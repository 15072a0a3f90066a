/*
 * Butter Knife binding for SelectDriverActivity. The constructor finds each annotated view in
 * source, casts it and stores it in the activity's field, and sends clicks on the back, confirm
 * and delete views to onViewClicked. unbind undoes all of this once.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.StatefulLayout;

public class SelectDriverActivity_ViewBinding<T extends SelectDriverActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields have been cleared.
   */
  private View toolbarLeftView;
  private View tvTileNextView;
  private View deleteView;

  @UiThread
  public SelectDriverActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm does not
    // post the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that have no click
    // handler.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
    target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    tvTileNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvTypeDriver = Utils.findRequiredViewAsType(source, R.id.tv_type_driver, "field 'tvTypeDriver'", TextView.class);
    target.reclSelectDriver = Utils.findRequiredViewAsType(source, R.id.recl_select_driver, "field 'reclSelectDriver'", RecyclerView.class);
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
    target.etSearchDriver = Utils.findRequiredViewAsType(source, R.id.et_search_driver, "field 'etSearchDriver'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linSelectDriver = Utils.findRequiredViewAsType(source, R.id.lin_select_driver, "field 'linSelectDriver'", LinearLayout.class);
    target.reclSearchDriver = Utils.findRequiredViewAsType(source, R.id.recl_search_driver, "field 'reclSearchDriver'", RecyclerView.class);
  }

  /**
   * A second call throws IllegalStateException because target is set to null at the end of the
   * first call. Fields are cleared first, then the listeners are removed from the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.tvTileNext = null;
    target.relTitle = null;
    target.tvTypeDriver = null;
    target.reclSelectDriver = null;
    target.stateFullLayout = null;
    target.etSearchDriver = null;
    target.delete = null;
    target.linSelectDriver = null;
    target.reclSearchDriver = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    tvTileNextView.setOnClickListener(null);
    tvTileNextView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
