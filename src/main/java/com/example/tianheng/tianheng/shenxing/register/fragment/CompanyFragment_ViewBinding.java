/*
 * Binds the company-form views from an inflated source view into a CompanyFragment's fields, and
 * routes clicks on four of them to the fragment's onViewClicked. Each required id is looked up and
 * cast in the constructor, which fails right away if the layout lacks one. The clickable views are
 * also saved in private fields of this binder. unbind nulls the fragment's view fields, detaches
 * the four listeners through those saved views and clears the target, so a second call throws.
 */
package com.example.tianheng.tianheng.shenxing.register.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class CompanyFragment_ViewBinding<T extends CompanyFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  /**
   * Saved separately so unbind can remove listeners after the fragment's fields are nulled.
   */
  private View viewImageLicensePositive;

  private View viewImageRoadPositive;

  private View viewTvCommit;

  private View viewRelCompanyAddress;

  @UiThread
  public CompanyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The label string appears only in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.image_license_positive, "field 'imageLicensePositive' and method 'onViewClicked'");
    target.imageLicensePositive = Utils.castView(view, R.id.image_license_positive, "field 'imageLicensePositive'", ImageView.class);
    viewImageLicensePositive = view;
    // The debouncing listener drops repeat taps until a reset it posts to the main thread has run,
    // so a double tap commits or picks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The four clickable views share one handler, which the fragment switches on by view id.
        target.onViewClicked(v);
      }
    });
    // Bound but given no listener, unlike the two upload images around it.
    target.imageLicenseDemo = Utils.findRequiredViewAsType(source, R.id.image_license_demo, "field 'imageLicenseDemo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_road_positive, "field 'imageRoadPositive' and method 'onViewClicked'");
    target.imageRoadPositive = Utils.castView(view, R.id.image_road_positive, "field 'imageRoadPositive'", ImageView.class);
    viewImageRoadPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as TextView even though the fragment reads them as input fields.
    target.etCarCode = Utils.findRequiredViewAsType(source, R.id.et_car_code, "field 'etCarCode'", TextView.class);
    target.etEngineCode = Utils.findRequiredViewAsType(source, R.id.et_Engine_code, "field 'etEngineCode'", TextView.class);
    target.etPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'etPerson'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    // Commit must be a TextImageView in the layout or this cast fails.
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextImageView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_company_address, "field 'relCompanyAddress' and method 'onViewClicked'");
    target.relCompanyAddress = Utils.castView(view, R.id.rel_company_address, "field 'relCompanyAddress'", RelativeLayout.class);
    viewRelCompanyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBusinesslicenseCode = Utils.findRequiredViewAsType(source, R.id.tv_businesslicense_code, "field 'tvBusinesslicenseCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents double unbinding, which would otherwise fail on the already-nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to the destroyed view tree.
    target.imageLicensePositive = null;
    target.imageLicenseDemo = null;
    target.imageRoadPositive = null;
    target.etCarCode = null;
    target.etEngineCode = null;
    target.etPerson = null;
    target.tvCommit = null;
    target.tvCompanyAddress = null;
    target.relCompanyAddress = null;
    target.tvBusinesslicenseCode = null;

    // Listeners are detached so the removed views no longer call into the fragment.
    viewImageLicensePositive.setOnClickListener(null);
    viewImageLicensePositive = null;
    viewImageRoadPositive.setOnClickListener(null);
    viewImageRoadPositive = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewRelCompanyAddress.setOnClickListener(null);
    viewRelCompanyAddress = null;

    // Marks the bindings as cleared for the guard above.
    this.target = null;
  }
}
