/*
 * Connects MyBackCardActivity to its layout. The constructor resolves title, listView, noBackTv
 * and noBakCard into the activity's fields. It gives noBakCard, back and add debounced click
 * listeners that all call onViewClicked, which then switches on the view id. unbind nulls those
 * fields and detaches the three listeners, and it throws if called again after target has been
 * cleared.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class MyBackCardActivity_ViewBinding<T extends MyBackCardActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps noBakCard under its own reference for unbind. back and add have no field on the
   * activity, so the references stored here are what unbind uses to reach all three views.
   */
  private View backCardView;

  private View backView;

  private View addView;

  @UiThread
  public MyBackCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.noBackTv = Utils.findRequiredViewAsType(source, R.id.noBackTv, "field 'noBackTv'", TextView.class);
    // noBakCard is both a bound field and a click target. It is found once, and that same instance
    // is cast and given the listener; a missing id throws with both uses named.
    view = Utils.findRequiredView(source, R.id.noBakCard, "field 'noBakCard' and method 'onViewClicked'");
    target.noBakCard = Utils.castView(view, R.id.noBakCard, "field 'noBakCard'", LinearLayout.class);
    backCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.listView = null;
    target.noBackTv = null;
    target.noBakCard = null;

    // Listeners are removed through the stored views before those references are cleared, since
    // afterwards nothing here could reach the views.
    backCardView.setOnClickListener(null);
    backCardView = null;
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
