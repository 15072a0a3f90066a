/*
 * Connects QueryGoodsActivity's view fields to views found by id in a source view, routes clicks
 * on seven of them to onViewClicked, and undoes all of it in unbind. The constructor looks up each
 * id, failing if the view is missing or of the wrong type, and keeps each clickable view in a
 * field of its own so unbind can detach its listener. unbind clears the target's fields and the
 * listeners, and may run only once.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.ConflictListView;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.example.tianheng.tianheng.view.starFocusableBar;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter lets the same binding serve a subclass of the activity.
 */
public class QueryGoodsActivity_ViewBinding<T extends QueryGoodsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here because unbind nulls the target's fields first but must
   * still remove these views' listeners.
   */
  private View toolbarLeftView;

  private View relAddFriendView;

  private View relEvaluateMoreView;

  private View tivChatView;

  private View tivVoiceView;

  private View tivPhoneView;

  private View tvTileNextView;

  /**
   * Runs on the UI thread. Each lookup's description string names the field, and the method where
   * there is one, so a missing or mistyped view reports which binding failed.
   */
  @UiThread
  public QueryGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the found view is needed both for the field
    // and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
    target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    // The debouncing listener drops rapid repeated clicks before doClick forwards the view to
    // onViewClicked, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
    target.imageHeadGoods = Utils.findRequiredViewAsType(source, R.id.image_head_goods, "field 'imageHeadGoods'", SimpleDraweeView.class);
    target.tvNameGoods = Utils.findRequiredViewAsType(source, R.id.tv_name_goods, "field 'tvNameGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_add_friend, "field 'relAddFriend' and method 'onViewClicked'");
    target.relAddFriend = Utils.castView(view, R.id.rel_add_friend, "field 'relAddFriend'", RelativeLayout.class);
    relAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tivNameAuth = Utils.findRequiredViewAsType(source, R.id.tiv_name_auth, "field 'tivNameAuth'", TextImageView.class);
    target.tivHeadUrlAuth = Utils.findRequiredViewAsType(source, R.id.tiv_headUrl_auth, "field 'tivHeadUrlAuth'", TextImageView.class);
    target.tivCarAuth = Utils.findRequiredViewAsType(source, R.id.tiv_car_auth, "field 'tivCarAuth'", TextImageView.class);
    target.tv_car_info = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tv_car_info'", TextView.class);
    target.tv_car_age = Utils.findRequiredViewAsType(source, R.id.tv_car_age, "field 'tv_car_age'", TextView.class);
    target.tvDealNumber = Utils.findRequiredViewAsType(source, R.id.tv_deal_number, "field 'tvDealNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_evaluate_more, "field 'relEvaluateMore' and method 'onViewClicked'");
    target.relEvaluateMore = Utils.castView(view, R.id.rel_evaluate_more, "field 'relEvaluateMore'", RelativeLayout.class);
    relEvaluateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reclQueryGoods = Utils.findRequiredViewAsType(source, R.id.recl_query_goods, "field 'reclQueryGoods'", ConflictListView.class);
    view = Utils.findRequiredView(source, R.id.tiv_chat, "field 'tivChat' and method 'onViewClicked'");
    target.tivChat = Utils.castView(view, R.id.tiv_chat, "field 'tivChat'", TextImageView.class);
    tivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiv_voice, "field 'tivVoice' and method 'onViewClicked'");
    target.tivVoice = Utils.castView(view, R.id.tiv_voice, "field 'tivVoice'", TextImageView.class);
    tivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiv_phone, "field 'tivPhone' and method 'onViewClicked'");
    target.tivPhone = Utils.castView(view, R.id.tiv_phone, "field 'tivPhone'", TextImageView.class);
    tivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
    target.tvEvaluateRate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_rate, "field 'tvEvaluateRate'", TextView.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.starBarOne = Utils.findRequiredViewAsType(source, R.id.starBar_one, "field 'starBarOne'", starFocusableBar.class);
    target.starBarTwo = Utils.findRequiredViewAsType(source, R.id.starBar_two, "field 'starBarTwo'", starFocusableBar.class);
    target.starBarThree = Utils.findRequiredViewAsType(source, R.id.starBar_three, "field 'starBarThree'", starFocusableBar.class);
    target.stateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'stateFullLayout'", StatefulLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
    target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
    tvTileNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", TextView.class);
    target.frameMeassage = Utils.findRequiredViewAsType(source, R.id.frame_meassage, "field 'frameMeassage'", FrameLayout.class);
  }

  /**
   * Subclasses that override this must call it so these fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every field set in the constructor is nulled, so the activity stops holding these views.
    target.toolbarLeft = null;
    target.title = null;
    target.imageHeadGoods = null;
    target.tvNameGoods = null;
    target.relAddFriend = null;
    target.tivNameAuth = null;
    target.tivHeadUrlAuth = null;
    target.tivCarAuth = null;
    target.tv_car_info = null;
    target.tv_car_age = null;
    target.tvDealNumber = null;
    target.relEvaluateMore = null;
    target.reclQueryGoods = null;
    target.tivChat = null;
    target.tivVoice = null;
    target.tivPhone = null;
    target.tvDealNum = null;
    target.tvEvaluateRate = null;
    target.tvEvaluateNum = null;
    target.starBarOne = null;
    target.starBarTwo = null;
    target.starBarThree = null;
    target.stateFullLayout = null;
    target.tvTileNext = null;
    target.tvCarCode = null;
    target.frameMeassage = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which each
    // hold the target.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    relAddFriendView.setOnClickListener(null);
    relAddFriendView = null;
    relEvaluateMoreView.setOnClickListener(null);
    relEvaluateMoreView = null;
    tivChatView.setOnClickListener(null);
    tivChatView = null;
    tivVoiceView.setOnClickListener(null);
    tivVoiceView = null;
    tivPhoneView.setOnClickListener(null);
    tivPhoneView = null;
    tvTileNextView.setOnClickListener(null);
    tvTileNextView = null;

    // Marks the bindings as cleared for the check at the top.
    this.target = null;
  }
}
