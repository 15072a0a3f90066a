/*
 * Connects MineFragment to its inflated layout. The constructor looks up seven display views by id
 * and assigns them to the fragment's fields. It then gives twelve row views a click listener that
 * forwards each tap to onViewClicked. The row views are kept so that unbind can detach those
 * listeners and clear the fragment's fields, after which this binding cannot be used again. Both
 * steps are marked to run on the UI thread.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

/**
 * The type parameter lets a subclass of MineFragment reuse the same binding.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null here and throws.
   */
  protected T target;

  /**
   * Each row view is stored only so that unbind can remove its listener later; these fields are
   * written once, in the constructor.
   */
  private View personLinearView;

  private View goodeCommentLinearView;

  private View moneyLinearView;

  private View pointLinearView;

  private View cardLinearView;

  private View carLinearView;

  private View friendLinearView;

  private View evaluateLinearView;

  private View suggestLinearView;

  private View serviceLinearView;

  private View aboutLinearView;

  private View staffManagementView;

  /**
   * If any id is missing from the layout, or a view has the wrong type, the Butterknife lookup
   * throws and names the field or method in its message. The layout must therefore contain all
   * nineteen ids used here.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every row: each view is found, saved in its field, then given its
    // listener before the next lookup overwrites the local.
    View view;
    target.mineLinear = Utils.findRequiredViewAsType(source, R.id.mineLinear, "field 'mineLinear'", LinearLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", CircleTextImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    target.goodeComment = Utils.findRequiredViewAsType(source, R.id.goodeComment, "field 'goodeComment'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    // The description string only appears in the exception message if personLinear is missing.
    view = Utils.findRequiredView(source, R.id.personLinear, "method 'onViewClicked'");
    personLinearView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous tap's re-enable has
    // run on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view passed on is the tapped row, and onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodeCommentLinear, "method 'onViewClicked'");
    goodeCommentLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moneyLinear, "method 'onViewClicked'");
    moneyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointLinear, "method 'onViewClicked'");
    pointLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardLinear, "method 'onViewClicked'");
    cardLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carLinear, "method 'onViewClicked'");
    carLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendLinear, "method 'onViewClicked'");
    friendLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluateLinear, "method 'onViewClicked'");
    evaluateLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestLinear, "method 'onViewClicked'");
    suggestLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceLinear, "method 'onViewClicked'");
    serviceLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutLinear, "method 'onViewClicked'");
    aboutLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Staff_management, "method 'onViewClicked'");
    staffManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing the fields and listeners breaks the links between the fragment and the old views in
   * both directions.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineLinear = null;
    target.headImage = null;
    target.name = null;
    target.role = null;
    target.goodeComment = null;
    target.money = null;
    target.point = null;

    // Each listener is removed before its field is cleared, because the field is the only handle
    // left to that view.
    personLinearView.setOnClickListener(null);
    personLinearView = null;
    goodeCommentLinearView.setOnClickListener(null);
    goodeCommentLinearView = null;
    moneyLinearView.setOnClickListener(null);
    moneyLinearView = null;
    pointLinearView.setOnClickListener(null);
    pointLinearView = null;
    cardLinearView.setOnClickListener(null);
    cardLinearView = null;
    carLinearView.setOnClickListener(null);
    carLinearView = null;
    friendLinearView.setOnClickListener(null);
    friendLinearView = null;
    evaluateLinearView.setOnClickListener(null);
    evaluateLinearView = null;
    suggestLinearView.setOnClickListener(null);
    suggestLinearView = null;
    serviceLinearView.setOnClickListener(null);
    serviceLinearView = null;
    aboutLinearView.setOnClickListener(null);
    aboutLinearView = null;
    staffManagementView.setOnClickListener(null);
    staffManagementView = null;

    // Clearing target last is what makes the null check above reject any later call.
    this.target = null;
  }
}
