/*
 * Binds a TransOrderFragment to its layout with ButterKnife's helpers. The constructor fills every
 * annotated view field from source and sends taps on the receipt button and the four step rows to
 * the fragment's onViewClicked. unbind clears those fields and listeners once. The fragment's view
 * fields are usable only between construction and unbind.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class TransOrderFragment_ViewBinding<T extends TransOrderFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * These five references exist only so that unbind can detach the listeners it attached.
   */
  private View returnTvView;

  private View stepOneLinearView;

  private View stepTwoLinearView;

  private View stepThreeLinearView;

  private View stepFourLinearView;

  @UiThread
  public TransOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, so every
    // id named here must exist in the layout passed in.
    target.ex1 = Utils.findRequiredViewAsType(source, R.id.ex1, "field 'ex1'", ImageView.class);
    target.stepOne = Utils.findRequiredViewAsType(source, R.id.stepOne, "field 'stepOne'", ImageView.class);
    target.ex2 = Utils.findRequiredViewAsType(source, R.id.ex2, "field 'ex2'", ImageView.class);
    target.stepTwo = Utils.findRequiredViewAsType(source, R.id.stepTwo, "field 'stepTwo'", ImageView.class);
    target.ex3 = Utils.findRequiredViewAsType(source, R.id.ex3, "field 'ex3'", ImageView.class);
    target.stepThree = Utils.findRequiredViewAsType(source, R.id.stepThree, "field 'stepThree'", ImageView.class);
    target.ex4 = Utils.findRequiredViewAsType(source, R.id.ex4, "field 'ex4'", ImageView.class);
    target.stepFour = Utils.findRequiredViewAsType(source, R.id.stepFour, "field 'stepFour'", ImageView.class);
    target.picTvDescrible = Utils.findRequiredViewAsType(source, R.id.picTvDescrible, "field 'picTvDescrible'", TextView.class);
    target.returnPicLinear = Utils.findRequiredViewAsType(source, R.id.returnPicLinear, "field 'returnPicLinear'", LinearLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.stateLinear = Utils.findRequiredViewAsType(source, R.id.stateLinear, "field 'stateLinear'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.exceptionPicLinear = Utils.findRequiredViewAsType(source, R.id.exceptionPicLinear, "field 'exceptionPicLinear'", LinearLayout.class);
    target.exceptionLinear = Utils.findRequiredViewAsType(source, R.id.exceptionLinear, "field 'exceptionLinear'", LinearLayout.class);
    // returnTv is both a field and a click target, so it is fetched once as a plain View, cast
    // into the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.returnTv, "field 'returnTv' and method 'onViewClicked'");
    target.returnTv = Utils.castView(view, R.id.returnTv, "field 'returnTv'", TextView.class);
    returnTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressAndTime = Utils.findRequiredViewAsType(source, R.id.addressAndTime, "field 'addressAndTime'", TextView.class);
    // line is stored as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The step rows are only click targets; no fragment field receives them, so the private
    // references alone hold them for unbind.
    view = Utils.findRequiredView(source, R.id.stepOneLinear, "method 'onViewClicked'");
    stepOneLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stepTwoLinear, "method 'onViewClicked'");
    stepTwoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stepThreeLinear, "method 'onViewClicked'");
    stepThreeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stepFourLinear, "method 'onViewClicked'");
    stepFourLinearView = view;
    // Each debounced listener suppresses rapid repeat taps and passes the tapped row to
    // onViewClicked, which maps its id to a step number.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ex1 = null;
    target.stepOne = null;
    target.ex2 = null;
    target.stepTwo = null;
    target.ex3 = null;
    target.stepThree = null;
    target.ex4 = null;
    target.stepFour = null;
    target.picTvDescrible = null;
    target.returnPicLinear = null;
    target.state = null;
    target.stateLinear = null;
    target.remark = null;
    target.exceptionPicLinear = null;
    target.exceptionLinear = null;
    target.returnTv = null;
    target.addressAndTime = null;
    target.line = null;

    // Listeners are detached before the references are nulled, so the receipt button and step rows
    // no longer call into the fragment.
    returnTvView.setOnClickListener(null);
    returnTvView = null;
    stepOneLinearView.setOnClickListener(null);
    stepOneLinearView = null;
    stepTwoLinearView.setOnClickListener(null);
    stepTwoLinearView = null;
    stepThreeLinearView.setOnClickListener(null);
    stepThreeLinearView = null;
    stepFourLinearView.setOnClickListener(null);
    stepFourLinearView = null;

    this.target = null;
  }
}
