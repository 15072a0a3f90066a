package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A list row that slides left to uncover the buttons placed to the right of its content (its one
 * child is wider than the row; the extra width is the menu). On release the row snaps open when
 * more than half the menu is out, otherwise closed.
 */
public class LeftSlideView extends HorizontalScrollView {

    public interface IonSlidingButtonListener {
        /** The row's menu has been opened. */
        void onMenuIsOpen(View view);

        /** A touch went down on or moved over the row. */
        void onDownOrMove(LeftSlideView slideView);
    }

    private IonSlidingButtonListener slidingButtonListener;
    private boolean open;

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.slidingButtonListener = listener;
    }

    /** Width of the buttons beyond the row's own width. */
    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(open ? getMenuWidth() : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && slidingButtonListener != null) {
            slidingButtonListener.onDownOrMove(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (slidingButtonListener != null) {
                    slidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(ev);
                snap();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void snap() {
        int menuWidth = getMenuWidth();
        if (menuWidth > 0 && getScrollX() >= menuWidth / 2) {
            smoothScrollTo(menuWidth, 0);
            open = true;
            if (slidingButtonListener != null) {
                slidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            open = false;
        }
    }

    /**
     * Slides the row back so the menu is hidden.
     */
    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }
}
