/*
 * Drives a shipper's publishing flow under Robolectric and checks what reaches the backend store.
 * Each test seeds `backend.store()` through helpers such as `order`, `ownFleet` and `saved`,
 * holding the store's monitor while it does so. It then launches screens with `start` or `next`
 * and polls with `waitFor` until asynchronous replies have landed. The path runs from the main
 * screen to the release hub, then the form, its picker screens and the pay screen. Every launched
 * controller is kept in the static `STARTED` list and torn down newest-first after each test, so
 * no screen outlives its test.
 */
package com.example.tianheng.tianheng.shenxing.darts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.view.PullToRefreshRecyclerView;
import com.example.tianheng.tianheng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Publishing a shipment order from the main screen, and paying its deposit. */
public class PublishJobsTest extends AppTestSupport {

    @Test
    public void releaseButtonOpensTheHubForAuthenticatedShippersOnly() {
        // Uses the account prepared by `loggedInUser`, unlike the next test, which builds its own
        // account with `createUser`.
        loggedInUser();
        ReleaseActivity hub = openHubFromMain();
        // The hub's first tab is the in-progress list; reading its label shows the hub really
        // opened.
        assertEquals("进行中", ((android.support.design.widget.TabLayout) hub.findViewById(R.id.tabLayout)).getTabAt(0).getText());
    }

