/*
 * Tests the message centre. Messages are written into the backend store per user and type; as the
 * assertions pair them, type 0 is system, 1 is order and 5 is friend. The hub screen must show the
 * newest message of each type, and each list screen only its own type. Lists are read through the
 * shared texts, withText and rowOf helpers, which lay the list out before reading. Each step waits
 * for the started activity or the loaded text, since data arrives asynchronously.
 */
package com.example.tianheng.tianheng.shenxing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;

import org.junit.Test;

import backend.Store;

/** The message centre and its lists. */
public class MessageJobsTest extends FleetTestSupport {

    /**
     * Reads a TextView's current text from the hub.
     */
    private static String text(SystemMessageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void messageCentreShowsTheNewestOfEachTypeAndOpensAWaybill() {
        Store.User u = loggedInUser();
        // Messages are stored in call order under the store lock; of the two system messages, the
        // later one is what the hub must show.
        synchronized (backend.store()) {
            backend.store().message(u, 0, "系统升级通知", null);
            backend.store().message(u, 0, "新版本已上线", null);
            backend.store().message(u, 1, "运单SX1001已发布,等待司机接单", "SX1001");
            backend.store().message(u, 5, "老王已成为您的好友", null);
        }
        // Main is started with an empty intent and relies on the login that loggedInUser stored.
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tv_message);
        SystemMessageActivity hub = start(SystemMessageActivity.class, waitForStarted(main));
        waitFor(() -> !text(hub, R.id.tv_content_system_message).isEmpty());
        assertEquals("新版本已上线", text(hub, R.id.tv_content_system_message));
        assertEquals("运单SX1001已发布,等待司机接单", text(hub, R.id.tv_content_order_message));
        assertEquals("老王已成为您的好友", text(hub, R.id.tv_content_friend_message));

        tap(hub.findViewById(R.id.orderRel));
        Intent next = waitForStarted(hub);
        // The order row passes type 1, the same type the order message was stored with.
        assertEquals(1, next.getIntExtra("messageType", -1));
        MessageListActivity orders = start(MessageListActivity.class, next);
        View list = orders.findViewById(R.id.recyclerview_system);
        // texts lays the list out at a fixed phone size first, so rows exist even before a real
        // layout pass.
        waitFor(() -> texts(list).contains("运单SX1001已发布,等待司机接单"));
        assertFalse(texts(list).contains("老王已成为您的好友"));
        assertEquals(View.GONE, orders.findViewById(R.id.noMessLinear).getVisibility());
        // rowOf climbs from the text view to the list's direct child, which carries the click. The
        // message's attached id then becomes the orderId extra of the waybill detail.
        rowOf(withText(list, "运单SX1001已发布,等待司机接单"), (RecyclerView) list).performClick();
        Intent detail = waitForStarted(orders);
        assertEquals(TransDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SX1001", detail.getStringExtra("orderId"));
    }

    @Test
    public void systemListShowsAllSystemMessagesNewestFirst() {
        Store.User u = loggedInUser();
        synchronized (backend.store()) {
            backend.store().message(u, 0, "系统升级通知", null);
            backend.store().message(u, 0, "新版本已上线", null);
            backend.store().message(u, 5, "老王已成为您的好友", null);
        }
        // The hub also works when opened on its own from the stored login; settle lets its summary
        // load before the tap.
        SystemMessageActivity hub = start(SystemMessageActivity.class, new Intent());
        settle();
        tap(hub.findViewById(R.id.systemRel));
        MessageListActivity system = start(MessageListActivity.class, waitForStarted(hub));
        View list = system.findViewById(R.id.recyclerview_system);
        waitFor(() -> texts(list).contains("系统升级通知"));
        // The system list is ordered newest first, so the message stored second must come before
        // the first.
        assertTrue(texts(list).indexOf("新版本已上线") < texts(list).indexOf("系统升级通知"));
        assertFalse(texts(list).contains("老王已成为您的好友"));
        assertEquals("系统消息", ((TextView) system.findViewById(R.id.title)).getText().toString());
    }
}
