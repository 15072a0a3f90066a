/*
 * Everything turns on one state field. It is either reset, a pull being dragged down or up, or a
 * refresh or load in progress. onInterceptTouchEvent takes the gesture from the child once
 * startPullIfReady sees a move past the touch slop at the matching edge of the list. onTouchEvent
 * then resizes the header or footer as the finger moves, and on release either starts the work or
 * folds them away. The header and footer stay in the layout and are shown only by changing their
 * layout height. Subclasses supply the scrolling child and the two edge tests.
 */
package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical container around one scrolling view (the refreshable view) with a header and a footer
 * built in code. Pulling down at the top past the threshold and letting go starts a refresh
 * (onPullDownToRefresh); pulling up at the end, or the subclass reporting that the list was
 * scrolled to its end, starts loading more (onPullUpToRefresh). Either stays on until
 * onRefreshComplete, and no other pull starts meanwhile.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * DISABLED also makes onTouchEvent refuse the down event when no child took it.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullDown() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullUp() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Only one state holds at a time. startPullIfReady needs STATE_RESET, so no pull starts while
     * a refresh or load runs.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING_DOWN = 1;
    private static final int STATE_PULLING_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING_MORE = 4;
    /** The header and footer follow the finger at half its distance. */
    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    /**
     * 56dp in pixels. An indicator must reach this height for a release to start the work, and it
     * is held at this height while the work runs.
     */
    private final int threshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private int state = STATE_RESET;
    private float initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = dp(56);

        headerView = createIndicator(context);
        // A height of 0 hides the header; the refreshable view's weight of 1 gives it all the
        // space the indicators do not use.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // createRefreshableView runs here, inside the base constructor, before the subclass's own
        // field initialisers and constructor body run.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footerView = createIndicator(context);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first rows, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last rows, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        // A null mode is treated as DISABLED.
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Ends the running refresh or load and folds the header and footer away.
     */
    public void onRefreshComplete() {
        // Works from any state, including a pull still being dragged: the state returns to reset
        // and both indicators fold to 0.
        state = STATE_RESET;
        setIndicatorHeight(headerView, 0);
        setIndicatorHeight(footerView, 0);
    }

    /**
     * Called by the subclass when the user scrolled the list to its end: starts loading more when
     * the mode allows pulling up and nothing runs yet.
     */
    protected void onEndReached() {
        // Only starts from reset, so repeated scroll callbacks at the end start one load until
        // onRefreshComplete ends it.
        if (state == STATE_RESET && mode.canPullUp()) {
            startLoadingMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                // A new touch drops a pull left over from a gesture whose UP never arrived here,
                // but does not stop a refresh or load in progress.
                if (state == STATE_PULLING_DOWN || state == STATE_PULLING_UP) {
                    state = STATE_RESET;
                }
                // Never takes the DOWN, so the child still sees taps and ordinary scrolls.
                return false;
            case MotionEvent.ACTION_MOVE:
                // True once a pull starts; from then on the remaining events of the gesture go to
                // onTouchEvent.
                return startPullIfReady(ev.getY() - initialY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                // DOWN only gets here when no child consumed it. Returning true keeps the gesture
                // here so a pull can still start.
                return mode != Mode.DISABLED;
            case MotionEvent.ACTION_MOVE:
                float distance = ev.getY() - initialY;
                if (state == STATE_RESET) {
                    // Covers gestures that came straight here, where the intercept never ran its
                    // check.
                    startPullIfReady(distance);
                }
                if (state == STATE_PULLING_DOWN) {
                    // The header grows at half the finger's distance. For example, with threshold
                    // 168px (56dp at density 3), the finger has to travel at least 336px.
                    int height = (int) Math.max(0, distance / FRICTION);
                    setIndicatorHeight(headerView, height);
                    headerView.setText(height >= threshold ? "松开刷新" : "下拉刷新");
                    return true;
                }
                if (state == STATE_PULLING_UP) {
                    // An upward move makes distance negative, so it is negated to give the footer
                    // height.
                    int height = (int) Math.max(0, -distance / FRICTION);
                    setIndicatorHeight(footerView, height);
                    footerView.setText(height >= threshold ? "松开加载更多" : "上拉加载更多");
                    return true;
                }
                return mode != Mode.DISABLED;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULLING_DOWN) {
                    if (headerView.getLayoutParams().height >= threshold
                            && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        // A short pull folds away and returns to reset.
                        onRefreshComplete();
                    }
                    return true;
                }
                if (state == STATE_PULLING_UP) {
                    if (footerView.getLayoutParams().height >= threshold
                            && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadingMore();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean startPullIfReady(float distance) {
        // During a pull this keeps answering true so the intercept keeps the gesture; while
        // refreshing, loading, or within the slop it answers false.
        if (state != STATE_RESET || Math.abs(distance) <= touchSlop) {
            return state == STATE_PULLING_DOWN || state == STATE_PULLING_UP;
        }
        // Down needs the mode to allow it and the list at its top; up below needs the list at its
        // end.
        if (distance > 0 && mode.canPullDown() && isReadyForPullStart()) {
            state = STATE_PULLING_DOWN;
            return true;
        }
        if (distance < 0 && mode.canPullUp() && isReadyForPullEnd()) {
            state = STATE_PULLING_UP;
            return true;
        }
        return false;
    }

    private void startRefreshing() {
        state = STATE_REFRESHING;
        // The header stays at threshold height, showing the running text, until onRefreshComplete.
        setIndicatorHeight(headerView, threshold);
        headerView.setText("正在刷新...");
        if (onRefreshListener != null) {
            onRefreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoadingMore() {
        state = STATE_LOADING_MORE;
        setIndicatorHeight(footerView, threshold);
        footerView.setText("正在加载...");
        if (onRefreshListener != null) {
            onRefreshListener.onPullUpToRefresh(this);
        }
    }

    private TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }

    private void setIndicatorHeight(TextView view, int height) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // Skips setLayoutParams when the height is unchanged, avoiding a relayout on every MOVE.
        if (params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
