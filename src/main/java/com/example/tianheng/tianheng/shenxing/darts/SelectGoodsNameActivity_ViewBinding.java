/*
 * Connects SelectGoodsNameActivity to its layout. The constructor finds each required view in
 * source, casts it and stores it in the matching field of target. Five of those views get a click
 * listener that forwards to onViewClicked, and they are also kept here so unbind can detach those
 * listeners. unbind clears every field it set and then target, so a second call fails.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.KingoitFlowLayout;

public class SelectGoodsNameActivity_ViewBinding<T extends SelectGoodsNameActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listeners; the target's own fields are nulled separately.
     */
    private View toolbarLeftView;
    private View tvTileNextView;
    private View deleteView;
    private View tvAllClearView;
    private View tvSureView;

    @UiThread
    public SelectGoodsNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, and the quoted description names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        toolbarLeftView = view;
        // DebouncingOnClickListener drops a click that arrives while another click from any such
        // listener is still pending. Otherwise it passes v on, and onViewClicked switches on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
        target.etSearchTitle = Utils.findRequiredViewAsType(source, R.id.et_search_title_style, "field 'etSearchTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", KingoitFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
        target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
        tvTileNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_clear, "field 'tvAllClear' and method 'onViewClicked'");
        target.tvAllClear = Utils.castView(view, R.id.tv_all_clear, "field 'tvAllClear'", TextView.class);
        tvAllClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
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
        // Read into a local before the null check; a repeat call finds null here and throws
        // IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeft = null;
        target.title = null;
        target.etSearchTitle = null;
        target.delete = null;
        target.flowLayout = null;
        target.tvTileNext = null;
        target.tvAllClear = null;
        target.tvSure = null;

        // Listeners are set to null so the views no longer hold the anonymous classes that
        // reference target.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        tvTileNextView.setOnClickListener(null);
        tvTileNextView = null;
        tvAllClearView.setOnClickListener(null);
        tvAllClearView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;

        // Clearing target last is what lets a repeat unbind be detected.
        this.target = null;
    }
}
