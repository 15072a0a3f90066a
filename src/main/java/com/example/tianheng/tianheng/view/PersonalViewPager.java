package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager inside a page scroller that takes the height of one page's content: resetHeight(i)
 * sizes it to page i (called when the page changes), so short pages leave no empty space.
 */
public class PersonalViewPager extends ViewPager {

    private int heightPosition;

    public PersonalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        heightPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int pageWidth = getMeasuredWidth() > 0 ? getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int tallest = 0;
        boolean found = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            child.measure(widthMeasureSpec, unspecified);
            tallest = Math.max(tallest, child.getMeasuredHeight());
            // Pages are laid out side by side, page i starting at i page widths.
            if (pageWidth > 0 && child.getWidth() > 0 && child.getLeft() - getPaddingLeft() == heightPosition * pageWidth) {
                height = child.getMeasuredHeight();
                found = true;
            }
        }
        if (!found) {
            height = tallest;
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