    @Test
    public void unauthenticatedShipperIsAskedToGetAuthenticated() {
        String phone = newPhone();
        // The account is created with the flag value 1 and signed in through the login screens
        // rather than by the support shortcut.
        createUser(phone, 1);
        loginThroughUi(phone, PASSWORD);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tiv_release);
        // The release tap raises a dialog instead of opening the hub; `dialogTitle` reads the
        // newest dialog's title view.
        assertEquals("您的账号未认证,是否前往认证?", dialogTitle());
    }

    @Test
    public void filledFormIsPublishedAndListed() {
        Store.User u = loggedInUser();
        // The home map's location fix as HomeFragment stores it: the loading area starts there.
        Context c = RuntimeEnvironment.getApplication();
        SpUtil.putBoolean(c, "islocation", true);
        SpUtil.putString(c, "province", "北京市");
        SpUtil.putString(c, "city", "北京市");
        SpUtil.putString(c, "district", "朝阳区");
        // `waitForStarted(hub, id)` taps the hub's release row and returns the intent the hub
        // started, so the form gets exactly the extras the hub sends.
        ReleaseDartsActivity form = start(ReleaseDartsActivity.class, waitForStarted(openHubFromMain(), R.id.rel_release));
        // The form joins province, city and district with no separator: "北京市" + "北京市" + "朝阳区".
        assertEquals("北京市北京市朝阳区", text(form, R.id.tv_up_city));
        // Passing false keeps the prefilled loading area; only the unloading area is picked,
        // filtered by 广东, with the district left unset.
        fillForm(form, false);
        Store.Order o = published(form, u);
        assertEquals("110105", o.loadingAddressAreaID);
        assertEquals("440000", o.unloadingAddressProvinceID);
        assertEquals("钢材", o.goodsname);
        // The first amount button on the pay screen gives a deposit of 100.
        assertEquals(100.0, o.deposit, 0);
        // A freshly started hub reloads its list from the backend, so the new order must show
        // there.
        ReleaseActivity hub = start(ReleaseActivity.class, new Intent());
        waitFor(() -> rows(hub, R.id.pull_to_release).size() == 1);
        // With no district chosen, the row shows only the city, which is the first one under the
        // 广东 filter.
        assertEquals("广州", text(rows(hub, R.id.pull_to_release).get(0), R.id.tv_down_release));
    }

    @Test
    public void userInLangfangSeesItsDriversAndPublishesFromNanjingToJinan() {
        Store.User u = loggedInUser();
        // Sets both the coordinates and the area names the home screen uses for its location.
        locatedAt(39.538, 116.6838, "河北省", "廊坊市", "广阳区");
        grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start(MainActivity.class, new Intent());
        ListView drivers = main.findViewById(R.id.recl_goods);
        // Polls until the nearby-drivers list has a row whose car text begins with that plate,
        // proving the located position was used.
        waitFor(() -> drivers.getAdapter().getCount() > 0
                && text(drivers.getAdapter().getView(0, null, drivers), R.id.carMess).startsWith("冀R56789"));
        // The title shows the city without its 市 suffix.
        assertEquals("廊坊", text(main, R.id.title));
        click(main, R.id.tiv_release);
        ReleaseActivity hub = next(ReleaseActivity.class);
        // Lets the hub finish its startup work before its release row is tapped.
        settle();
        ReleaseDartsActivity form = start(ReleaseDartsActivity.class, waitForStarted(hub, R.id.rel_release));
        // The loading area starts at the located one.
        assertEquals("河北省廊坊市广阳区", text(form, R.id.tv_up_city));
        // The filter 江苏 makes 南京 the first city, and its 建邺 district is tapped; through the picker
        // the names lose their 省/市 suffixes.
        pickArea(form, R.id.rel_up_city, "江苏", "建邺");
        assertEquals("江苏南京建邺", text(form, R.id.tv_up_city));
        fillForm(form, false);
        // `fillForm` has already picked 广东 as the unloading area; this later pick of 山东 and 历下
        // replaces it.
        pickArea(form, R.id.rel_down_city, "山东", "历下");
        Store.Order o = published(form, u);
        assertEquals("320105", o.loadingAddressAreaID);
        assertEquals("370102", o.unloadingAddressAreaID);
        // The stored address keeps the full suffixed names, although the form shows the short
        // ones.
        assertEquals("江苏省南京市建邺区", o.loadingAddress);
        ReleaseActivity listed = start(ReleaseActivity.class, new Intent());
        waitFor(() -> rows(listed, R.id.pull_to_release).size() == 1);
        // The row joins city and district: 济南 + 历下.
        assertEquals("济南历下", text(rows(listed, R.id.pull_to_release).get(0), R.id.tv_down_release));
    }

    @Test
    public void emptyLoadingAddressIsRefused() {
        loggedInUser();
        ReleaseDartsActivity form = openForm();
        // Nothing is filled in, so the submit check stops at the first required field, the loading
        // address.
        click(form, R.id.rel_release_order);
        assertEquals("请填写装货地址", dialogTitle());
    }

    @Test
    public void areaFilterAndDetailAddressFillTheForm() {
        loggedInUser();
        ReleaseDartsActivity form = openForm();
        click(form, R.id.rel_up_city);
        SelectAddressActivity areas = next(SelectAddressActivity.class);
        ((EditText) areas.findViewById(R.id.et_search_cityName)).setText("北");
        // Of the areas offered, only one matches the filter "北".
        assertEquals(1, rows(areas, R.id.recl_city).size());
        // Confirming without tapping a district gives "不限", hence "北京不限".
        click(areas, R.id.tv_tile_next);
        assertEquals("北京不限", text(form, R.id.tv_up_city));
        click(form, R.id.lin_up_detail_address);
        DetailAddressActivity detail = next(DetailAddressActivity.class);
        ((EditText) detail.findViewById(R.id.et_search_driver)).setText("北京");
        ListView tips = detail.findViewById(R.id.lv_detail_address);
        // At least two tips must be present, because the second one is tapped.
        waitFor(() -> tips.getAdapter() != null && tips.getAdapter().getCount() > 1);
        synchronized (backend.store()) { // the next reply is slow to come
            // Sends real down and up events instead of `performClick`, so the list's own touch
            // handling picks the row.
            touch(tips.getChildAt(1));
            touch(tips); // a second tap before it lays the list out again
        }
        click(detail, R.id.tv_tile_next);
        // The detail field holds the tip's address followed by its place name.
        assertEquals("莲花池东路118号北京西站", text(form, R.id.tv_up_detail_address));
    }

    @Test
    public void vehicleTypeLengthsAndModelReachTheForm() {
        loggedInUser();
        ReleaseDartsActivity form = openForm();
        click(form, R.id.rel_car_model);
        CarModelActivity car = next(CarModelActivity.class);
        // Ticks the type at index 1; the next assertion compares the current backgrounds of rows 0
        // and 1 to see that the ticked row is drawn differently.
        tapRow(car, R.id.relc_car_type, 1);
        List<View> types = rows(car, R.id.relc_car_type);
        assertNotSame("the ticked type shows", types.get(0).findViewById(R.id.rel_car_model_item).getBackground().getCurrent(),
                types.get(1).findViewById(R.id.rel_car_model_item).getBackground().getCurrent());
        // Taps four length rows; the fourth is refused with the toast that caps the choice at
        // three.
        for (int i : new int[]{1, 3, 4, 5}) tapRow(car, R.id.relc_car_length, i);
        assertEquals("车长最多选择3个", lastToast());
        tapRow(car, R.id.recl_car_model, 2);
        click(car, R.id.tv_commit_car);
        // The summary is type/lengths/model: the type at index 1, the lengths at 1, 3 and 4 (4.2,
        // 6.8, 7.6), and the model at index 2.
        assertEquals("零担/4.2,6.8,7.6m/高栏", text(form, R.id.tv_car_model));
    }

    @Test
    public void goodsNameHistoryIsPickedAndEdited() {
        Store.User u = loggedInUser();
        // These names go into the user's history, which the goods screen loads as tags.
        u.goodsNames.add("钢材");
        u.goodsNames.add("水果");
        ReleaseDartsActivity form = openForm();
        click(form, R.id.lin_goods_name);
        // The goods screen is started for a result, so its intent comes from
        // `getNextStartedActivityForResult` rather than from `next`.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectGoodsNameActivity goods = start(SelectGoodsNameActivity.class, asked);
        ViewGroup tags = goods.findViewById(R.id.flowLayout);
        waitFor(() -> tags.getChildCount() == 2);
        // After this first tap the tags read with a trailing "×", and tapping one deletes that
        // name from the backend history.
        click(goods, R.id.tv_tile_next);
        clickText(tags, "钢材 ×");
        waitFor(() -> u.goodsNames.size() == 1 && tags.getChildCount() == 1);
        // A second tap brings the plain tags back, where a tap picks the name.
        click(goods, R.id.tv_tile_next);
        clickText(tags, "水果");
        // `start` does not link the two screens, so the goods screen's result is handed to the
        // form by hand.
        shadowOf(form).receiveResult(asked, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        assertEquals("水果", text(form, R.id.et_goods_name));
    }

    @Test
    public void driversOfMyFleetAreTheCarrier() {
        Store.User u = loggedInUser();
        // Both plates must already exist in the store; `vehicle` fails otherwise.
        int a = vehicle("京A12345"), b = vehicle("京B23456");
        ownFleet(u, a, b);
        ReleaseDartsActivity form = openForm();
        SelectDriverActivity pick = openFleetPicker(form);
        expandFirstFleet(pick, 2);
        // Taps driver 1, then driver 0 twice; driver 0 is ticked and then unticked, so only
        // vehicle b stays chosen.
        tapRow(driverList(pick), 1);
        tapRow(driverList(pick), 0);
        tapRow(driverList(pick), 0);
        click(pick, R.id.tv_tile_next);
        SelectDriverActivity again = openFleetPicker(form);
        // On reopening, the fleet comes back expanded with both drivers, and confirming keeps the
        // earlier choice.
        waitFor(() -> driverList(again) != null && rows(driverList(again)).size() == 2);
        click(again, R.id.tv_tile_next);
        Bundle sent = submit(form).getIntent().getExtras();
        assertEquals("0", sent.getString("carrierType"));
        // The form sends the chosen vehicle's id under the key "FleetId", with carrier type "0"
        // for the own-fleet choice.
        assertEquals(String.valueOf(b), sent.getString("FleetId"));
    }

    @Test
    public void secondFleetTappedAfterTheFirstListsItsDrivers() {
        Store.User u = loggedInUser();
        ownFleet(u, vehicle("京A12345"));
        ownFleet(u, vehicle("京B23456"));
        SelectDriverActivity pick = openFleetPicker(openForm());
        waitFor(() -> rows(pick, R.id.recl_select_driver).size() == 2);
        tapRow(pick, R.id.recl_select_driver, 0);
        // The first fleet's nested driver list must show its one driver before the second fleet is
        // tapped.
        waitFor(() -> rows((RecyclerView) rows(pick, R.id.recl_select_driver).get(0).findViewById(R.id.recl_select_driver)).size() == 1);
        tapRow(pick, R.id.recl_select_driver, 1);
        RecyclerView second = rows(pick, R.id.recl_select_driver).get(1).findViewById(R.id.recl_select_driver);
        // The second fleet's nested list must become visible and bind its own driver.
        waitFor(() -> second.getVisibility() == View.VISIBLE && rows(second).size() == 1);
    }

    @Test
    public void fleetTappedInTheOtherDriverChooserListsItsDrivers() {
        Store.User u = loggedInUser();
        ownFleet(u, vehicle("京A12345"));
        // This chooser is started directly with a driver type extra, not from the form.
        SelectDriversActivity pick = start(SelectDriversActivity.class, new Intent().putExtra("driverType", "0"));
        waitFor(() -> rows(pick, R.id.recl_select_driver).size() == 1);
        tapRow(pick, R.id.recl_select_driver, 0);
        waitFor(() -> rows((RecyclerView) rows(pick, R.id.recl_select_driver).get(0).findViewById(R.id.recl_select_driver)).size() == 1);
    }

    @Test
    public void platformDriverFoundBySearchIsTheCarrier() {
        loggedInUser();
        int a = vehicle("京A12345");
        ReleaseDartsActivity form = openForm();
        SelectPlatformDriverActivity pick = openPlatformPicker(form);
        // Before any search, the platform list shows six drivers.
        waitFor(() -> rows(pick, R.id.pull_to_search_driver).size() == 6);
        EditText search = pick.findViewById(R.id.et_search_driver);
        search.setText("王");
        // Two edits, "王" and then "建", so the search sees the text change twice.
        search.append("建");
        // Advances the main looper by a second so any search posted with a delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> rows(pick, R.id.pull_to_search_driver).size() == 1);
        tapRow(pick, R.id.pull_to_search_driver, 0);
        click(pick, R.id.tv_tile_next);
        SelectPlatformDriverActivity again = openPlatformPicker(form);
        // On reopening, the full list of six is back; confirming without a tap keeps the earlier
        // pick.
        waitFor(() -> rows(again, R.id.pull_to_search_driver).size() == 6);
        click(again, R.id.tv_tile_next);
        Bundle sent = submit(form).getIntent().getExtras();
        // Carrier type "2" marks a platform driver, and "FleetId" again carries the vehicle id.
        assertEquals("2", sent.getString("carrierType"));
        assertEquals(String.valueOf(a), sent.getString("FleetId"));
    }

    @Test
    public void oneLetterSearchRuns() {
        loggedInUser();
        vehicle("京A12345");
        SelectPlatformDriverActivity pick = openPlatformPicker(openForm());
        waitFor(() -> rows(pick, R.id.pull_to_search_driver).size() == 6);
        ((EditText) pick.findViewById(R.id.et_search_driver)).setText("王");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A single character already narrows the list below six, so the search is not held back
        // until more text is typed.
        waitFor(() -> rows(pick, R.id.pull_to_search_driver).size() < 6);
    }

    @Test
    public void publishedListLoadsMorePages() {
        Store.User u = loggedInUser();
        // Twelve orders against a page of ten, so a second page is needed.
        for (int i = 0; i < 12; i++) order(u, "天津");
        ReleaseActivity hub = start(ReleaseActivity.class, new Intent());
        waitFor(() -> rows(hub, R.id.pull_to_release).size() == 10);
        PullToRefreshRecyclerView list = hub.findViewById(R.id.pull_to_release);
        // A synthetic drag from y 600 up to y 100 on the pull-to-refresh list asks it to load
        // more.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> rows(hub, R.id.pull_to_release).size() == 12);
    }

    @Test
    public void republishResendsTheOrdersPush() {
        Store.User u = loggedInUser();
        Store.Order o = order(u, "天津");
        ReleaseActivity hub = start(ReleaseActivity.class, new Intent());
        waitFor(() -> rows(hub, R.id.pull_to_release).size() == 1);
        rows(hub, R.id.pull_to_release).get(0).findViewById(R.id.tv_republish).performClick();
        waitFor(() -> "重发推送成功".equals(lastToast()));
        // A single republish raises the order's push count from 0 to 1.
        assertEquals(1, o.pushCount);
    }

    @Test
    public void orderDetailShowsRouteAndAnsweringDrivers() {
        Store.User u = loggedInUser();
        Store.Order o = order(u, "天津");
        // Records the driver with this phone number as answering the order.
        backend.store().grab(o.orderId, "13900000001");
        ReleaseActivity hub = start(ReleaseActivity.class, new Intent());
        waitFor(() -> rows(hub, R.id.pull_to_release).size() == 1);
        rows(hub, R.id.pull_to_release).get(0).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertTrue(text(detail, R.id.tv_goods_info).startsWith("钢材"));
        ViewGroup drivers = detail.findViewById(R.id.driveLinear);
        waitFor(() -> drivers.getChildCount() == 1);
        assertEquals("王建国", text(drivers, R.id.name));
        click(detail, R.id.tv_query_map);
        MapLocationActivity map = next(MapLocationActivity.class);
        waitFor(() -> !((MapView) map.findViewById(R.id.mMapView)).getMap().getPolylines().isEmpty());
        // The detail's other list is expected to fill with six rows.
        waitFor(() -> rows(detail, R.id.pullRecycleview).size() == 6);
        click(detail, R.id.driverMore);
        AssignDriverActivity assign = next(AssignDriverActivity.class);
        waitFor(() -> rows(assign, R.id.recycleview).size() == 1);
        assertEquals("王建国", text(rows(assign, R.id.recycleview).get(0), R.id.tv_name_driver_child));
    }

    @Test
    public void savedOrderIsSentAgainOrDeleted() {
        saved(order(loggedInUser(), "天津"));
        ReleaseActivity hub = start(ReleaseActivity.class, new Intent());
        waitFor(() -> rows(hub, R.id.pull_to_often).size() == 1);
        // The `tv_cancel_release` button on a saved row opens the form again, filled from the
        // template.
        rows(hub, R.id.pull_to_often).get(0).findViewById(R.id.tv_cancel_release).performClick();
        ReleaseDartsActivity again = next(ReleaseDartsActivity.class);
        assertEquals("天津市", text(again, R.id.tv_down_city));
        assertEquals("钢材", text(again, R.id.et_goods_name));
        // The range is built from `weight` 5.0 and `weight1` 8.0; a zero volume is shown as empty
        // text.
        assertEquals("5-8", text(again, R.id.tv_weight));
        assertEquals("no volume was given", "", text(again, R.id.tv_volume_up));
        rows(hub, R.id.pull_to_often).get(0).findViewById(R.id.tv_delete_release).performClick();
        // Deletion asks for confirmation; `btn_ok` in the newest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "删除成功".equals(lastToast()));
        assertTrue(backend.store().templates.isEmpty());
    }

    @Test
    public void savedOrderWithoutProvinceIsListed() {
        Store.Order t = order(loggedInUser(), "天津");
        t.loadingAddressProvince = null;
        saved(t);
        ReleaseActivity hub = start(ReleaseActivity.class, new Intent());
        waitFor(() -> rows(hub, R.id.pull_to_often).size() == 1);
        // Even with a null province, the row's loading side still reads 北京市.
        assertEquals("北京市", text(rows(hub, R.id.pull_to_often).get(0), R.id.tv_up_release));
    }

    /** Keeps the order as a saved one (a template) instead of a published one. */
    private void saved(Store.Order t) {
        // Holds the store's monitor so the move from orders to templates is not seen halfway by
        // backend threads.
        synchronized (backend.store()) {
            backend.store().orders.remove(t.orderId);
            // The "T" prefix keys the template apart from the ids of published orders.
            t.orderId = "T" + t.orderId;
            backend.store().templates.put(t.orderId, t);
        }
    }

    @Test
    public void depositPaymentStopsUnpaid() {
        Store.User u = loggedInUser();
        OnLinePayActivity pay = submit(openForm());
        click(pay, R.id.rel_soon_pay);
        // Paying with no amount picked is refused with a toast.
        assertEquals("请选择支付金额", lastToast());
        click(pay, R.id.tv_money_two);
        click(pay, R.id.rel_alipay_pay);
        click(pay, R.id.rel_soon_pay);
        // The Alipay choice only answers with a toast; no request is made.
        assertEquals("开发中,敬请期待!", lastToast());
        click(pay, R.id.rel_weChat_pay);
        click(pay, R.id.rel_soon_pay);
        // The WeChat choice makes the backend give the order a pay id; this wait is for that id.
        waitFor(() -> ownOrder(u) != null && ownOrder(u).orderPayId != null);
        settle();
        weChatAnswersPay();
        // Even after a reply with error code 0, the app is expected to report the payment as not
        // finished.
        waitFor(() -> ShadowToast.showedToast("支付未完成"));
        assertFalse(pay.isFinishing());
        // The screen stays open and the deposit remains unpaid.
        assertFalse(ownOrder(u).depositPaid);
    }

    // ---------------------------------------------------------------- helpers

    /** A finger's tap on the view: down, up, and the time a tap takes. */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The view's centre in window coordinates, so the root's hit-testing routes the events to
        // it.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        // Events are dispatched at the root rather than at the view, so every parent along the way
        // takes part as on a real screen.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling 150 ms between down and up, and again after, lets pressed-state and click
        // callbacks posted by the view run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    /**
     * Static, so it outlives test instances; `closeScreens` empties it after each test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Starts the screen as the system does, and remembers it so it is closed after the test. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // `setup()` runs the create-start-resume sequence; `handedOver` prepares the intent before
        // the screen sees it.
        ActivityController<T> c = Robolectric.buildActivity(type, handedOver(intent)).setup();
        STARTED.add(c);
        return c.get();
    }

    /**
     * Runs what the last taps posted (ButterKnife's click re-enabling is static and outlives a
     * test) and closes the screens, so none of them still answers events of the next test.
     */
    @After
    public void closeScreens() throws ReflectiveOperationException {
        // Runs work the last taps left pending before any screen is destroyed.
        finishCallsInFlight();
        // Newest first, so screens opened from others close before their openers.
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and destroyed
            }
        }
        STARTED.clear();
    }

    private static Intent waitForStarted(Activity a, int id) {
        // Taps the view, then returns the intent the activity started in reply.
        click(a, id);
        return waitForStarted(a);
    }

    /** Starts the screen of the next started intent for that class (other started screens are skipped). */
    private static <T extends Activity> T next(Class<T> type) {
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains the queue of started activities; intents for other classes are dropped for
            // good, so a later `next` cannot find them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i; // start() hands it over through a Parcel
                    return true;
                }
            }
            return false;
        });
        // `waitFor` only returns once a match was found, so `found[0]` is set here.
        return start(type, found[0]);
    }

    private ReleaseActivity openHubFromMain() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tiv_release);
        ReleaseActivity hub = next(ReleaseActivity.class);
        settle();
        return hub;
    }

    private static ReleaseDartsActivity openForm() {
        return start(ReleaseDartsActivity.class, new Intent().putExtra("type", "ReleaseState"));
    }

    /** Both areas, a vehicle, a weight, a loading time and a goods name, each through its own screen. */
    private static void fillForm(ReleaseDartsActivity form, boolean loadingArea) {
        // With true, the loading area is picked with no filter or district, giving 北京不限.
        if (loadingArea) pickArea(form, R.id.rel_up_city, null, null);
        pickArea(form, R.id.rel_down_city, "广东", null);
        click(form, R.id.rel_car_model);
        // Confirms the vehicle screen with its defaults.
        click(next(CarModelActivity.class), R.id.tv_commit_car);
        click(form, R.id.lin_weight);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_start_weight)).setText("5");
        ((EditText) d.findViewById(R.id.et_end_weight)).setText("8");
        // The weight dialog is filled with the range 5 to 8.
        d.findViewById(R.id.tv_confirm_dialog).performClick();
        click(form, R.id.rel_up_time);
        // The time dialog is confirmed by the button whose text is "确定".
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(form, R.id.lin_goods_name);
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectGoodsNameActivity g = start(SelectGoodsNameActivity.class, asked);
        ((EditText) g.findViewById(R.id.et_search_title_style)).setText("钢材");
        click(g, R.id.tv_sure);
        // The result is delivered by hand, as in the goods-history test.
        shadowOf(form).receiveResult(asked, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
    }

    /**
     * Opens the area picker from the form, filters by the text (null = the default 北京), taps the
     * district (null = 不限) of the first city and confirms.
     */
    private static void pickArea(ReleaseDartsActivity form, int row, String filter, String district) {
        click(form, row);
        SelectAddressActivity s = next(SelectAddressActivity.class);
        if (filter != null) {
            ((EditText) s.findViewById(R.id.et_search_cityName)).setText(filter);
        }
        for (View area : rows(s, R.id.recl_area)) {
            // Only a row whose text equals `district` is tapped; with null, `equals(null)` is
            // false for every row, so none is tapped and the area stays 不限.
            if (text(area, R.id.tv_area).equals(district)) tapRow(area);
        }
        click(s, R.id.tv_tile_next);
    }

    /** Fills the form and publishes it; returns the pay screen, started with what the form hands it. */
    /** Sends the filled form and pays the first deposit amount; the order as the backend holds it. */
    private static Store.Order published(ReleaseDartsActivity form, Store.User u) {
        click(form, R.id.rel_release_order);
        OnLinePayActivity pay = next(OnLinePayActivity.class);
        // Picks the first amount, which yields a deposit of 100 in the tests that check it.
        click(pay, R.id.tv_money_one);
        click(pay, R.id.rel_soon_pay);
        // `ownOrder` returns the first order of this account, so the caller should have just one.
        waitFor(() -> ownOrder(u) != null);
        return ownOrder(u);
    }

    private static OnLinePayActivity submit(ReleaseDartsActivity form) {
        // Fills every field, including the loading area, before submitting.
        fillForm(form, true);
        click(form, R.id.rel_release_order);
        return next(OnLinePayActivity.class);
    }

    private static AppointOrderActivity openAppoint(ReleaseDartsActivity form, int row) {
        // The row index picks the carrier kind: 0 leads to the fleet picker, 2 to the platform
        // driver picker.
        click(form, R.id.rel_Appoint_order);
        AppointOrderActivity appoint = next(AppointOrderActivity.class);
        tapRow(appoint, R.id.recl_appoint_order, row);
        // `rel_Fleet` opens the picker that matches the chosen row.
        click(appoint, R.id.rel_Fleet);
        return appoint;
    }

    private static SelectDriverActivity openFleetPicker(ReleaseDartsActivity form) {
        openAppoint(form, 0);
        return next(SelectDriverActivity.class);
    }

    private static SelectPlatformDriverActivity openPlatformPicker(ReleaseDartsActivity form) {
        openAppoint(form, 2);
        return next(SelectPlatformDriverActivity.class);
    }

    private static void expandFirstFleet(SelectDriverActivity pick, int drivers) {
        waitFor(() -> rows(pick, R.id.recl_select_driver).size() == 1);
        tapRow(pick, R.id.recl_select_driver, 0);
        // Waits until the nested list of the first fleet has the expected number of drivers.
        waitFor(() -> driverList(pick) != null && rows(driverList(pick)).size() == drivers);
    }

    private static RecyclerView driverList(SelectDriverActivity pick) {
        List<View> fleets = rows(pick, R.id.recl_select_driver);
        // Inner and outer lists share the id `recl_select_driver`; searching from a fleet row
        // finds its nested list. It is null until a fleet row exists, which the `waitFor` checks
        // allow for.
        return fleets.isEmpty() ? null : (RecyclerView) fleets.get(0).findViewById(R.id.recl_select_driver);
    }

    private static int vehicle(String license) {
        for (Store.Vehicle v : backend.store().vehicles.values()) {
            if (v.licenseCode.equals(license)) return v.vehicleID;
        }
        // Fails the test, naming the plate, when the store has no such vehicle.
        throw new AssertionError(license);
    }

    private static void ownFleet(Store.User u, int... vehicleIds) {
        synchronized (backend.store()) {
            Store.Fleet f = new Store.Fleet();
            // The id comes from the store's "fleet" counter.
            f.fleetId = backend.store().next("fleet");
            f.fleetname = "自营一队";
            // The fleet belongs to the user through the user's `idcardseqno`.
            f.ownerId = u.idcardseqno;
            for (int v : vehicleIds) f.vehicleIds.add(v);
            backend.store().fleets.put(f.fleetId, f);
        }
    }

    /** A waiting order of the user from 北京 to the given city (as the publish request leaves it). */
    private static Store.Order order(Store.User u, String to) {
        synchronized (backend.store()) {
            Store.Order o = new Store.Order();
            // Takes its id from the store's "order" counter, so it can clash with neither fleets
            // nor templates.
            o.orderId = String.valueOf(backend.store().next("order"));
            o.ownerId = u.idcardseqno;
            o.useraccount = u.useraccount;
            // From 北京 to the given city, with coordinates near each end.
            o.loadingAddressProvince = o.loadingAddressCity = "北京";
            o.unloadingAddressProvince = o.unloadingAddressCity = to;
            o.loadingAddress = "北京市";
            o.unloadingAddress = to + "市";
            o.oLatitude = 39.9;
            o.oLongtitude = 116.4;
            o.tLatitude = 39.1;
            o.tLongtitude = 117.2;
            o.vehicleLengthId = "4.2";
            o.vehicleTypeId = "高栏";
            o.weight = 5.0;
            o.weight1 = 8.0;
            // A zero volume, which the form later shows as empty text.
            o.volume = o.volume1 = 0.0;
            o.goodsname = "钢材";
            o.deposit = 100.0;
            o.financialType = "到付";
            backend.store().orders.put(o.orderId, o);
            return o;
        }
    }

    private static Store.Order ownOrder(Store.User u) {
        synchronized (backend.store()) {
            for (Store.Order o : backend.store().orders.values()) {
                // Matches on account only; returns the first match in map iteration order.
                if (u.useraccount.equals(o.useraccount)) return o;
            }
            // No order for the account yet, which the polling callers wait out.
            return null;
        }
    }

    /** WeChat hands its pay result to the app's WXPayEntryActivity over the SDK's message channel. */
    private static void weChatAnswersPay() {
        PayResp resp = new PayResp();
        // An error code of 0 is a reply meaning success.
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The same token goes into the bundle and into the args below.
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = b;
        // Sends through the SDK's message channel; Robolectric only records the started intent.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Launches the recorded entry screen so it can handle the reply.
        next(WXPayEntryActivity.class);
    }

    private static String dialogTitle() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title_dialog);
    }

    private static void tapRow(Activity a, int listId, int index) {
        rows(a, listId).get(index).performClick();
        // Idling runs the work the click posted, such as rebinding the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(RecyclerView list, int index) {
        tapRow(rows(list).get(index));
    }

    private static void tapRow(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> rows(Activity a, int listId) {
        View v = a.findViewById(listId);
        // A pull-to-refresh wrapper is unwrapped to its inner `RecyclerView`.
        return rows(v instanceof RecyclerView ? (RecyclerView) v : ((PullToRefreshRecyclerView) v).getRefreshableView());
    }

    /** The list's rows after a layout pass on a tall screen, so every row is bound. */
    private static List<View> rows(RecyclerView list) {
        // An exact 1080 by 5000 layout gives the list room, so rows are bound even though the test
        // screen lays out nothing by itself.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        // Only rows laid out within those 5000 pixels are returned.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean clickText(View v, String text) {
        // Matches the full text exactly through `contentEquals`, so "钢材" does not match the tag
        // "钢材 ×".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // Returns whatever `performClick` returns; a matching view with no click listener
            // gives false, and the search carries on.
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order; the first matching view that takes the click ends the
            // search.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
