/*
 * Wires CompanyInfoFragment's annotated views: each of the five clickable views is found, cast,
 * stored into the fragment field and given a debouncing listener that forwards the view to
 * onViewClicked, and two more fields are only looked up. unbind reverses this by nulling the
 * fragment fields, removing the listeners through the saved view references and clearing target,
 * after which a second unbind throws IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CompanyInfoFragment_ViewBinding<T extends CompanyInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Saved so unbind can remove the listeners after the fragment's own fields are set to null.
   */
  private View relCompanyAddressView;
  private View relAddressDetailView;
  private View imageLicenseView;
  private View imageRoadView;
  private View commitView;

  @UiThread
  public CompanyInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so the
    // layout must contain all seven ids.
    view = Utils.findRequiredView(source, R.id.rel_company_address, "field 'relCompanyAddress' and method 'onViewClicked'");
    target.relCompanyAddress = Utils.castView(view, R.id.rel_company_address, "field 'relCompanyAddress'", RelativeLayout.class);
    relCompanyAddressView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding; onViewClicked then
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_address_detail, "field 'relAddressDetail' and method 'onViewClicked'");
    target.relAddressDetail = Utils.castView(view, R.id.rel_address_detail, "field 'relAddressDetail'", RelativeLayout.class);
    relAddressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_license, "field 'imageLicense' and method 'onViewClicked'");
    target.imageLicense = Utils.castView(view, R.id.image_license, "field 'imageLicense'", SimpleDraweeView.class);
    imageLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_road, "field 'imageRoad' and method 'onViewClicked'");
    target.imageRoad = Utils.castView(view, R.id.image_road, "field 'imageRoad'", SimpleDraweeView.class);
    imageRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_info_commit, "field 'tvCompanyInfoCommit' and method 'onViewClicked'");
    target.tvCompanyInfoCommit = Utils.castView(view, R.id.tv_company_info_commit, "field 'tvCompanyInfoCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields are bound without click handlers.
    target.linear = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'linear'", LinearLayout.class);
    target.tvBusinesslicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_businesslicense_code, "field 'tvBusinesslicenseCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relCompanyAddress = null;
    target.relAddressDetail = null;
    target.imageLicense = null;
    target.imageRoad = null;
    target.tvCompanyInfoCommit = null;
    target.linear = null;
    target.tvBusinesslicenseCode = null;

    // Listeners are removed through the saved views, since the fragment fields were just set to
    // null.
    relCompanyAddressView.setOnClickListener(null);
    relCompanyAddressView = null;
    relAddressDetailView.setOnClickListener(null);
    relAddressDetailView = null;
    imageLicenseView.setOnClickListener(null);
    imageLicenseView = null;
    imageRoadView.setOnClickListener(null);
    imageRoadView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
