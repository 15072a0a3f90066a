/*
 * Text view that draws its own text as a repeated pink watermark, in staggered rows of copies
 * tilted 45 degrees across the whole view. onLayout derives the span to tile from the view size
 * and onDraw reads it, so drawing depends on a layout pass having run first. onDraw never calls
 * the superclass, so the normal text rendering is replaced.
 */
package com.example.tianheng.tianheng.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class WaterMarkText extends AppCompatTextView {
    private float stepX;
    private float stepY;

    public WaterMarkText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        float radius = (float) Math.sqrt(width * width + height * height) / 2;

        // For 300x400 the radius is sqrt(90000 + 160000) / 2 = 250 and asin(150 / 250) is about
        // 36.87 degrees, so alpha is about 8.13 degrees and both steps come to about 2 * 250 *
        // 0.990 = 495.
        float alpha = (float) (Math.toRadians(45) - Math.asin(width / 2.0F / radius));
        stepX = (float) (radius * Math.cos(alpha) * 2);
        stepY = (float) (radius * Math.cos(alpha) * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(Color.parseColor("#F36794"));

        canvas.rotate(-45, getWidth() / 2, getHeight() / 2);

        float textSize = paint.getTextSize();
        String text = getText().toString();

        float textWidth = Layout.getDesiredWidth(text, paint);
        if (textWidth <= 0) {
            return;
        }
        // The x step textWidth + offset works out to min(width / 2, 1.5 * textWidth); copies
        // overlap once the text is wider than half the view.
        float offset = Math.min(getWidth() / 2.0F - textWidth, textWidth / 2);

        // Starting a step before the edge lets the tilted rows reach the corners: for 300x400, y
        // runs from -95 to 590 and x from -195 to 690.
        int startY = (int) (getHeight() - stepY);
        int startX = (int) (getWidth() - stepX);

        float textOffset = textWidth;
        for (int y = startY; y < stepY - startY; y = (int) (y + 4f * textSize)) {
            // Flipping the sign each row shifts alternate rows by plus or minus textWidth,
            // staggering the pattern.
            textOffset *= -1;
            for (int x = startX; x < stepX - startX; x = (int) (x + (textWidth + offset))) {
                canvas.drawText(text, x + textOffset, y, paint);
            }
        }
    }
}
