package com.example.tianheng.tianheng.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The map marker of one track point: its label (the point's number) in white on a round blue
 * badge. Built in code and turned into the marker icon.
 */
@SuppressLint("AppCompatCustomView")
public class MarkTrackView extends TextView {

    public MarkTrackView(Context context, String label) {
        super(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        setText(label);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setMinWidth(size);
        setMinHeight(size);
        int padding = size / 6;
        setPadding(padding, 0, padding, 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFF3F8CFF);
        badge.setStroke(Math.max(1, size / 12), Color.WHITE);
        badge.setCornerRadius(size / 2f);
        setBackground(badge);
    }
}
