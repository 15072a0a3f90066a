package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that scrolls itself slowly upwards while started (a ticker of rows); it stops at the end
 * unless the adapter repeats its rows. start/stop turn the scrolling on and off,
 * scrollToTop goes back to the first row.
 */
public class MyListview extends ListView {

    /** Pixels moved per step and time between steps. */
    private static final int STEP_PX = 2;
    private static final long STEP_DELAY_MS = 40;

    private boolean running;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (getChildCount() > 0 && canScrollList(1)) {
                scrollListBy(STEP_PX);
            }
            postDelayed(this, STEP_DELAY_MS);
        }
    };

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!running) {
            running = true;
            postDelayed(scrollTask, STEP_DELAY_MS);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(scrollTask);
    }

    public void scrollToTop() {
        setSelection(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
