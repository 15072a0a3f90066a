/*
 * Fills the two view fields of PointAndExchangeFragment from an inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type, and
 * fails if a view is missing. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.example.tianheng.tianheng.R;

public class PointAndExchangeFragment_ViewBinding<T extends PointAndExchangeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PointAndExchangeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.bgaRefreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recl_point_exchange, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.recyclerView = null;
        this.target = null;
    }
}
