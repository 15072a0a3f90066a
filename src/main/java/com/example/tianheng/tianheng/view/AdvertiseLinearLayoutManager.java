/*
 * Swaps in a smooth scroller with a fixed per-pixel speed, so that programmatic smooth scrolls
 * such as the advertisement auto-scroll move at a steady pace whatever the screen density. The
 * three constructors only pass their arguments to LinearLayoutManager.
 */
package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

//广告滚动调用
public class AdvertiseLinearLayoutManager extends LinearLayoutManager {
    public AdvertiseLinearLayoutManager(Context context) {
        super(context);
    }

    public AdvertiseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AdvertiseLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller linearSmoothScroller;
        // The speed depends on density alone, so it is the same for every scroll. At 480 dpi each
        // pixel takes 150/480 = 0.3125 ms, so a 1000 px scroll takes about 312 ms.
        linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                //返回:滑过1px时经历的时间(ms)
                return 150f / displayMetrics.densityDpi;
            }
        };
        // The target position is fed to the scroller, which then scrolls until that item is laid
        // out on screen.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
