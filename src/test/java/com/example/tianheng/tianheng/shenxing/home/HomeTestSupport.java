/*
 * Provides the steps shared by the home and order tests: opening Main as a given user, creating
 * shippers, seeding orders straight into the backend store, and finding the order pages' lists and
 * rows. The Config qualifier gives every test a tall 400 by 1600 dp screen, so long lists lay out
 * more rows as attached children. Main is reached through the real login screen, and seeded orders
 * are written under the store's lock. The finders walk Main's fragments at call time, so they
 * follow whichever order page and tab is currently selected. Row lookups wait for asynchronous
 * loads before reading.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.R;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import backend.Store;

/** Shared steps of the home/order job tests: a signed-in Main, orders in the backend, list rows. */
@Config(qualifiers = "w400dp-h1600dp")
abstract class HomeTestSupport extends AppTestSupport {
    /**
     * seedOrder hands every order of status 2 or more to this driver.
     */
    static final String DRIVER = "13900000001";

    /** Logs the user in through the login screen and opens the Main screen it leads to. */
    MainActivity openMain(Store.User user) {
        // Location permissions are granted before Main starts, so it can locate without a prompt.
        grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Main is built from the intent the login screen emits, so it gets the same extras as in
        // the app flow; setup then runs it up to resumed.
        Intent main = loginThroughUi(user.useraccount, PASSWORD);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    Store.User newShipper() {
        // Each call creates a new user, so tests do not share a shipper account.
        return createUser(newPhone(), 2);
    }

    /** An order of the owner from Beijing to Shanghai; status 2-5 are carried by the seed driver DRIVER. */
    static Store.Order seedOrder(Store.User owner, int status) {
        // The store's lock is held while the order is built, inserted and taken, so these steps
        // happen as one against other code that synchronises on the store.
        Store s = backend.store();
        synchronized (s) {
            Store.Order o = new Store.Order();
            // The id comes from the store's "order" counter. The goods name and QR content embed
            // it, so a keyword search on the goods name can pick out one order.
            o.orderId = String.valueOf(s.next("order"));
            o.ownerId = owner.idcardseqno;
            o.useraccount = owner.useraccount;
            o.createTimeMilliSeconds = System.currentTimeMillis();
            o.createTime = Store.now();
            // The lists show province plus district for the loading address, for example "北京朝阳".
            o.loadingAddressProvince = "北京";
            o.loadingAddressCity = "北京";
            o.loadingAddressDistrict = "朝阳";
            o.loadingAddress = "建国路1号";
            o.loadingAddressProvinceID = "110000";
            o.loadingAddressCityID = "110100";
            o.unloadingAddressProvince = "上海";
            o.unloadingAddressCity = "上海";
            o.unloadingAddressDistrict = "浦东新";
            o.unloadingAddress = "世纪大道8号";
            o.unloadingAddressProvinceID = "310000";
            o.unloadingAddressCityID = "310100";
            o.oLatitude = 39.91;
            o.oLongtitude = 116.46;
            o.tLatitude = 31.23;
            o.tLongtitude = 121.50;
            o.vehicleLengthId = "6";
            o.vehicleTypeId = "4";
            o.weight = 10.0;
            o.weight1 = 12.0;
            o.goodsname = "钢材" + o.orderId;
            o.deposit = 200.0;
            o.loadingTime = "2026-12-20 08:00";
            o.consignorQrCodeContent = "sxorder:" + o.orderId;
            s.orders.put(o.orderId, o);
            // The statuses build on each other. Below 2 the order is only stored, and 2 or more
            // has DRIVER take it through the store. From 3 up, the status take left is then
            // overwritten and the cancel flag cleared, so status 5 gives a taken order in status
            // 5.
            if (status >= 2) {
                s.take(o.orderId, DRIVER);
            }
            if (status >= 3) {
                o.status = status;
                o.isCancelFlag = 0;
            }
            return o;
        }
    }

    /** The order page (tab 2 of Main) and its mine/company page's list currently selected. */
    static RecyclerView orderList(MainActivity main, boolean company) {
        // The list comes from the first matching fragment's current inner page, so the result
        // follows the status tab selected at call time. Callers must fetch it again after
        // switching tabs.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!company && f instanceof com.example.tianheng.tianheng.shenxing.home.fragment.MineOrderFragment) {
                return listOf(((com.example.tianheng.tianheng.shenxing.home.fragment.MineOrderFragment) f).getCurrentFragment());
            }
            if (company && f instanceof com.example.tianheng.tianheng.shenxing.home.fragment.CompanyOrderFragment) {
                return listOf(((com.example.tianheng.tianheng.shenxing.home.fragment.CompanyOrderFragment) f).getCurrentFragment());
            }
        }
        throw new AssertionError("order pages not found");
    }

    static android.support.design.widget.TabLayout orderTabs(MainActivity main, boolean company) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (company ? f instanceof com.example.tianheng.tianheng.shenxing.home.fragment.CompanyOrderFragment
                    : f instanceof com.example.tianheng.tianheng.shenxing.home.fragment.MineOrderFragment) {
                // The tab bar lives in the matching fragment's own view, not in Main's layout.
                return f.getView().findViewById(R.id.tabLayout);
            }
        }
        throw new AssertionError("order pages not found");
    }

    static RecyclerView listOf(Fragment page) {
        return page.getView().findViewById(R.id.pullRecycleview);
    }

    /** The order numbers of the rows shown, in order. */
    static String shownOrders(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        // Only attached children are read, so rows scrolled out of view are missing. Each entry
        // ends with ';' so "运单编号12;" cannot match inside "运单编号123;".
        for (int i = 0; i < list.getChildCount(); i++) {
            b.append(((TextView) list.getChildAt(i).findViewById(R.id.orderNumber)).getText()).append(';');
        }
        return b.toString();
    }

    /** Waits until the list shows the given order's row and returns it. */
    static View row(RecyclerView list, String orderId) {
        // Waits on the ';'-terminated label, so a longer id sharing the prefix never counts, then
        // finds the row again by exact text.
        waitFor(() -> shownOrders(list).contains("运单编号" + orderId + ";"));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.orderNumber)).getText().toString().equals("运单编号" + orderId)) {
                return row;
            }
        }
        throw new AssertionError("no row of " + orderId);
    }
}
