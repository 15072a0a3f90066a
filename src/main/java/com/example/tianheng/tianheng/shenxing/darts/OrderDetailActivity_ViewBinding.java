/*
 * Connects the views of the OrderDetailActivity layout to its eighteen annotated fields and sends
 * clicks on four of them to target.onViewClicked. The four are the back button, the map link, the
 * "more" label and the driver row. The constructor looks up each id, checks its type and assigns
 * it. For each clickable view it also keeps a reference and attaches a debouncing listener. unbind
 * nulls the fields, removes the listeners and clears the target, and it can run only once.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.PersonalScrollView;
import com.example.tianheng.tianheng.view.PersonalViewPager;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Non-null until unbind finishes; a null value is how a second unbind call is detected.
   */
  protected T target;

  /**
   * This field and the three like it keep the clickable views reachable after the activity's
   * fields are nulled, so unbind can remove their listeners.
   */
  private View toolbarLeftView;

  private View tvQueryMapView;

  private View driverMoreView;

  private View driveLinearView;

  /**
   * Every id must exist in the inflated layout with a compatible type, or findRequiredView or
   * castView throws IllegalStateException using the given description.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.fromAddress = Utils.findRequiredViewAsType(source, R.id.fromAddress, "field 'fromAddress'", TextView.class);
    target.toAddress = Utils.findRequiredViewAsType(source, R.id.toAddress, "field 'toAddress'", TextView.class);
    target.tvDistanceOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_distance_order_detail, "field 'tvDistanceOrderDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_query_map, "field 'tvQueryMap' and method 'onViewClicked'");
    target.tvQueryMap = Utils.castView(view, R.id.tv_query_map, "field 'tvQueryMap'", TextView.class);
    tvQueryMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'tvGoodsInfo'", TextView.class);
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
    target.tvFreightInfo = Utils.findRequiredViewAsType(source, R.id.tv_freight_info, "field 'tvFreightInfo'", TextView.class);
    target.tvBondInfo = Utils.findRequiredViewAsType(source, R.id.tv_bond_info, "field 'tvBondInfo'", TextView.class);
    target.driverText = Utils.findRequiredViewAsType(source, R.id.driverText, "field 'driverText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.driverMore, "field 'driverMore' and method 'onViewClicked'");
    target.driverMore = Utils.castView(view, R.id.driverMore, "field 'driverMore'", TextView.class);
    driverMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // driveLinear gets a listener of its own as well as the child avatars that onFleetLoaded adds
    // to it later; clearing its children does not remove this listener.
    view = Utils.findRequiredView(source, R.id.driveLinear, "field 'driveLinear' and method 'onViewClicked'");
    target.driveLinear = Utils.castView(view, R.id.driveLinear, "field 'driveLinear'", LinearLayout.class);
    driveLinearView = view;
    // Both driveLinear and driverMore go to the same onViewClicked, which handles their ids in one
    // shared branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager, scroll view and refresh layout get no listeners here; the activity wires them up
    // itself in its setup methods.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", PersonalViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PersonalScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if unbind has already run, because the target is cleared at the end of the first
    // call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.fromAddress = null;
    target.toAddress = null;
    target.tvDistanceOrderDetail = null;
    target.tvQueryMap = null;
    target.tvCarInfo = null;
    target.tvGoodsInfo = null;
    target.tvUpTime = null;
    target.tvFreightInfo = null;
    target.tvBondInfo = null;
    target.driverText = null;
    target.driverMore = null;
    target.driveLinear = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.scrollView = null;
    target.refreshLayout = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep calling into the activity.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    tvQueryMapView.setOnClickListener(null);
    tvQueryMapView = null;
    driverMoreView.setOnClickListener(null);
    driverMoreView = null;
    driveLinearView.setOnClickListener(null);
    driveLinearView = null;

    this.target = null;
  }
}
