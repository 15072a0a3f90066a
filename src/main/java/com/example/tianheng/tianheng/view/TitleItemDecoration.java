package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.example.tianheng.tianheng.model.SortModel;

import java.util.List;

/**
 * Draws a letter title above the first row of each letter group of a list sorted by letters (the
 * same list the adapter shows).
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final List<SortModel> data;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int textLeft;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        this.data = data;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        textLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        backgroundPaint.setColor(0xFFF2F2F2);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /** The upper-case first letter of the row's letters, "#" when it has none. */
    private String titleAt(int position) {
        String letters = data.get(position).getLetters();
        return letters == null || letters.isEmpty() ? "#" : letters.substring(0, 1).toUpperCase();
    }

    private boolean startsGroup(int position) {
        if (position < 0 || data == null || position >= data.size()) {
            return false;
        }
        return position == 0 || !titleAt(position).equals(titleAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsGroup(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - titleHeight;
            c.drawRect(left, top, right, bottom, backgroundPaint);
            float baseline = top + titleHeight / 2f - (fm.ascent + fm.descent) / 2;
            c.drawText(titleAt(position), left + textLeft, baseline, textPaint);
        }
    }
}
