/*
 * A linear smooth scroller that keeps the default speed but always brings the target item's start
 * edge to the start of the list, never centring it.
 */
package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

public class AdvertiseLinearSmoothScroller extends LinearSmoothScroller{
    public AdvertiseLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    /**
     * The result ignores snapPreference and the end edges. A view starting at 300 px in a box
     * starting at 0 gives -300, which moves it 300 px back so its start lines up with the box
     * start.
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        return boxStart - viewStart;  //不要想着往滚轮中心放元素
    }
}
