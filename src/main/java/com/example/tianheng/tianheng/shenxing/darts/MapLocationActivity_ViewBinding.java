/*
 * Binds MapLocationActivity's title field and routes debounced clicks on the back button to
 * onViewClicked. That method takes no arguments, so the clicked view is dropped. unbind clears the
 * field and the listener, and throws IllegalStateException once the bindings are already cleared.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

/**
 * 【类功能描述】地图路线绑定.
 */

public class MapLocationActivity_ViewBinding<T extends MapLocationActivity> implements Unbinder {
    protected T target;
    private View toolbarLeftView;

    @UiThread
    public MapLocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
        View view;
        // The activity has no field for toolbar_left, so the view is kept here only to remove its
        // listener in unbind.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
        toolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;

        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;

        this.target = null;
    }
}
