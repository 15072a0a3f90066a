/*
 * Connects AddFleetActivity to its layout. The constructor looks up five required views in source
 * and assigns them to the activity's fields. It gives the back, type and save views debounced
 * click listeners, and each of these calls onViewClicked with the clicked view. unbind clears the
 * fields and listeners and drops the target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class AddFleetActivity_ViewBinding<T extends AddFleetActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View toolbarLeftView;

  private View tvTypeView;

  private View tvSaveView;

  @UiThread
  public AddFleetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the error raised if the
    // view is missing from source.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener drops a click that closely follows an earlier one, which keeps a
    // double tap on save from sending two addFleet requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and name field are bound without listeners because onViewClicked does not handle
    // them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.etNameFleet = Utils.findRequiredViewAsType(source, R.id.et_name_fleet, "field 'etNameFleet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type_fleet, "field 'tvTypeFleet' and method 'onViewClicked'");
    target.tvTypeFleet = Utils.castView(view, R.id.tv_type_fleet, "field 'tvTypeFleet'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_fleet, "field 'tvSaveFleet' and method 'onViewClicked'");
    target.tvSaveFleet = Utils.castView(view, R.id.tv_save_fleet, "field 'tvSaveFleet'", TextImageView.class);
    tvSaveView = view;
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
    // A null target means unbind already ran, so a repeated call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeft = null;
    target.title = null;
    target.etNameFleet = null;
    target.tvTypeFleet = null;
    target.tvSaveFleet = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // fields are now null.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
