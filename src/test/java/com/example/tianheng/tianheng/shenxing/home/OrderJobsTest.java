package com.example.tianheng.tianheng.shenxing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupWindow;

import backend.Store;

public class OrderJobsTest extends HomeTestSupport {

    private static MainActivity toOrders(MainActivity main) {
        main.findViewById(R.id.tiv_order).performClick();
        settle();
        return main;
    }

    @Test
    public void myOrdersListByStatusAndKeyword() {
        Store.User me = newShipper();
        Store.Order going = seedOrder(me, 2);
        Store.Order done = seedOrder(me, 4);
        Store.Order cancelled = seedOrder(me, 5);
        MainActivity main = toOrders(openMain(me));

        RecyclerView list = orderList(main, false);
        View row = row(list, going.orderId);
        assertEquals("进行中", ((TextView) row.findViewById(R.id.state)).getText().toString());
        assertEquals("北京朝阳", ((TextView) row.findViewById(R.id.fromAddress)).getText().toString());
        assertEquals("王建国", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertFalse(shownOrders(list).contains(done.orderId));

        orderTabs(main, false).getTabAt(1).select();
        settle();
        RecyclerView finished = orderList(main, false);
        row(finished, done.orderId);
        assertFalse(shownOrders(finished).contains(cancelled.orderId));

        ((EditText) main.findViewById(R.id.et_search_title)).setText("没有这个");
        waitFor(() -> finished.getChildCount() == 0);
    }
}
