/*
 * Wires the views of layout_release_darts into ReleaseDartsActivity's fields and routes clicks on
 * seventeen of them to its single onViewClicked handler; unbind undoes all of it. Written in the
 * form of the generated bindings beside it (the annotation processor is not run).
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Provides unbinding for {@link ReleaseDartsActivity}.
 */
public class ReleaseDartsActivity_ViewBinding<T extends ReleaseDartsActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, so a second unbind throws.
   */
  protected T target;

  /**
   * Each View field from here keeps a view that got a click listener, so unbind can remove it;
   * views bound with no click handler are not kept.
   */
  private View toolbarLeftView;

  private View relAppointOrderView;

  private View relUpCityView;

  private View relDownCityView;

  private View relReceiptCityView;

  private View relCarModelView;

  private View linWeightView;

  private View linVolumeView;

  private View relReleaseOrderView;

  private View relWayDartView;

  private View relCircleView;

  private View linWayPayView;

  private View relUpTimeView;

  private View linGoodsNameView;

  private View linUpDetailAddressView;

  private View linDownDetailAddressView;

  private View relReceiptDetailAddressView;

  /**
   * Each required lookup throws when the id is missing from source or the view is not of the given
   * class, naming the field in its message.
   */
  @UiThread
  public ReleaseDartsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once and then cast, so the same view fills the activity's field and is kept here
    // for its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onViewClicked once; all seventeen clickable views share that handler, which
    // tells them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound through findRequiredViewAsType get no listener and are only stored in the
    // activity.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.tvUpCity = Utils.findRequiredViewAsType(source, R.id.tv_up_city, "field 'tvUpCity'", TextView.class);
    target.imageCircle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'imageCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_circle, "field 'relCircle' and method 'onViewClicked'");
    target.relCircle = Utils.castView(view, R.id.rel_circle, "field 'relCircle'", RelativeLayout.class);
    relCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // City and detail text views; each is filled separately from the clickable row around it.
    target.tvDownCity = Utils.findRequiredViewAsType(source, R.id.tv_down_city, "field 'tvDownCity'", TextView.class);
    target.tvReceiptCity = Utils.findRequiredViewAsType(source, R.id.tv_Receipt_city, "field 'tvReceiptCity'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvVolumeUp = Utils.findRequiredViewAsType(source, R.id.tv_volume_up, "field 'tvVolumeUp'", TextView.class);
    target.tvWayDart = Utils.findRequiredViewAsType(source, R.id.tv_way_dart, "field 'tvWayDart'", TextView.class);
    target.tvAppointOrder = Utils.findRequiredViewAsType(source, R.id.tv_Appoint_order, "field 'tvAppointOrder'", TextView.class);
    // The car model, way and appointment rows each route their taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rel_car_model, "field 'relCarModel' and method 'onViewClicked'");
    target.relCarModel = Utils.castView(view, R.id.rel_car_model, "field 'relCarModel'", RelativeLayout.class);
    relCarModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_way_dart, "field 'relWayDart' and method 'onViewClicked'");
    target.relWayDart = Utils.castView(view, R.id.rel_way_dart, "field 'relWayDart'", RelativeLayout.class);
    relWayDartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_Appoint_order, "field 'relAppointOrder' and method 'onViewClicked'");
    target.relAppointOrder = Utils.castView(view, R.id.rel_Appoint_order, "field 'relAppointOrder'", RelativeLayout.class);
    relAppointOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The release row's tap also goes to onViewClicked, which tells it apart by the view's id.
    view = Utils.findRequiredView(source, R.id.rel_release_order, "field 'relReleaseOrder' and method 'onViewClicked'");
    target.relReleaseOrder = Utils.castView(view, R.id.rel_release_order, "field 'relReleaseOrder'", RelativeLayout.class);
    relReleaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_up_city, "field 'relUpCity' and method 'onViewClicked'");
    target.relUpCity = Utils.castView(view, R.id.rel_up_city, "field 'relUpCity'", RelativeLayout.class);
    relUpCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each address text view is bound before the clickable row around it that is wired next.
    target.tvUpDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_up_detail_address, "field 'tvUpDetailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_up_detail_address, "field 'linUpDetailAddress' and method 'onViewClicked'");
    target.linUpDetailAddress = Utils.castView(view, R.id.lin_up_detail_address, "field 'linUpDetailAddress'", LinearLayout.class);
    linUpDetailAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_down_city, "field 'relDownCity' and method 'onViewClicked'");
    target.relDownCity = Utils.castView(view, R.id.rel_down_city, "field 'relDownCity'", RelativeLayout.class);
    relDownCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDownDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_down_detail_address, "field 'tvDownDetailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_down_detail_address, "field 'linDownDetailAddress' and method 'onViewClicked'");
    target.linDownDetailAddress = Utils.castView(view, R.id.lin_down_detail_address, "field 'linDownDetailAddress'", LinearLayout.class);
    linDownDetailAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_Receipt_city, "field 'relReceiptCity' and method 'onViewClicked'");
    target.relReceiptCity = Utils.castView(view, R.id.rel_Receipt_city, "field 'relReceiptCity'", RelativeLayout.class);
    relReceiptCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The receipt detail address text, wired like the loading and unloading ones above.
    target.tvReceiptDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_Receipt_detail_address, "field 'tvReceiptDetailAddress'", TextView.class);
    // Bound as a LinearLayout although named rel; castView checks the class against the view in
    // the layout.
    view = Utils.findRequiredView(source, R.id.rel_Receipt_detail_address, "field 'relReceiptDetailAddress' and method 'onViewClicked'");
    target.relReceiptDetailAddress = Utils.castView(view, R.id.rel_Receipt_detail_address, "field 'relReceiptDetailAddress'", LinearLayout.class);
    relReceiptDetailAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_up_time, "field 'relUpTime' and method 'onViewClicked'");
    target.relUpTime = Utils.castView(view, R.id.rel_up_time, "field 'relUpTime'", RelativeLayout.class);
    relUpTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The time text; its tap is handled on the relUpTime row above.
    target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_weight, "field 'linWeight' and method 'onViewClicked'");
    target.linWeight = Utils.castView(view, R.id.lin_weight, "field 'linWeight'", LinearLayout.class);
    linWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_volume, "field 'linVolume' and method 'onViewClicked'");
    target.linVolume = Utils.castView(view, R.id.lin_volume, "field 'linVolume'", LinearLayout.class);
    linVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a TextView, so the field's declared type must be TextView or a supertype of it.
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_goods_name, "field 'linGoodsName' and method 'onViewClicked'");
    target.linGoodsName = Utils.castView(view, R.id.lin_goods_name, "field 'linGoodsName'", LinearLayout.class);
    linGoodsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWayPay = Utils.findRequiredViewAsType(source, R.id.tv_way_pay, "field 'tvWayPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_way_pay, "field 'linWayPay' and method 'onViewClicked'");
    target.linWayPay = Utils.castView(view, R.id.lin_way_pay, "field 'linWayPay'", LinearLayout.class);
    linWayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price field and its row are bound without a click handler, so neither is kept here.
    target.etPriceOrder = Utils.findRequiredViewAsType(source, R.id.et_price_order, "field 'etPriceOrder'", EditText.class);
    target.linPriceOrder = Utils.findRequiredViewAsType(source, R.id.lin_price_order, "field 'linPriceOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All thirty-five fields set in the constructor are cleared, so the activity no longer holds
    // the views.
    target.toolbarLeft = null;
    target.title = null;
    target.tvUpCity = null;
    target.imageCircle = null;
    target.relCircle = null;
    target.tvDownCity = null;
    target.tvReceiptCity = null;
    target.tvCarModel = null;
    target.tvWeight = null;
    target.tvVolumeUp = null;
    target.tvWayDart = null;
    target.tvAppointOrder = null;
    target.relCarModel = null;
    target.relWayDart = null;
    target.relAppointOrder = null;
    target.relReleaseOrder = null;
    target.relUpCity = null;
    target.tvUpDetailAddress = null;
    target.linUpDetailAddress = null;
    target.relDownCity = null;
    target.tvDownDetailAddress = null;
    target.linDownDetailAddress = null;
    target.relReceiptCity = null;
    target.tvReceiptDetailAddress = null;
    target.relReceiptDetailAddress = null;
    target.relUpTime = null;
    target.tvUpTime = null;
    target.linWeight = null;
    target.linVolume = null;
    target.etGoodsName = null;
    target.linGoodsName = null;
    target.tvWayPay = null;
    target.linWayPay = null;
    target.etPriceOrder = null;
    target.linPriceOrder = null;

    // Every listener set in the constructor is removed and its view reference dropped, seventeen
    // in all.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    relCircleView.setOnClickListener(null);
    relCircleView = null;
    relCarModelView.setOnClickListener(null);
    relCarModelView = null;
    relWayDartView.setOnClickListener(null);
    relWayDartView = null;
    relAppointOrderView.setOnClickListener(null);
    relAppointOrderView = null;
    relReleaseOrderView.setOnClickListener(null);
    relReleaseOrderView = null;
    relUpCityView.setOnClickListener(null);
    relUpCityView = null;
    linUpDetailAddressView.setOnClickListener(null);
    linUpDetailAddressView = null;
    relDownCityView.setOnClickListener(null);
    relDownCityView = null;
    linDownDetailAddressView.setOnClickListener(null);
    linDownDetailAddressView = null;
    relReceiptCityView.setOnClickListener(null);
    relReceiptCityView = null;
    relReceiptDetailAddressView.setOnClickListener(null);
    relReceiptDetailAddressView = null;
    relUpTimeView.setOnClickListener(null);
    relUpTimeView = null;
    linWeightView.setOnClickListener(null);
    linWeightView = null;
    linVolumeView.setOnClickListener(null);
    linVolumeView = null;
    linGoodsNameView.setOnClickListener(null);
    linGoodsNameView = null;
    linWayPayView.setOnClickListener(null);
    linWayPayView = null;

    // Marks the bindings as cleared, which makes any later unbind throw.
    this.target = null;
  }
}
