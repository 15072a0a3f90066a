/*
 * Wires SuggestBackActivity to its layout. Four fields are looked up by id, and three clickable
 * views all forward to onViewClicked, which switches on the view id. The click views are kept in
 * fields so that unbind can detach their listeners, and unbind may run only once.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class SuggestBackActivity_ViewBinding<T extends SuggestBackActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeft;

  private View viewStateLinear;

  private View viewPost;

  @UiThread
  public SuggestBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.suggest = Utils.findRequiredViewAsType(source, R.id.suggest, "field 'suggest'", EditText.class);
    target.viewExPicLinear = Utils.findRequiredViewAsType(source, R.id.viewExPicLinear, "field 'viewExPicLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    viewToolbarLeft = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateLinear, "method 'onViewClicked'");
    viewStateLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.post, "method 'onViewClicked'");
    viewPost = view;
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
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.title = null;
    target.state = null;
    target.suggest = null;
    target.viewExPicLinear = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewStateLinear.setOnClickListener(null);
    viewStateLinear = null;
    viewPost.setOnClickListener(null);
    viewPost = null;

    this.target = null;
  }
}
