/*
 * A ViewGroup that places tag TextViews in rows, wrapping when the next tag would pass the right
 * edge, with a 10 dp gap between tags and between rows. showTag copies the strings into tags,
 * builds one view for each and wires its click. onMeasure and onLayout walk the children in the
 * same order with the same wrapping rule, so the measured height matches the layout. The delete
 * mode is read when the tags are built, and the tags list is kept in step with the child views as
 * tags are removed.
 */
package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays tags out left to right, wrapping to a new line when a tag does not fit. showTag builds one
 * tag per string. In delete mode each tag carries a "×" and a tap takes it out of the layout; in
 * both modes the tap is reported with the tapped value and the tags left.
 */
public class KingoitFlowLayout extends ViewGroup {

    /**
     * value is the tapped tag, and left is a copy of the tags still shown after the tap.
     */
    public interface ItemClickListener {
        void onClick(String value, List<String> left);
    }

    /**
     * The gap in pixels between tags on a line and between lines, fixed at construction.
     */
    private final int spacing;
    private boolean deleteMode;
    /**
     * The strings now shown, in the same order as the child views. Removing a tag on tap changes
     * it.
     */
    private final List<String> tags = new ArrayList<>();

    public KingoitFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp is converted with the view's own display metrics, so the gap scales with density.
        spacing = dp(10);
    }

    /**
     * Applies to the tags built by the next showTag.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void showTag(List<String> values, final ItemClickListener listener) {
        removeAllViews();
        tags.clear();
        if (values != null) {
            tags.addAll(values);
        }
        // Captured so each click handler keeps the mode its tags were built with, even if
        // setDeleteMode is called later.
        final boolean removable = deleteMode;
        for (final String value : tags) {
            final TextView tag = createTag(value);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (removable) {
                        // Both the string and the view are removed, so the list reported next
                        // matches what is on screen.
                        tags.remove(value);
                        removeView(tag);
                    }
                    if (listener != null) {
                        // A copy is passed, so the listener can keep or change it without touching
                        // the layout's own list.
                        listener.onClick(value, new ArrayList<>(tags));
                    }
                }
            });
            addView(tag);
        }
    }

    private TextView createTag(String value) {
        TextView tag = new TextView(getContext());
        // The "×" is added only to the displayed text. The value reported on click stays the plain
        // string.
        tag.setText(deleteMode ? value + " ×" : value);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(0xFF333333);
        tag.setGravity(Gravity.CENTER);
        tag.setSingleLine(true);
        tag.setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF5F5F5);
        background.setStroke(dp(1), 0xFFDDDDDD);
        background.setCornerRadius(dp(14));
        tag.setBackground(background);
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every tag fits on one line. Otherwise the usable width excludes the
        // left and right padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the line already holds a tag, so a tag wider than the line sits
            // alone on its own line. For example, with maxWidth 300, spacing 20 and a line at 200,
            // a 90 px tag needs 310 and starts a new line.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap is added only between tags, never before the first tag on a line.
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line's height is added after the loop, because inside the loop only a wrap adds
        // a line's height.
        height += lineHeight;
        // resolveSize fits the wanted size to the parent's spec: an exact spec wins, and AT_MOST
        // caps the size.
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit, in the layout's own coordinates, inside its right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Uses the same rule as onMeasure. Here x already includes one gap after the previous
            // tag, so x + w > maxRight is the same test as lineWidth + spacing + w > maxWidth.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // Moves x past the tag and one gap, ready for the next tag.
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Converts dp to pixels with this view's display metrics, truncating the result.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
