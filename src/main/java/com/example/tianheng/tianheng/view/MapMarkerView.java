/*
 * Draws a round marker: a white circle with a profile bitmap inset in it, plus an optional voice
 * overlay image. The size is fixed at construction from the bitmap's height plus padding, and
 * onMeasure forces a square of that size. Only the bitmap constructor sets a bitmap; the XML
 * constructors leave height at 0.
 */
package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.example.tianheng.tianheng.R;

public class MapMarkerView extends View {

    private Paint paintBackground;
    private Paint paintProfile;
    private Paint paintVoice;
    private Bitmap bitmapProfile;
    private Bitmap voiceBitmap;
    private static final int PADDING = 6;
    private int padding;
    private boolean isVoice;
    /**
     * Side of the square view in pixels: bitmap height plus padding, or 0 without a bitmap.
     */
    private int height;

    public MapMarkerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapMarkerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MapMarkerView(Context context, Bitmap bitmap, boolean isVoice) {
        super(context);
        this.bitmapProfile = bitmap;
        this.isVoice = isVoice;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the parent allowed with a height-by-height square.
        setMeasuredDimension(height, height);
    }

    private void init() {
        paintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBackground.setColor(Color.WHITE);
        paintProfile = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintVoice = new Paint(Paint.ANTI_ALIAS_FLAG);
        voiceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.voice_overlay);
        // 6dp in pixels, split evenly around the bitmap.
        padding = dip2px(PADDING);
        if (bitmapProfile != null) {
            height = bitmapProfile.getHeight() + padding;
            int width = bitmapProfile.getWidth();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmapProfile != null) {
            // Example: a 100px bitmap at density 2 gives padding 12 and height 112, so the circle
            // is centered at (56,56) with radius 56 and the bitmap is drawn at (6,6).
            canvas.drawCircle(height / 2, height / 2, height / 2, paintBackground);
            canvas.drawBitmap(bitmapProfile, padding / 2, padding / 2, paintProfile);
            if (isVoice) {
                // The overlay starts at the horizontal center, padding pixels from the top.
                canvas.drawBitmap(voiceBitmap, height / 2, padding, paintVoice);
                canvas.scale(2, 2);
            }
        }
    }


    public int dip2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 6dp at density 2.75 gives 16.5
        // + 0.5, so 17.
        return (int) (dp * density + 0.5f);
    }
}
