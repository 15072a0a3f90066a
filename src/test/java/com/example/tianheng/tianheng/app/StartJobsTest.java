/*
 * Checks the app's start-up wiring and its error reporting against the backend replacement. The
 * first test asserts what SxApp set up when Robolectric created it. The other two tests cause a
 * failed HTTP request and an uncaught crash, then poll the reports the backend received. Each test
 * builds a marker from newPhone(), so a report left over from an earlier test cannot match.
 */
package com.example.tianheng.tianheng.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import evvirix.android.lanqin.AppConfig;

public class StartJobsTest extends AppTestSupport {

    /** The first report the backend received of this type whose text contains the marker, or null. */
    private static JsonObject report(int type, String marker) {
        // The store is also used by the backend's server threads, so it is read under its own
        // lock, as the other tests here do.
        synchronized (backend.store()) {
            for (com.google.gson.JsonElement e : backend.store().reports) {
                JsonObject r = e.getAsJsonObject();
                // Matching the whole JSON text lets the marker sit in any field, such as the
                // request URL in content or the exception message in error.
                if (r.get("type").getAsInt() == type && r.toString().contains(marker)) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void processStartRunsTheStartUpChain() {
        SxApp app = (SxApp) RuntimeEnvironment.getApplication();
        assertSame(app, SxApp.getInstance());
        assertNotNull(app.getDaoSession().getUserInfoBeanDao());
        assertTrue(Fresco.hasBeenInitialized());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // Polled with waitFor, which runs the main looper between tries, until the report SDK's
        // address equals ApiConfig.reportServer; it fails after 10 s.
        waitFor(() -> ApiConfig.reportServer.equals(AppConfig.instance().baseUrl()));
    }

    @Test
    public void aFailedRequestIsReportedToTheServer() {
        grantPermissions(ApiConfig.requiredPermissions);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = newPhone();
        String server = "/no-api-" + phone; // a host without the app's API
        // A path the backend does not serve, so login gets a 404; for the phone 13900010001 the
        // request goes to <root>/no-api-13900010001/user/login.
        ApiConfig.baseUrl = backend.rootUrl() + server;
        ((EditText) login.findViewById(R.id.phoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.phonePassword)).setText(PASSWORD);
        tap(login.findViewById(R.id.login));
        // The toast confirms the request failed before the report is searched for.
        waitFor(() -> "请求错误,code:404".equals(lastToast()));
        // Polled because the report is only found once the backend has received it; the marker is
        // the unique path, so only this test's request matches.
        waitFor(() -> report(2, server) != null);
        JsonObject r = report(2, server);
        assertEquals("com.example.tianheng.tianheng.net.HttpClient", r.get("className").getAsString());
        assertTrue(r.get("content").getAsString().contains(server + "/user/login"));
        assertTrue(r.get("error").getAsString().contains("ResponseException"));
    }

    @Test
    public void aCrashIsReportedAndEndsTheProcess() throws InterruptedException {
        // Waits until the report SDK has its server address before the crash is raised.
        waitFor(() -> ApiConfig.reportServer.equals(AppConfig.instance().baseUrl()));
        String marker = "crash-" + newPhone();
        // The exception escapes the worker thread and reaches the default uncaught handler, which
        // the first test shows is CrashHandler.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(marker);
        });
        worker.start();
        worker.join();
        // join returns only after the handler has run on that thread, so the kill can be checked
        // at once; the report is then polled with waitFor.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        waitFor(() -> report(3, marker) != null);
        assertEquals(CrashHandler.class.getName(), report(3, marker).get("className").getAsString());
    }
}
