/*
 * Small view helpers for ending a BGARefreshLayout's refresh and load-more states, reading the
 * screen width, and narrowing a TabLayout's indicator by giving each tab margins. Sizes in dp are
 * turned into pixels with the system display metrics.
 */
package com.example.tianheng.tianheng.util;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class Util {

    /** Ends both the pull-down refresh and the load-more of the list. */
    public static void endLoadList(BGARefreshLayout refreshLayout) {
        // A null layout is ignored.
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    /**
     * The width in pixels comes from the system resources, not from any window.
     */
    public static int getScreenW() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Gives every tab left and right margins (dp), which shortens the indicator under it. */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The TabLayout's first child is the strip holding the tab views. If it isn't a ViewGroup,
        // nothing changes.
        View strip = tabs.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        int left = dp(leftDip), right = dp(rightDip);
        ViewGroup group = (ViewGroup) strip;
        for (int i = 0; i < group.getChildCount(); i++) {
            View tab = group.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 shares the strip equally among the tabs, and the margins
            // come out of each tab's share. For example, 10 dp on each side at density 2 turns a
            // 120 px share into an 80 px tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    /**
     * The result is truncated to an int, so 5 dp at density 1.5 gives 7 px.
     */
    private static int dp(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }
}
