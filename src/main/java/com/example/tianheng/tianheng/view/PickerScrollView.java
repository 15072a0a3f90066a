/*
 * Two pieces of scroll state drive the wheel. currentSelected is the entry in the middle, and
 * moveLen is how far the wheel sits off its rest position. onTouchEvent updates both, and onDraw
 * reads them. onSizeChanged derives the row height and both text sizes from the view height, so
 * nothing is drawn or dragged before the first layout. setData and setSelected jump straight to an
 * entry without notifying anyone; only the end of a touch gesture calls the listener, through
 * performSelect.
 */
package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.example.tianheng.tianheng.model.PickerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the chosen entry's name is drawn large in the middle, its neighbours smaller and
 * fainter above and below. Dragging moves the wheel one entry per row height; on release the
 * middle entry is reported to the select listener.
 */
public class PickerScrollView extends View {

    /**
     * Called with the PickerBean itself, not its index, once a gesture ends.
     */
    public interface onSelectListener {
        void onSelect(PickerBean pickers);
    }

    /** Entries drawn above and below the middle one. */
    private static final int SIDE_ROWS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 200dp in pixels, used as the height whenever the parent does not fix the height exactly.
     */
    private final int defaultHeight;
    /**
     * Never null, because setData replaces null with an empty list.
     */
    private List<PickerBean> dataList = new ArrayList<>();
    /**
     * Index of the middle entry. The drag loops keep it inside the list, but it is 0 for an empty
     * list, where no entry exists.
     */
    private int currentSelected;
    private onSelectListener selectListener;
    private float maxTextSize;
    private float minTextSize;
    private float rowHeight;
    /**
     * Pixel offset of the whole wheel from rest. After each move it lies between -rowHeight/2 and
     * rowHeight/2, and release puts it back to 0.
     */
    private float moveLen;
    /**
     * Holds the y of the previous event, not only the down y, so each MOVE adds just its own step
     * to moveLen.
     */
    private float lastDownY;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
    }

    /**
     * Shows the entries and puts the middle one (index size / 2) in the middle; the listener is
     * not called.
     */
    public void setData(List<PickerBean> data) {
        dataList = data == null ? new ArrayList<PickerBean>() : data;
        // For example, 5 entries start at index 2 and 4 entries at index 2; an empty list gives 0,
        // which onDraw and performSelect treat as nothing to show.
        currentSelected = dataList.size() / 2;
        moveLen = 0;
        invalidate();
    }

    /**
     * Puts the entry at the index in the middle; the listener is not called.
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < dataList.size()) {
            currentSelected = selected;
            moveLen = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // An EXACTLY spec takes the parent's height; otherwise 200dp is used, capped by an AT_MOST
        // limit.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Five rows (two above, the middle, two below) share the height. For example, h = 500
        // gives rowHeight 100, maxTextSize 55 and minTextSize about 34.4.
        rowHeight = h / (2f * SIDE_ROWS + 1);
        maxTextSize = rowHeight * 0.55f;
        minTextSize = maxTextSize / 1.6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag once it starts
                    // on the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Consuming DOWN is what lets this view receive the MOVE and UP events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastDownY;
                lastDownY = event.getY();
                if (rowHeight > 0) {
                    // Dragging down brings earlier entries to the middle, up brings later ones.
                    while (moveLen > rowHeight / 2 && currentSelected > 0) {
                        currentSelected--;
                        moveLen -= rowHeight;
                    }
                    // For example, with rowHeight 100 and moveLen -130, the index rises by one and
                    // moveLen becomes -30. The loop stops at the last entry.
                    while (moveLen < -rowHeight / 2 && currentSelected < dataList.size() - 1) {
                        currentSelected++;
                        moveLen += rowHeight;
                    }
                    // At either end of the list the loops stop early, and this clamp keeps the
                    // wheel from sliding more than half a row past the first or last entry.
                    moveLen = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, moveLen));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to rest with no animation; whatever entry is in the middle at this
                // moment is the one reported.
                moveLen = 0;
                invalidate();
                // Runs on CANCEL as well, so an interrupted drag still reports the entry it
                // stopped on.
                performSelect();
                return true;
            default:
                return true;
        }
    }

    private void performSelect() {
        // The bounds check covers an empty list, where currentSelected is 0 but there is no entry
        // to report.
        if (selectListener != null && currentSelected >= 0 && currentSelected < dataList.size()) {
            selectListener.onSelect(dataList.get(currentSelected));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // rowHeight stays 0 until onSizeChanged, and the divisions below need it positive.
        if (dataList.isEmpty() || rowHeight <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int offset = -SIDE_ROWS; offset <= SIDE_ROWS; offset++) {
            int index = currentSelected + offset;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            // The row's slot is offset times rowHeight from the centre, shifted by the drag so
            // every row follows the finger.
            float y = centerY + offset * rowHeight + moveLen;
            // 0 in the middle, 1 one row or more away.
            float away = Math.min(1f, Math.abs(y - centerY) / rowHeight);
            // Text shrinks linearly with distance. For example, with sizes 55 and 34.4, a row half
            // a row from the centre is drawn at about 44.7.
            paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * away);
            // setColor also resets the alpha, so the fading alpha has to be set after it.
            paint.setColor(offset == 0 ? 0xFF333333 : 0xFF999999);
            // Alpha falls from 255 at the centre to 120 at two rows away or more; one row away
            // gives 255 - 67.5, about 187.
            paint.setAlpha((int) (255 - 135 * Math.min(1f, Math.abs(y - centerY) / (rowHeight * SIDE_ROWS))));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical middle on y.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            String name = dataList.get(index).getPickerName();
            canvas.drawText(name == null ? "" : name, centerX, baseline, paint);
        }
    }
}
