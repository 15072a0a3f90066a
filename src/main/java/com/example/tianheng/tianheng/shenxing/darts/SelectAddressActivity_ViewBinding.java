/*
 * Connects the annotated fields and the click handler of SelectAddressActivity to the views under
 * a given root, and unbind undoes that connection. The constructor looks up each required view by
 * id, stores it in the target's field and routes clicks on the back icon and the confirm text to
 * onViewClicked. It also keeps the two clickable views so that unbind can detach their listeners.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class SelectAddressActivity_ViewBinding<T extends SelectAddressActivity> implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    private View toolbarLeftView;

    private View tvTileNextView;

    @UiThread
    public SelectAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and the method when the id is
        // absent from the layout, and castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        toolbarLeftView = view;
        // ButterKnife's debouncing listener filters the clicks before they reach onViewClicked,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_tile_next, "field 'tvTileNext' and method 'onViewClicked'");
        target.tvTileNext = Utils.castView(view, R.id.tv_tile_next, "field 'tvTileNext'", TextImageView.class);
        tvTileNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.reclProvince = Utils.findRequiredViewAsType(source, R.id.recl_province, "field 'reclProvince'", RecyclerView.class);
        target.reclCity = Utils.findRequiredViewAsType(source, R.id.recl_city, "field 'reclCity'", RecyclerView.class);
        target.reclArea = Utils.findRequiredViewAsType(source, R.id.recl_area, "field 'reclArea'", RecyclerView.class);
        target.etSearchCityName = Utils.findRequiredViewAsType(source, R.id.et_search_cityName, "field 'etSearchCityName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the views held by the activity; clearing the listeners below
        // drops the references from the views back to the target.
        target.toolbarLeft = null;
        target.title = null;
        target.tvTileNext = null;
        target.reclProvince = null;
        target.reclCity = null;
        target.reclArea = null;
        target.etSearchCityName = null;

        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        tvTileNextView.setOnClickListener(null);
        tvTileNextView = null;

        this.target = null;
    }
}
