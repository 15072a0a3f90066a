/*
 * Connects DetailAddressActivity's annotated view fields and its click handler to the inflated
 * layout, and releases them again. The constructor looks up each view by id in the source view,
 * casts it and assigns it to the target's field. It routes clicks on the back, confirm and delete
 * views to onViewClicked with the clicked view. unbind reverses this; a second call finds target
 * null and throws IllegalStateException.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

/**
 * 【类功能描述】详细地址绑定.
 */

public class DetailAddressActivity_ViewBinding<T extends DetailAddressActivity> implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; it becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    protected T target;
    private View toolbarLeftView;
    private View tvTileNextView;
    private View deleteView;

    @UiThread
    public DetailAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method when the layout lacks
        // this id, so a layout without any of these ids fails at binding time.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        toolbarLeftView = view;
        // DebouncingOnClickListener drops clicks that come right after another one, so rapid
        // repeat taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
        target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
        tvTileNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearchTitle = Utils.findRequiredViewAsType(source, R.id.et_search_driver, "field 'etSearchTitle'", EditText.class);
        target.lvDetailAddress = Utils.findRequiredViewAsType(source, R.id.lv_detail_address, "field 'lvDetailAddress'", ListView.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
        deleteView = view;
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
        target.toolbarLeft = null;
        target.title = null;
        target.tvTileNext = null;
        target.etSearchTitle = null;
        target.lvDetailAddress = null;
        target.delete = null;

        // The clickable views are kept in their own fields so their listeners can be removed here,
        // after the target's fields have been nulled.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        tvTileNextView.setOnClickListener(null);
        tvTileNextView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;

        this.target = null;
    }
}
