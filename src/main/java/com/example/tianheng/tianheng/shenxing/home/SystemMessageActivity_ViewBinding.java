/*
 * Binds the views of SystemMessageActivity's layout to the activity's fields and sends every click
 * on the back button and the four message rows to the single target.onViewClicked, which must tell
 * them apart by view id. The constructor fills the fields and installs the listeners, and unbind
 * later clears the same fields and listeners. unbind must run only once, after which this object
 * holds no reference to the activity. The private view fields exist only so unbind can reach the
 * clicked views again, including newIMMsgRel, which has no field on the activity.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

/**
 * T is the activity whose fields are written. The binding keeps it in target until unbind sets it
 * to null, and that null is also how a second unbind is detected.
 */
public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these private fields keeps one clickable view so unbind can remove its listener. They
   * are set by the end of the constructor and stay non-null until unbind.
   */
  private View viewToolbarLeft;

  private View viewSystemRel;

  private View viewFriendRel;

  private View viewOrderRel;

  private View viewNewIMMsgRel;

  @UiThread
  public SystemMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    viewToolbarLeft = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession across bound views, so
    // a double tap does not trigger onViewClicked twice. The anonymous listener captures target,
    // which is why unbind has to clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only stored on the activity and get no listener, so unbind just nulls the
    // fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.tvContentSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_system_message, "field 'tvContentSystemMessage'", TextView.class);
    target.tvTimeSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_time_system_message, "field 'tvTimeSystemMessage'", TextView.class);
    target.tvContentFriendMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_friend_message, "field 'tvContentFriendMessage'", TextView.class);
    target.tvTimeFriendMessage = Utils.findRequiredViewAsType(source, R.id.tv_time_friend_message, "field 'tvTimeFriendMessage'", TextView.class);
    target.tvContentOrderMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_order_message, "field 'tvContentOrderMessage'", TextView.class);
    target.tvTimeOrderMessage = Utils.findRequiredViewAsType(source, R.id.tv_time_order_message, "field 'tvTimeOrderMessage'", TextView.class);
    target.iconSystem = Utils.findRequiredViewAsType(source, R.id.icon_system, "field 'iconSystem'", ImageView.class);
    target.friendSystem = Utils.findRequiredViewAsType(source, R.id.friend_system, "field 'friendSystem'", ImageView.class);
    target.orderSystem = Utils.findRequiredViewAsType(source, R.id.order_system, "field 'orderSystem'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.systemRel, "field 'systemRel' and method 'onViewClicked'");
    target.systemRel = Utils.castView(view, R.id.systemRel, "field 'systemRel'", RelativeLayout.class);
    viewSystemRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendRel, "field 'friendRel' and method 'onViewClicked'");
    target.friendRel = Utils.castView(view, R.id.friendRel, "field 'friendRel'", RelativeLayout.class);
    viewFriendRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderRel, "field 'orderRel' and method 'onViewClicked'");
    target.orderRel = Utils.castView(view, R.id.orderRel, "field 'orderRel'", RelativeLayout.class);
    viewOrderRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContentNewIMMsgMessage = Utils.findRequiredViewAsType(source, R.id.tv_content_newIMMsg_message, "field 'tvContentNewIMMsgMessage'", TextView.class);
    target.tvTimeNewIMMsgMessage = Utils.findRequiredViewAsType(source, R.id.tv_time_newIMMsg_message, "field 'tvTimeNewIMMsgMessage'", TextView.class);
    target.textView_unreadIMMsgCount = Utils.findRequiredViewAsType(source, R.id.unread_imMsgCount, "field 'textView_unreadIMMsgCount'", TextView.class);
    // newIMMsgRel is clicked but never stored on the activity, so this private field is the only
    // handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.newIMMsgRel, "method 'onViewClicked'");
    viewNewIMMsgRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.toolbarLeft = null;
    target.title = null;
    target.tvContentSystemMessage = null;
    target.tvTimeSystemMessage = null;
    target.tvContentFriendMessage = null;
    target.tvTimeFriendMessage = null;
    target.tvContentOrderMessage = null;
    target.tvTimeOrderMessage = null;
    target.iconSystem = null;
    target.friendSystem = null;
    target.orderSystem = null;
    target.systemRel = null;
    target.friendRel = null;
    target.orderRel = null;
    target.tvContentNewIMMsgMessage = null;
    target.tvTimeNewIMMsgMessage = null;
    target.textView_unreadIMMsgCount = null;

    // Listeners are removed because each still references target; left in place they would keep
    // the activity reachable through its views.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewSystemRel.setOnClickListener(null);
    viewSystemRel = null;
    viewFriendRel.setOnClickListener(null);
    viewFriendRel = null;
    viewOrderRel.setOnClickListener(null);
    viewOrderRel = null;
    viewNewIMMsgRel.setOnClickListener(null);
    viewNewIMMsgRel = null;

    this.target = null;
  }
}
