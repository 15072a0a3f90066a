/*
 * Binds HomeFragment's views to the inflated layout in ButterKnife style. The constructor looks up
 * each required view by id, checks its type and writes it into the fragment's package-visible
 * fields. It also attaches debounced click listeners to five views, and all five forward to
 * onViewClicked. Those five views are kept so unbind can detach their listeners; unbind also nulls
 * every bound field and the target, and a second call throws IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.MyListview;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set for the life of the binding and nulled by unbind; a null value here is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are held only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View tvVolumeView;

  private View tvMessageView;

  private View relMoreGoodsView;

  private View linFleetMoreView;

  private View linAddressTitleView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_volume, "field 'tvVolume' and method 'onViewClicked'");
    target.tvVolume = Utils.castView(view, R.id.tv_volume, "field 'tvVolume'", TextImageView.class);
    tvVolumeView = view;
    // Every listener is debounced so that a rapid repeated tap does not run onViewClicked twice,
    // and every listener passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.tvTileNext = Utils.findRequiredViewAsType(source, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextImageView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.rel_more_goods, "field 'relMoreGoods' and method 'onViewClicked'");
    target.relMoreGoods = Utils.castView(view, R.id.rel_more_goods, "field 'relMoreGoods'", RelativeLayout.class);
    relMoreGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reclGoods = Utils.findRequiredViewAsType(source, R.id.recl_goods, "field 'reclGoods'", MyListview.class);
    view = Utils.findRequiredView(source, R.id.lin_fleet_more, "field 'linFleetMore' and method 'onViewClicked'");
    target.linFleetMore = Utils.castView(view, R.id.lin_fleet_more, "field 'linFleetMore'", LinearLayout.class);
    linFleetMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageLocAddress = Utils.findRequiredViewAsType(source, R.id.image_loc_address, "field 'imageLocAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_address_title, "field 'linAddressTitle' and method 'onViewClicked'");
    target.linAddressTitle = Utils.castView(view, R.id.lin_address_title, "field 'linAddressTitle'", LinearLayout.class);
    linAddressTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeLinear = Utils.findRequiredViewAsType(source, R.id.homeLinear, "field 'homeLinear'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    // Bound without a cast because the field is declared as a plain View.
    target.vMessageTip = Utils.findRequiredView(source, R.id.v_messageTip, "field 'vMessageTip'");
    target.frameMeassage = Utils.findRequiredViewAsType(source, R.id.frame_meassage, "field 'frameMeassage'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fails fast on a second call instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVolume = null;
    target.toolbarLeft = null;
    target.title = null;
    target.tvTileNext = null;
    target.tvMessage = null;
    target.relTitle = null;
    target.banner = null;
    target.relMoreGoods = null;
    target.reclGoods = null;
    target.linFleetMore = null;
    target.imageLocAddress = null;
    target.linAddressTitle = null;
    target.homeLinear = null;
    target.refreshLayout = null;
    target.vMessageTip = null;
    target.frameMeassage = null;

    // The listeners are removed through the retained references, because the matching target
    // fields are already null at this point.
    tvVolumeView.setOnClickListener(null);
    tvVolumeView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    relMoreGoodsView.setOnClickListener(null);
    relMoreGoodsView = null;
    linFleetMoreView.setOnClickListener(null);
    linFleetMoreView = null;
    linAddressTitleView.setOnClickListener(null);
    linAddressTitleView = null;

    // Clearing the target last releases the fragment and makes any later unbind call throw.
    this.target = null;
  }
}
