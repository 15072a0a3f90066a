package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a screen's content children and lays a state view over them: the content itself, an empty
 * view (default or given text), a full offline view with retry, or an offline banner on top of the
 * content. The state views are built here in code; every other child is content.
 */
public class StatefulLayout extends FrameLayout {

    private static final String EMPTY_TEXT = "暂无数据";
    private static final String OFFLINE_TEXT = "网络不可用,点击重试";
    private static final String OFFLINE_TOP_TEXT = "当前网络不可用,请检查网络设置";

    /** Full-size view for the empty and offline states, white over the content. */
    private TextView stateView;
    /** Banner at the top used by showOfflineForTop; the content stays visible under it. */
    private TextView topBanner;

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the state views and shows every content child.
     */
    public void showContent() {
        hideStateViews();
        showOrHideContent(true);
    }

    public void showEmpty() {
        showEmpty(EMPTY_TEXT);
    }

    /**
     * Shows the empty view with the given text (the default text when it is null or empty) and
     * hides the content; showOrHideContent can show the content again under it.
     */
    public void showEmpty(String message) {
        hideStateViews();
        TextView view = getStateView();
        view.setText(message == null || message.length() == 0 ? EMPTY_TEXT : message);
        view.setOnClickListener(null);
        view.setClickable(true);
        view.setVisibility(VISIBLE);
        showOrHideContent(false);
    }

    /**
     * Shows (true) or hides (false) the content children; the state views are left as they are.
     */
    public void showOrHideContent(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView && child != topBanner) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Shows the full offline view over hidden content; a tap on it goes to the listener (retry).
     */
    public void showOffline(OnClickListener listener) {
        hideStateViews();
        TextView view = getStateView();
        view.setText(OFFLINE_TEXT);
        view.setOnClickListener(listener);
        view.setVisibility(VISIBLE);
        showOrHideContent(false);
    }

    /**
     * Shows the offline banner on top of the visible content; message is a string resource id,
     * 0 for the default text. A tap on the banner goes to the listener.
     */
    public void showOfflineForTop(int message, OnClickListener listener) {
        hideStateViews();
        TextView banner = getTopBanner();
        banner.setText(message == 0 ? OFFLINE_TOP_TEXT : getContext().getString(message));
        banner.setOnClickListener(listener);
        banner.setVisibility(VISIBLE);
        showOrHideContent(true);
    }

    private void hideStateViews() {
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
        if (topBanner != null) {
            topBanner.setVisibility(GONE);
        }
    }

    private TextView getStateView() {
        if (stateView == null) {
            stateView = new TextView(getContext());
            stateView.setGravity(Gravity.CENTER);
            stateView.setBackgroundColor(Color.WHITE);
            stateView.setTextColor(0xFF999999);
            stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = dp(16);
            stateView.setPadding(padding, padding * 2, padding, padding * 2);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        stateView.bringToFront();
        return stateView;
    }

    private TextView getTopBanner() {
        if (topBanner == null) {
            topBanner = new TextView(getContext());
            topBanner.setGravity(Gravity.CENTER_VERTICAL);
            topBanner.setBackgroundColor(0xFFFFF1D6);
            topBanner.setTextColor(0xFFFF6F00);
            topBanner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            topBanner.setPadding(dp(16), dp(10), dp(16), dp(10));
            addView(topBanner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        topBanner.bringToFront();
        return topBanner;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
