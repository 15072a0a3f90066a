/*
 * Binds CarModelActivity's annotated fields to the views found in the layout and routes clicks on
 * the back icon, add button and commit view into onViewClicked through debouncing listeners.
 * unbind reverses this once: it nulls the fields, detaches the click listeners and drops the
 * target.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;

public class CarModelActivity_ViewBinding<T extends CarModelActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    private View toolbarLeftView;

    private View sureView;

    private View commitCarView;

    @UiThread
    public CarModelActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the text names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        toolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handlers are only looked up and cast to the field's type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
        target.relcCarLength = Utils.findRequiredViewAsType(source, R.id.relc_car_length, "field 'relcCarLength'", RecyclerView.class);
        target.inputCarLength = Utils.findRequiredViewAsType(source, R.id.inputCarLength, "field 'inputCarLength'", EditText.class);

        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.reclCarModel = Utils.findRequiredViewAsType(source, R.id.recl_car_model, "field 'reclCarModel'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.tv_commit_car, "field 'tvCommitCar' and method 'onViewClicked'");
        target.tvCommitCar = Utils.castView(view, R.id.tv_commit_car, "field 'tvCommitCar'", TextImageView.class);
        commitCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.relcCarType = Utils.findRequiredViewAsType(source, R.id.relc_car_type, "field 'relcCarType'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbarLeft = null;
        target.title = null;
        target.relcCarLength = null;
        target.inputCarLength = null;
        target.sure = null;
        target.reclCarModel = null;
        target.tvCommitCar = null;
        target.relcCarType = null;

        // Detaching the listeners drops their references to the activity held by the anonymous
        // click handlers.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        commitCarView.setOnClickListener(null);
        commitCarView = null;

        this.target = null;
    }
}
