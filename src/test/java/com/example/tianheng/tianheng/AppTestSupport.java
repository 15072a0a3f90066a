package com.example.tianheng.tianheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;
import com.example.tianheng.tianheng.util.MD5;
import com.amap.api.location.AMapLocationClient;
import com.hyphenate.chat.EMClient;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * Base of the job tests: the app (SxApp from the manifest) runs against the backend replacement,
 * started once on a free port of 127.0.0.1, with every address setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static final String PASSWORD = "abc123";
    protected static Backend backend = startBackend();
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    private static Backend startBackend() {
        Backend b = Backend.start(0);
        System.setProperty("sx.productionHost", b.rootUrl());
        System.setProperty("sx.testHost", b.rootUrl());
        System.setProperty("sx.reportServer", b.rootUrl());
        System.setProperty("sx.baseUrl", b.baseUrl());
        System.setProperty("sx.webUrl", b.rootUrl() + "/sx");
        System.setProperty("sx.poiSearchAddress", b.rootUrl() + "/v3/assistant/inputtips?");
        System.setProperty("sx.imSyncMillis", "0");
        return b;
    }

    /** Runs before the first test's app starts, so the address settings are read with the backend's port. */
    @BeforeClass
    public static void backendFirst() {
        System.out.println("Backend replacement: " + backend.baseUrl());
    }

    @Before
    public void pointAppAtBackend() {
        ApiConfig.baseUrl = backend.baseUrl();
        ApiConfig.webUrl = backend.rootUrl() + "/sx";
        resetStaticsOfEarlierTests();
    }

    /**
     * Signs out of the IM replacement (one shared client) and runs pending posts, which also clears
     * ButterKnife's click debounce that is shared by the whole run.
     */
    @After
    public void leaveCleanly() throws Exception {
        locatedAt(39.92, 116.46, "北京市", "北京市", "朝阳区");
        EMClient.getInstance().logout(true, null);
        finishCallsInFlight();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the app's HTTP calls still in flight reply, so no reply reaches a later test's main looper. */
    protected static void finishCallsInFlight() throws ReflectiveOperationException {
        java.lang.reflect.Field field = HttpClient.class.getDeclaredField("client");
        field.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) field.get(HttpClient.getInstance())).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
    }

    /** Puts the device at this place: what the location stand-in reports (Beijing again after each test). */
    protected static void locatedAt(double latitude, double longitude, String province, String city, String district) {
        AMapLocationClient.settingLatitude = latitude;
        AMapLocationClient.settingLongitude = longitude;
        AMapLocationClient.settingProvince = province;
        AMapLocationClient.settingCity = city;
        AMapLocationClient.settingDistrict = district;
    }

    /** As a user who accepted the system permission dialogs (SystemJobsTest tests the asking itself). */
    protected static void grantPermissions(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A mainland mobile number no other test uses. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** An account made directly in the backend replacement (password PASSWORD, sent by the app as MD5). */
    protected static Store.User createUser(String phone, int state) {
        synchronized (backend.store()) {
            Store.User u = backend.store().newUser(2, phone);
            u.password = MD5.MD5Encode(PASSWORD).toLowerCase();
            u.nickname = "货主" + phone.substring(7);
            u.state = state;
            return u;
        }
    }

    /** Logs in through the login screen as a user does; returns the screen it opened (MainActivity). */
    protected Intent loginThroughUi(String phone, String password) {
        grantPermissions(ApiConfig.requiredPermissions);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.phonePassword)).setText(password);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> currentUser() != null);
        return waitForStarted(login);
    }

    /** Creates an authenticated shipper (state 2) and logs in with it. */
    protected Store.User loggedInUser() {
        String phone = newPhone();
        Store.User u = createUser(phone, 2);
        loginThroughUi(phone, PASSWORD);
        return u;
    }

    protected static UserInfoBean currentUser() {
        List<UserInfoBean> users = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    /** Runs the main looper (where HttpClient delivers replies) until the condition holds, 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Lets the HTTP calls in flight finish and their replies run. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static Intent waitForStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return handedOver(shadowOf(from).getNextStartedActivity());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, handedOver(intent)).setup();
        return c.get();
    }

    /** The intent as the started screen gets it on Android: a copy through a Parcel, so its extras are not shared. */
    protected static Intent handedOver(Intent started) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            started.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A user's tap on a screen's view (see tap(View)). */
    protected static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Clicks a view between two frames: ButterKnife ignores a click until the main looper has run since the last. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Static state that outlives a test in this JVM, unlike in a new app process: ButterKnife's click debounce (a test
     * that ended right after a click would leave clicks off) and EventBus's default bus (earlier tests' screens stay
     * subscribed).
     */
    private static void resetStaticsOfEarlierTests() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the device a phone book (ContactsContract phones: display name, number) with these rows. */
    protected static void phoneBook(String[]... rows) {
        PhoneBook.rows = rows;
        Robolectric.buildContentProvider(PhoneBook.class).create(android.provider.ContactsContract.AUTHORITY);
    }

    /** The device's contacts provider, holding the rows a test gives. */
    public static class PhoneBook extends android.content.ContentProvider {
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            for (String[] row : rows) c.addRow(new Object[]{row[0], row[1]});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
