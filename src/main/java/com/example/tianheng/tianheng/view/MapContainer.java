/*
 * Keeps a registered ViewPager from intercepting touch gestures that happen inside this layout,
 * while still passing every event on to its children.
 */
package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MapContainer extends RelativeLayout {
    private ViewPager viewpager;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewpager) {
        this.viewpager = viewpager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Needs setViewPager called first. Each action except ACTION_UP blocks the pager's
        // interception; ACTION_UP lifts it so the pager can swipe again.
        try {
            // 保证子View能够接收到Touch事件
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                viewpager.requestDisallowInterceptTouchEvent(false);
            } else {
                // 请求父容器不拦截Touch事件
                viewpager.requestDisallowInterceptTouchEvent(true);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Never intercepts, so children receive the events.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes any event no child handled, keeping the gesture here.
        return true;
    }
}
