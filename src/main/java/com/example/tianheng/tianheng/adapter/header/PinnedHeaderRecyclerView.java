/*
 * Lets taps on the pinned header drawn by a HeaderDecoration reach a listener, while keeping
 * normal RecyclerView scrolling. A down inside the header rect is intercepted and claimed. A later
 * up inside the rect fires onHeaderClick with the header's adapter position. Moving out of the
 * rect turns the gesture into a scroll by replaying it as cancel plus down. Without a listener,
 * decoration, rect or header position, events fall through to RecyclerView handling. headerPressed
 * carries the press across the events of one gesture.
 */
package com.example.tianheng.tianheng.adapter.header;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PinnedHeaderRecyclerView extends RecyclerView {

    public interface OnPinnedHeaderClickListener {
        void onHeaderClick(int position);
    }

    /**
     * Set by a down inside the header, read by move and up, and cleared on up, cancel and each new
     * down.
     */
    private boolean headerPressed;
    private OnPinnedHeaderClickListener clickListener;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With no listener set, the header gets no touch handling at all.
        if (clickListener == null) {
            return super.onInterceptTouchEvent(event);
        }
        HeaderDecoration decoration = getPinnedHeaderDecoration();
        if (decoration == null) {
            return super.onInterceptTouchEvent(event);
        }
        Rect rect = decoration.getHeaderRect();
        int position = decoration.getHeaderPosition();
        // rect and position are unavailable until the decoration has drawn a header, and again
        // when it finds none.
        if (rect == null || position == NO_POSITION) {
            return super.onInterceptTouchEvent(event);
        }
        // Returning true on this down takes the gesture from the children; the same down is then
        // delivered to onTouchEvent, which records the press.
        if (event.getAction() == MotionEvent.ACTION_DOWN && rect.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        HeaderDecoration decoration = getPinnedHeaderDecoration();
        if (decoration == null) {
            return super.onTouchEvent(event);
        }
        Rect rect = decoration.getHeaderRect();
        int position = decoration.getHeaderPosition();
        if (rect == null || position == NO_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                headerPressed = false;
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    headerPressed = true;
                    return true;
                }
                break;
            // Cancel only clears the press; a click fires only on an up inside the header.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float x = event.getX();
                float y = event.getY();
                // Only an up counts as a click: a cancel, or an up outside the current header
                // rect, ends the press without calling the listener.
                if (event.getAction() == MotionEvent.ACTION_UP && headerPressed && rect.contains((int) x, (int) y)) {
                    clickListener.onHeaderClick(position);
                    headerPressed = false;
                    return true;
                }
                headerPressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are only special after a press that began inside the header; otherwise
                // they scroll the list as usual.
                if (headerPressed) {
                    if (!rect.contains((int) event.getX(), (int) event.getY())) {
                        // 结束按键，开始滑动
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancelEvent);
                        cancelEvent.recycle();

                        MotionEvent downEvent = MotionEvent.obtain(event);
                        downEvent.setAction(MotionEvent.ACTION_DOWN);
                        // The obtained events are recycled once dispatched.
                        boolean handled = super.dispatchTouchEvent(downEvent);
                        downEvent.recycle();
                        return handled;
                    } else {
                        // Moving within the header keeps the press alive and consumes the event so
                        // the list does not scroll.
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public HeaderDecoration getPinnedHeaderDecoration() {
        // Scans decorations in order until the first HeaderDecoration, returning null when none
        // is found.
        for (int i = 0; i < getItemDecorationCount(); i++) {
            RecyclerView.ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof HeaderDecoration) {
                return (HeaderDecoration) decoration;
            }
            // The scan stops early and returns null when a slot holds no decoration.
            if (decoration == null) {
                return null;
            }
        }
        return null;
    }
}
