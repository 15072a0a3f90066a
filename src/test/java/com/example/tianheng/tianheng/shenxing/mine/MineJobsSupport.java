package com.example.tianheng.tianheng.shenxing.mine;

import android.app.Activity;

import com.example.tianheng.tianheng.AppTestSupport;

import backend.Store;

/** Shared steps of the wallet, bank card, evaluation and point job tests. */
abstract class MineJobsSupport extends AppTestSupport {

    /** Starts the screen the given one just opened, with the app's own intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        android.content.Intent intent = waitForStarted(from);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** An order of the user carried by a seeded driver, in the given status (3 = receipt confirmed). */
    static Store.Order carriedOrder(Store.User owner, int status) {
        Store s = backend.store();
        synchronized (s) {
            Store.User driver = s.byPhone("13900000001", 1);
            Store.Order o = new Store.Order();
            o.orderId = String.valueOf(s.next("order"));
            o.ownerId = owner.idcardseqno;
            o.useraccount = owner.useraccount;
            o.createTimeMilliSeconds = System.currentTimeMillis();
            o.createTime = Store.now();
            o.loadingAddress = "江苏省-南京市-建邺区";
            o.unloadingAddress = "上海市-上海市-浦东新区";
            o.loadingAddressCity = "南京市";
            o.unloadingAddressCity = "上海市";
            o.goodsname = "钢材";
            o.weight = 10.0;
            o.deposit = 100.0;
            o.driverId = driver.idcardseqno;
            o.vehicleId = s.vehiclesOf(driver).get(0).vehicleID;
            o.status = status;
            s.orders.put(o.orderId, o);
            return o;
        }
    }

    static void book(Store.User u, int account, String type, double money, String orderId) {
        synchronized (backend.store()) {
            backend.store().entry(u, account, type, money, 2, "测试", orderId);
        }
    }
}
