/*
 * Wires MainActivity's views to its fields and its click handling. The constructor looks up each
 * view by id in source, casts it to the field's declared widget type and stores it on target. It
 * routes six tab and release views to target.onViewClicked(v), passing the tapped view. Those
 * views are also kept in private fields so that unbind() can detach their listeners after it nulls
 * the activity's fields. unbind() may be called only once.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Activity being bound; unbind() sets this to null, which is how a second unbind() is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener; the activity's own tivHome field is
   * cleared separately.
   */
  private View tivHomeView;

  private View tivChatView;

  private View tivOrderView;

  private View tivMineView;

  private View tivReleaseView;

  private View linReleaseView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // Reused for every clickable view: the raw View is fetched first so the same object can be
    // cast into the field and also given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tiv_home, "field 'tivHome' and method 'onViewClicked'");
    // Fails if the view under tiv_home is not a LinearLayout; the description string names the
    // field in that error.
    target.tivHome = Utils.castView(view, R.id.tiv_home, "field 'tivHome'", LinearLayout.class);
    tivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners pass the view itself, so MainActivity has to tell the tabs apart by
        // the view's id.
        target.onViewClicked(v);
      }
    });
    target.unReadNumber = Utils.findRequiredViewAsType(source, R.id.unReadNumber, "field 'unReadNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tiv_chat, "field 'tivChat' and method 'onViewClicked'");
    target.tivChat = Utils.castView(view, R.id.tiv_chat, "field 'tivChat'", LinearLayout.class);
    tivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiv_order, "field 'tivOrder' and method 'onViewClicked'");
    target.tivOrder = Utils.castView(view, R.id.tiv_order, "field 'tivOrder'", LinearLayout.class);
    tivOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiv_mine, "field 'tivMine' and method 'onViewClicked'");
    target.tivMine = Utils.castView(view, R.id.tiv_mine, "field 'tivMine'", LinearLayout.class);
    tivMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiv_release, "field 'tivRelease' and method 'onViewClicked'");
    // Unlike the other clickable views, tiv_release is bound as a RelativeLayout, so the layout
    // must declare it as one.
    target.tivRelease = Utils.castView(view, R.id.tiv_release, "field 'tivRelease'", RelativeLayout.class);
    tivReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_release, "field 'linRelease' and method 'onViewClicked'");
    target.linRelease = Utils.castView(view, R.id.lin_release, "field 'linRelease'", LinearLayout.class);
    linReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // linear, frameLayout and unReadNumber get fields only and no listener, so unbind() only nulls
    // them.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tivHome = null;
    target.unReadNumber = null;
    target.tivChat = null;
    target.tivOrder = null;
    target.tivMine = null;
    target.tivRelease = null;
    target.linRelease = null;
    target.linear = null;

    // Listeners are removed as well as references dropped, because each anonymous listener holds
    // the final target from the constructor and would otherwise keep the activity reachable from
    // its views.
    tivHomeView.setOnClickListener(null);
    tivHomeView = null;
    tivChatView.setOnClickListener(null);
    tivChatView = null;
    tivOrderView.setOnClickListener(null);
    tivOrderView = null;
    tivMineView.setOnClickListener(null);
    tivMineView = null;
    tivReleaseView.setOnClickListener(null);
    tivReleaseView = null;
    linReleaseView.setOnClickListener(null);
    linReleaseView = null;
  }
}
