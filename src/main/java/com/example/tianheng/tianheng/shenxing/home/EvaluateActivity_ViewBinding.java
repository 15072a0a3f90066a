/*
 * Connects the views in EvaluateActivity's layout to its fields and sends clicks from five of them
 * to onViewClicked. The constructor finds each view by id in the given root, casts it and assigns
 * it to the target, and clicks are handled by DebouncingOnClickListener. unbind undoes all of
 * this: it nulls the target's fields, removes the listeners and clears target, so each instance
 * can be unbound only once.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.view.StarBar;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
    protected T target;
    /**
     * These fields keep the five clickable views so that unbind can remove their listeners after
     * the target's fields are nulled.
     */
    private View viewToolbarLeft;
    private View viewGoodComment;
    private View viewSecondaryComment;
    private View viewNegativeComment;
    private View viewEvaluateCommit;
    @UiThread
    public EvaluateActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft' and method 'onViewClicked'");
        target.toolbarLeft = Utils.castView(view, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
        viewToolbarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextImageView.class);
        view = Utils.findRequiredView(source, R.id.tiv_good_comment, "field 'tivGoodComment' and method 'onViewClicked'");
        target.tivGoodComment = Utils.castView(view, R.id.tiv_good_comment, "field 'tivGoodComment'", TextImageView.class);
        viewGoodComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tiv_secondary_comment, "field 'tivSecondaryComment' and method 'onViewClicked'");
        target.tivSecondaryComment = Utils.castView(view, R.id.tiv_secondary_comment, "field 'tivSecondaryComment'", TextImageView.class);
        viewSecondaryComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tiv_Negative_comment, "field 'tivNegativeComment' and method 'onViewClicked'");
        target.tivNegativeComment = Utils.castView(view, R.id.tiv_Negative_comment, "field 'tivNegativeComment'", TextImageView.class);
        viewNegativeComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.reclEvaluate = Utils.findRequiredViewAsType(source, R.id.recl_evaluate, "field 'reclEvaluate'", RecyclerView.class);
        target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tiv_evaluate_commit, "field 'tivEvaluateCommit' and method 'onViewClicked'");
        target.tivEvaluateCommit = Utils.castView(view, R.id.tiv_evaluate_commit, "field 'tivEvaluateCommit'", TextImageView.class);
        viewEvaluateCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.starBarOne = Utils.findRequiredViewAsType(source, R.id.starBar_one, "field 'starBarOne'", StarBar.class);
        target.starBarTwo = Utils.findRequiredViewAsType(source, R.id.starBar_two, "field 'starBarTwo'", StarBar.class);
        target.starBarThree = Utils.findRequiredViewAsType(source, R.id.starBar_three, "field 'starBarThree'", StarBar.class);
        target.tvOrderEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_order_evaluate, "field 'tvOrderEvaluate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this check and throws, because the first call set target to
        // null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbarLeft = null;
        target.title = null;
        target.tivGoodComment = null;
        target.tivSecondaryComment = null;
        target.tivNegativeComment = null;
        target.reclEvaluate = null;
        target.etEvaluate = null;
        target.tivEvaluateCommit = null;
        target.starBarOne = null;
        target.starBarTwo = null;
        target.starBarThree = null;
        target.tvOrderEvaluate = null;

        // Removing the listeners drops the anonymous click handlers. Each of them holds the
        // target, so the views stop referring to the activity.
        viewToolbarLeft.setOnClickListener(null);
        viewToolbarLeft = null;
        viewGoodComment.setOnClickListener(null);
        viewGoodComment = null;
        viewSecondaryComment.setOnClickListener(null);
        viewSecondaryComment = null;
        viewNegativeComment.setOnClickListener(null);
        viewNegativeComment = null;
        viewEvaluateCommit.setOnClickListener(null);
        viewEvaluateCommit = null;

        // Clearing target marks these bindings as released; any later unbind fails the check at
        // the top.
        this.target = null;
    }
}
