/*
 * setStarMark is the only place the mark changes. It clamps the mark to 0..5 and redraws only on a
 * real change, and the touch handler also goes through it. onMeasure asks for five 18dp stars with
 * 6dp gaps plus padding. onDraw places the stars on that same stride and paints each one twice: in
 * the empty colour across the whole star, then in the full colour clipped to the filled share of
 * its width.
 */
package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a mark from 0 to 5 (fractions fill part of a star). Touching or
 * dragging over the stars sets the mark to whole stars: the star under the finger and those before
 * it.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;
    private static final int FULL_COLOR = 0xFFFFB400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starSpacing;
    private float starMark;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = dp(18);
        starSpacing = dp(6);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the mark, kept between 0 and 5.
     */
    public void setStarMark(float mark) {
        // For example, 7 becomes 5 and -1 becomes 0.
        float value = Math.max(0f, Math.min(STAR_COUNT, mark));
        if (value != starMark) {
            starMark = value;
            invalidate();
        }
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, a star is 36px and a gap 12px, so the width is 5*36 + 4*12 = 228 plus
        // padding; resolveSize may shrink it.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over a sideways drag across the stars.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each star owns its own width plus the gap after it. At density 2 the stride is
                // 48, so x = 45 (in the gap) gives 1 and x = 50 gives 2; anything past five
                // strides is clamped to 5 by setStarMark.
                int stars = (int) Math.ceil(x / (starSize + starSpacing));
                // The touch handler never sets 0: touching left of the first star, where x is 0 or
                // less, still gives one star.
                setStarMark(Math.max(1, stars));
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row vertically when the content area is taller than a star; it pins the row
        // to the top padding when it is shorter.
        float top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, top);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // For example, mark 3.5 fills stars 0 to 2 fully, star 3 half, and gives star 4 a
            // negative share, which is skipped.
            float filled = Math.min(1f, starMark - i);
            if (filled > 0) {
                canvas.save();
                // Clips to the left share of the star's square; the restore removes the clip
                // before the next star is drawn.
                canvas.clipRect(left, top, left + starSize * filled, top + starSize);
                paint.setColor(FULL_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /** Five-pointed star inside the square at (left, top) of starSize. */
    private void buildStar(float left, float top) {
        starPath.reset();
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        float inner = r * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points, starting at the top (π/2) and stepping 36°. Even k are the outer tips at
            // r, odd k the inner corners at 0.4 r.
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? r : inner;
            float px = cx + (float) (radius * Math.cos(angle));
            // The sine is subtracted because canvas y grows downward.
            float py = cy - (float) (radius * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
