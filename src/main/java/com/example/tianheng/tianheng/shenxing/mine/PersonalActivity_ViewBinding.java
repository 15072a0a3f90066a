/*
 * Connects PersonalActivity's annotated view fields to the inflated layout and routes seven
 * clickable views to its onViewClicked, which then switches on the view id. The constructor keeps
 * a reference to each clickable view so that unbind can later detach its listener and clear every
 * field. The two calls must happen in that order; calling unbind a second time throws.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
    /**
     * Activity being bound. It is set to null at the end of unbind, which is what makes a repeated
     * unbind fail.
     */
    protected T target;

    /**
     * Clickable views kept only so unbind can remove their listeners; toolbar_left and the other
     * rows have no matching field on the activity.
     */
    private View viewToolbarLeft;
    private View viewHeadImage;
    private View viewPersonLinear;
    private View viewBindPhoneLinear;
    private View viewNickLinear;
    private View viewModifyPassLinear;
    private View viewLoginOut;

    @UiThread
    public PersonalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
        View view;
        // headImage is both a field and a click target, so it is found once as a View, cast for
        // the field, and the same view then gets the listener.
        view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'onViewClicked'");
        target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", SimpleDraweeView.class);
        viewHeadImage = view;
        // The debouncing listener drops rapid repeat taps before passing the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        target.checkStatus = Utils.findRequiredViewAsType(source, R.id.checkStatus, "field 'checkStatus'", TextView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.bindPhone = Utils.findRequiredViewAsType(source, R.id.bindPhone, "field 'bindPhone'", TextView.class);
        target.modifyPass = Utils.findRequiredViewAsType(source, R.id.modifyPass, "field 'modifyPass'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personLinear, "field 'personLinear' and method 'onViewClicked'");
        target.personLinear = Utils.castView(view, R.id.personLinear, "field 'personLinear'", LinearLayout.class);
        viewPersonLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only views: these ids get a listener but no field is assigned on the activity.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
        viewToolbarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nickLinear, "method 'onViewClicked'");
        viewNickLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bindPhoneLinear, "method 'onViewClicked'");
        viewBindPhoneLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.modifyPassLinear, "method 'onViewClicked'");
        viewModifyPassLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginOut, "method 'onViewClicked'");
        viewLoginOut = view;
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
        // Fails fast when the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.headImage = null;
        target.name = null;
        target.age = null;
        target.checkStatus = null;
        target.nickName = null;
        target.bindPhone = null;
        target.modifyPass = null;
        target.personLinear = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the activity.
        viewHeadImage.setOnClickListener(null);
        viewHeadImage = null;
        viewPersonLinear.setOnClickListener(null);
        viewPersonLinear = null;
        viewToolbarLeft.setOnClickListener(null);
        viewToolbarLeft = null;
        viewNickLinear.setOnClickListener(null);
        viewNickLinear = null;
        viewBindPhoneLinear.setOnClickListener(null);
        viewBindPhoneLinear = null;
        viewModifyPassLinear.setOnClickListener(null);
        viewModifyPassLinear = null;
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;

        this.target = null;
    }
}
