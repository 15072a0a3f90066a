/*
 * Attaches a SearchAddDriverActivity to its eight views. The back arrow, the clear icon and the
 * contacts text are each looked up once, cast into their fields and given a debouncing listener
 * that calls onViewClicked, so the activity tells them apart by view id. The title, search box,
 * pull-to-refresh list, stateful layout and select-all row are only stored. unbind nulls all the
 * fields, removes all three listeners and releases the target, and it throws IllegalStateException
 * if it is called again.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StatefulLayout;

public class SearchAddDriverActivity_ViewBinding<T extends SearchAddDriverActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held separately from the activity's fields so that unbind can still
   * reach them to remove their listeners.
   */
  private View viewToolbarLeft;

  private View viewDelete;

  private View viewTileNext;

  @UiThread
  public SearchAddDriverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming both the field and the method if the id is missing,
    // and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    // The debouncing listener ignores a second tap that arrives before the first one is handled,
    // so a quick double tap on back does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    // The activity attaches its search TextWatcher to this box in initViews, after binding.
    target.etSearchDriver = Utils.findRequiredViewAsType(source, R.id.et_search_driver, "field 'etSearchDriver'", EditText.class);
    target.pullToSearchDriver = Utils.findRequiredViewAsType(source, R.id.pull_to_search_driver, "field 'pullToSearchDriver'", PullToRefreshRecyclerView.class);
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
    target.relAllSelect = Utils.findRequiredViewAsType(source, R.id.rel_all_select, "field 'relAllSelect'", RelativeLayout.class);
    // The clear icon starts hidden or shown according to the layout; the activity's watcher
    // switches it between VISIBLE and GONE as the text changes.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
    target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    viewTileNext = view;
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
    // A null target means the bindings were already cleared, so a repeated unbind fails loudly
    // rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.etSearchDriver = null;
    target.pullToSearchDriver = null;
    target.stateFullLayout = null;
    target.relAllSelect = null;
    target.delete = null;
    target.tvTileNext = null;

    // Listeners are removed before the references are dropped, so no click can reach the activity
    // after unbind.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewTileNext.setOnClickListener(null);
    viewTileNext = null;

    this.target = null;
  }
}
