/*
 * Exercises the shared widgets under Robolectric: StatefulLayout switching between its content, an
 * empty text and two offline bars; the pull-to-refresh list giving one callback at a time as its
 * mode allows; PinyinComparator's ordering; and the two star bars' clamping and touch handling.
 * Each test builds its views on the application context and drives them through their public calls
 * or real MotionEvents, using the pull helper for drags. visibleText reads back what a layout is
 * showing by scanning its direct children.
 */
package com.example.tianheng.tianheng.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.model.SortModel;
import com.example.tianheng.tianheng.view.PinyinComparator;
import com.example.tianheng.tianheng.view.PullToRefreshBase;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.view.StarBar;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.example.tianheng.tianheng.view.starFocusableBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The shared views the jobs rest on: state switching, paging callbacks, contact order, star marks. */
public class ViewRulesTest extends AppTestSupport {
    /**
     * The Robolectric application context; every view in these tests is built on it with no
     * attribute set.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void statefulLayoutSwitchesBetweenContentEmptyAndOffline() {
        StatefulLayout layout = new StatefulLayout(context, null);
        View content = new View(context);
        layout.addView(content);
        // Showing the empty state hides the added child and puts the given text in a visible
        // TextView child of the layout.
        layout.showEmpty("暂无评价");
        assertEquals(View.GONE, content.getVisibility());
        assertNotNull(visibleText(layout, "暂无评价"));

        List<String> taps = new ArrayList<>();
        // The top offline tip leaves the content visible and takes the place of the empty text, so
        // both checks below rely on this order.
        layout.showOfflineForTop(0, v -> taps.add("tips"));
        assertEquals(View.VISIBLE, content.getVisibility());
        assertNull(visibleText(layout, "暂无评价"));
        visibleText(layout, "当前网络不可用,请检查网络设置").performClick();
        // Full-screen offline hides the content again; its retry text carries the second listener.
        layout.showOffline(v -> taps.add("retry"));
        assertEquals(View.GONE, content.getVisibility());
        visibleText(layout, "网络不可用,点击重试").performClick();
        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertNull(visibleText(layout, "网络不可用,点击重试"));
        // Each click listener fired exactly once, in the order its bar was clicked.
        assertEquals(Arrays.asList("tips", "retry"), taps);
    }

    @Test
    public void pullsStartOneRefreshOrLoadAtATimeAsTheModeAllows() {
        PullToRefreshRecyclerView list = new PullToRefreshRecyclerView(context, null);
        List<String> calls = new ArrayList<>();
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                calls.add("up");
            }
        });
        // Positive distances drag downward and negative ones upward; in the default mode only the
        // downward pull from the start reaches the listener and records "down".
        pull(list, 400);  // default mode: pull from start only
        pull(list, -400);
        // Ignored because the first refresh has not been completed yet.
        pull(list, 400);  // refresh still running
        list.onRefreshComplete();
        list.setMode(PullToRefreshBase.Mode.BOTH);
        // With BOTH allowed, the upward pull now starts a load and records "up".
        pull(list, -400);
        list.onRefreshComplete();
        // A 40 px drag stays below the refresh threshold, so nothing is added after "up".
        pull(list, 40);   // too short to refresh
        assertEquals(Arrays.asList("down", "up"), calls);
    }

    @Test
    public void contactsSortByLetterWithOthersLast() {
        List<SortModel> list = new ArrayList<>();
        for (String letter : new String[]{"Z", "#", "a", null, "B"}) {
            SortModel m = new SortModel();
            m.setLetters(letter);
            list.add(m);
        }
        // Letters compare without regard to case, so "a" goes before "B"; "#" follows every letter
        // and the null letter goes last.
        Collections.sort(list, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (SortModel m : list) {
            // String.valueOf turns the null letter into "null", which the expected list matches.
            order.add(String.valueOf(m.getLetters()));
        }
        assertEquals(Arrays.asList("a", "B", "Z", "#", "null"), order);
    }

    @Test
    public void starBarsKeepMarksInRangeAndOnlyTheInputBarTakesTouches() {
        StarBar input = new StarBar(context, null);
        // Marks above five are clamped to 5.
        input.setStarMark(7);
        assertEquals(5f, input.getStarMark(), 0);
        input.setStarMark(3.5f);
        assertEquals(3.5f, input.getStarMark(), 0);
        // One star slot is 24 dp; a touch at 1.5 slots lands in the second star and sets the mark
        // to 2, a whole star.
        float star = input.getResources().getDisplayMetrics().density * 24; // star plus spacing
        input.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, star * 1.5f, 5, 0));
        assertEquals(2f, input.getStarMark(), 0);
        // A touch at the very start gives one star, not zero.
        input.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 5, 0));
        assertEquals(1f, input.getStarMark(), 0);

        starFocusableBar shown = new starFocusableBar(context, null);
        shown.setStarMark(4.5f);
        // The display-only bar takes no touch, so its half-star mark stays.
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 5, 0));
        assertEquals(4.5f, shown.getStarMark(), 0);
    }

    /**
     * Simulates a vertical drag from y = 500: down, moves at half and full distance 10 ms apart,
     * then up at the end point, all through dispatchTouchEvent as the window would send them.
     */
    private static void pull(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 500 + distance / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 500 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 500 + distance, 0));
    }

    /**
     * Returns the first direct child that is a visible TextView showing exactly this text, or
     * null; nested views are not searched, so a null result means no visible bar shows it.
     */
    private static View visibleText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }
}
