/*
 * Connects an OrderFragment to its layout. The constructor finds seven required views in the
 * source view by id, casts each one to its widget type and stores it in the target's fields. Four
 * of those views also get a debounced click listener that forwards to target.onViewClicked. The
 * four clickable views are kept in this object's own fields so that unbind can clear their
 * listeners later. unbind nulls the target's view fields, removes the listeners and drops the
 * target, so it can succeed only once.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.util.CustomScrollViewPager;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach this view again to remove its click listener; the same holds for
   * the three fields below.
   */
  private View tvMineOrderView;

  private View tvCompanyOrderView;

  private View linSearchView;

  private View deleteView;

  @UiThread
  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each find call fails with an error carrying the quoted description if the id is missing from
    // the source, and castView fails the same way if the view has a different class.
    target.orderLinear = Utils.findRequiredViewAsType(source, R.id.orderLinear, "field 'orderLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_order, "field 'tvMineOrder' and method 'onViewClicked'");
    target.tvMineOrder = Utils.castView(view, R.id.tv_mine_order, "field 'tvMineOrder'", TextView.class);
    tvMineOrderView = view;
    // All four listeners call the same onViewClicked, so that method has to tell the sources apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_order, "field 'tvCompanyOrder' and method 'onViewClicked'");
    target.tvCompanyOrder = Utils.castView(view, R.id.tv_company_order, "field 'tvCompanyOrder'", TextView.class);
    tvCompanyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.lin_search_title, "field 'linSearch' and method 'onViewClicked'");
    target.linSearch = Utils.castView(view, R.id.lin_search_title, "field 'linSearch'", LinearLayout.class);
    linSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearchTitle = Utils.findRequiredViewAsType(source, R.id.et_search_title, "field 'etSearchTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.orderLinear = null;
    target.tvMineOrder = null;
    target.tvCompanyOrder = null;
    target.viewpager = null;
    target.linSearch = null;
    target.etSearchTitle = null;
    target.delete = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from its views.
    tvMineOrderView.setOnClickListener(null);
    tvMineOrderView = null;
    tvCompanyOrderView.setOnClickListener(null);
    tvCompanyOrderView = null;
    linSearchView.setOnClickListener(null);
    linSearchView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
