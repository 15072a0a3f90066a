/*
 * Covers the shipper's order tab: the mine list by status tab and keyword, reloads after a bus
 * event, the company list of colleagues' orders, cancelling, confirming receipt, the QR code popup
 * and the waybill detail. Tests seed orders with seedOrder at status 2, 4 or 5, which the lists
 * show as ongoing, finished and cancelled. Each test then opens Main, switches to the order tab
 * and reaches rows through orderList and row, which wait for asynchronous loads. seedOrder returns
 * the same object it puts into the store, so tests read status and cancelReason from it directly
 * after an action.
 */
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

    /**
     * The tab switch is settled before returning, so the order fragments exist when orderList
     * looks for them.
     */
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
        // An order in status 2 shows as ongoing, with its loading province and district and the
        // taking driver's name.
        View row = row(list, going.orderId);
        assertEquals("进行中", ((TextView) row.findViewById(R.id.state)).getText().toString());
        assertEquals("北京朝阳", ((TextView) row.findViewById(R.id.fromAddress)).getText().toString());
        assertEquals("王建国", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The first tab lists only ongoing orders, so the finished one must be absent.
        assertFalse(shownOrders(list).contains(done.orderId));

        orderTabs(main, false).getTabAt(1).select();
        settle();
        // Fetched again because orderList follows the selected tab; the earlier list belongs to
        // the first page.
        RecyclerView finished = orderList(main, false);
        row(finished, done.orderId);
        assertFalse(shownOrders(finished).contains(cancelled.orderId));

        // The empty-state view sits in the page two levels above the RecyclerView. A keyword
        // matching nothing must show it with no rows. The goods name, unique through its order id,
        // brings the row back.
        View noOrders = ((View) finished.getParent().getParent()).findViewById(R.id.noMessLinear);
        ((EditText) main.findViewById(R.id.et_search_title)).setText("没有这个");
        waitFor(() -> noOrders.getVisibility() == View.VISIBLE);
        assertEquals(0, finished.getChildCount());
        ((EditText) main.findViewById(R.id.et_search_title)).setText(done.goodsname);
        row(finished, done.orderId);
    }

    @Test
    public void aReloadEventKeepsEachTabOnItsStatus() {
        Store.User me = newShipper();
        Store.Order done = seedOrder(me, 4);
        Store.Order cancelled = seedOrder(me, 5);
        MainActivity main = toOrders(openMain(me));
        // Tab 2 is the cancelled page, where rows hide the phone button.
        orderTabs(main, false).getTabAt(2).select();
        RecyclerView cancelledList = orderList(main, false);
        assertEquals(View.GONE, row(cancelledList, cancelled.orderId).findViewById(R.id.phone).getVisibility());
        orderTabs(main, false).getTabAt(1).select();
        row(orderList(main, false), done.orderId);

        // e.g. a receipt confirmed elsewhere: every page reloads, the 已取消 page (next to 已完成) too
        com.example.tianheng.tianheng.util.EventBusUtil.postEvent(new com.example.tianheng.tianheng.util.EventBean<>(1123));
        // Several settle rounds give the reloads of every page time to complete after the event.
        for (int i = 0; i < 5; i++) {
            settle();
        }
        // After reloading while another tab is selected, the cancelled page must still list only
        // the cancelled order, not the finished one.
        assertEquals("运单编号" + cancelled.orderId + ";", shownOrders(cancelledList));
    }

    @Test
    public void companyOrdersShowTheColleaguesOrders() {
        Store.User me = newShipper();
        Store.User colleague = newShipper();
        // Both shippers are joined to one new company by setting companyid on the store's user
        // objects under the lock.
        synchronized (backend.store()) {
            Store.Company c = new Store.Company();
            c.companyname = "天恒物流";
            c.companyId = backend.store().next("company");
            backend.store().companies.put(c.companyId, c);
            me.companyid = c.companyId;
            colleague.companyid = c.companyId;
        }
        Store.Order theirs = seedOrder(colleague, 2);
        MainActivity main = toOrders(openMain(me));
        main.findViewById(R.id.tv_company_order).performClick();
        settle();

        View row = row(orderList(main, true), theirs.orderId);
        assertEquals("天恒物流", ((TextView) row.findViewById(R.id.company_name)).getText().toString());
        // Company rows hide the cancel and confirm buttons. The watch button opens the transport
        // detail with type COMPANY_ORDER.
        assertEquals(View.GONE, row.findViewById(R.id.cancleOrder).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.sureOrder).getVisibility());
        row.findViewById(R.id.watchState).performClick();
        Intent waybill = shadowOf(main).getNextStartedActivity();
        assertEquals(TransOrderDetailActivity.class.getName(), waybill.getComponent().getClassName());
        assertEquals("COMPANY_ORDER", waybill.getStringExtra("type"));
    }

    @Test
    public void cancelMovesTheOrderToCancelled() {
        Store.User me = newShipper();
        Store.Order going = seedOrder(me, 2);
        MainActivity main = toOrders(openMain(me));
        RecyclerView list = orderList(main, false);

        row(list, going.orderId).findViewById(R.id.cancleOrder).performClick();
        // The cancel button opens a reason dialog. settle binds the reason list before the second
        // reason is chosen; the store then records that reason and status 5.
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView choices = reasons.findViewById(R.id.recl_reasons);
        settle();
        choices.getChildAt(1).performClick();
        waitFor(() -> "取消成功".equals(lastToast()));
        assertEquals(5, going.status);
        assertEquals("货不走了", going.cancelReason);
        // The ongoing list empties, and the order reappears on the cancelled tab with its cancel
        // button hidden.
        waitFor(() -> list.getChildCount() == 0);

        orderTabs(main, false).getTabAt(2).select();
        View row = row(orderList(main, false), going.orderId);
        assertEquals("已取消", ((TextView) row.findViewById(R.id.state)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.cancleOrder).getVisibility());
    }

    @Test
    public void confirmReceiptFromTheList() {
        Store.User me = newShipper();
        Store.Order unloaded = seedOrder(me, 2);
        Store.Order onTheRoad = seedOrder(me, 2);
        synchronized (backend.store()) {
            // Only this order gets the four route nodes. Confirming receipt is accepted for it and
            // refused for the order without nodes, which stays at status 2.
            for (String step : new String[]{"装货", "在途", "卸货", "回单"}) {
                backend.store().addNode(unloaded.orderId, "上海市浦东新区" + step, "", "", "");
            }
        }
        MainActivity main = toOrders(openMain(me));
        RecyclerView list = orderList(main, false);

        row(list, onTheRoad.orderId).findViewById(R.id.sureOrder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "司机尚未完成卸货,暂不能确认回单".equals(lastToast()));
        assertEquals(2, onTheRoad.status);

        row(list, unloaded.orderId).findViewById(R.id.sureOrder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "确认回单成功".equals(lastToast()));
        // An accepted confirmation sets status 3 and takes the order off the ongoing list.
        assertEquals(3, unloaded.status);
        waitFor(() -> !shownOrders(list).contains(unloaded.orderId));
    }

    @Test
    public void orderQrCodeOpensEnlarged() {
        Store.User me = newShipper();
        Store.Order going = seedOrder(me, 2);
        MainActivity main = toOrders(openMain(me));
        ImageView share = row(orderList(main, false), going.orderId).findViewById(R.id.image_share);
        // The row's QR image is already a bitmap. Clicking it shows a popup whose content view is
        // itself an ImageView holding a bitmap.
        assertTrue(share.getDrawable() instanceof BitmapDrawable);

        share.performClick();
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertNotNull(((BitmapDrawable) ((ImageView) pop.getContentView()).getDrawable()).getBitmap());
    }

    @Test
    public void detailShowsRouteAndDriverAndCopiesTheNumber() {
        Store.User me = newShipper();
        Store.Order going = seedOrder(me, 2);
        MainActivity main = toOrders(openMain(me));
        row(orderList(main, false), going.orderId).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TransDetailsActivity.class.getName(), open.getComponent().getClassName());

        TransDetailsActivity detail = start(TransDetailsActivity.class, open);
        TextView number = detail.findViewById(R.id.orderNumber);
        // The detail loads asynchronously, so the number is awaited before the other fields are
        // checked.
        waitFor(() -> going.orderId.equals(number.getText().toString()));
        assertEquals("北京朝阳", ((TextView) detail.findViewById(R.id.fromAddress)).getText().toString());
        assertEquals("上海浦东新", ((TextView) detail.findViewById(R.id.toAddress)).getText().toString());
        assertEquals("王建国", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        // The driver's phone is masked, with its middle four digits starred: 13900000001 shows as
        // "139****0001".
        assertEquals("139****0001", ((TextView) detail.findViewById(R.id.position)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.transLinear).getVisibility());

        // Copy puts the bare order id, without its label, on the system clipboard and confirms
        // with a toast.
        detail.findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(going.orderId, clip.getText().toString());
        assertEquals("已复制运单号", lastToast());
    }

    @Test
    public void cancelledOrderDetailHasNoTracking() {
        Store.User me = newShipper();
        Store.Order cancelled = seedOrder(me, 5);
        // Logging in stores the session; the detail is then opened directly with orderId and type
        // extras instead of through the list.
        loginThroughUi(me.useraccount, PASSWORD);
        TransDetailsActivity detail = start(TransDetailsActivity.class, new Intent()
                .putExtra("orderId", cancelled.orderId).putExtra("type", "MINE_ORDER"));
        waitFor(() -> cancelled.orderId.equals(((TextView) detail.findViewById(R.id.orderNumber)).getText().toString()));
        // For a cancelled order the tracking section stays gone.
        assertEquals(View.GONE, detail.findViewById(R.id.transLinear).getVisibility());
    }
}
