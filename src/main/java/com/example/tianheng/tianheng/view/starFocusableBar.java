package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The star row used where a mark is only shown (evaluation summaries): set by setStarMark, touches
 * do not change it.
 */
public class starFocusableBar extends StarBar {

    public starFocusableBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
