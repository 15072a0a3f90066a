/*
 * Checks app-wide behaviour after login: the update offer and `UpdateService` download and
 * install, JPush alias setting, spoken pushes and opening the orders tab, the offline banner,
 * permission requests through the helper screen, the keep-alive service and install receiver, and
 * QR decoding from an album image. Robolectric records started activities, services and broadcasts
 * in queues, and the helpers consume those queues. `startedService` and `nextStarted` discard what
 * they pass over, so a second call does not see it again. `openMain` creates a fresh user and logs
 * in through the UI, so the tests do not share a user.
 */
package com.example.tianheng.tianheng.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.receiver.AppInstallReceiver;
import com.example.tianheng.tianheng.service.JobHandlerService;
import com.example.tianheng.tianheng.service.UpdateService;
import com.example.tianheng.tianheng.shenxing.common.PermissionHelpActivity;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;
import com.example.tianheng.tianheng.shenxing.home.ScanCodeActivity;
import com.example.tianheng.tianheng.shenxing.mine.AboutUsActivity;
import com.example.tianheng.tianheng.shenxing.mine.BankTypeActivity;
import com.example.tianheng.tianheng.shenxing.network.NetworkTipsActivity;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Update, pushes, offline tips, permissions, keep-alive, QR scan. */
public class SystemJobsTest extends AppTestSupport {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void mainOffersTheUpdateAndTheServiceDownloadsAndInstallsIt() throws Exception {
        // After login the main screen asks the backend for a version, and the backend offers a
        // newer one, so the update dialog shows.
        MainActivity main = openMain();
        waitFor(() -> dialogShowing("版本更新") != null);
        dialogShowing("版本更新").findViewById(R.id.btn_ok).performClick();
        // Accepting the update starts `UpdateService`. Robolectric only records that start, so the
        // test builds the service and calls `onStartCommand` itself.
        Intent start = startedService(UpdateService.class);
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
        service.onStartCommand(start, 0, 1);

        // After the download the service launches an install view of the APK.
        Intent install = nextStarted(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider, whose authority is the package name
        // plus ".fileprovider".
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        // The file name is the part after the last slash; for example, "a/b/app.apk" gives
        // "app.apk".
        String name = start.getStringExtra("apkUrl").substring(start.getStringExtra("apkUrl").lastIndexOf('/') + 1);
        File apk = new File(AppUtil.getFileRootPath(app) + "/downloads/" + name);
        // The downloaded file must match the backend's bytes exactly.
        assertArrayEquals(backend.store().files.get(name), Files.readAllBytes(apk.toPath()));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("com.example.tianheng.tianheng", shadowOf(nm).getNotification(164437).getChannelId());
        // The service stops itself once the install is launched.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aboutUsChecksOnOpenAndTheServiceStopsWithoutAnAddress() {
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        // The about screen checks for updates when it opens.
        waitFor(() -> "检测到新版本".equals(((TextView) about.findViewById(R.id.updataTv)).getText().toString()));
        assertNotNull(dialogShowing("版本更新"));

        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        // A null intent carries no APK address, and the service stops itself.
        service.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aliasIsSetThePushIsSpokenUnlessMutedAndATapOpensTheOrdersTab() {
        MainActivity main = openMain();
        JPushMessage alias = null;
        // Login sets the JPush alias, and the result is broadcast. The loop keeps the last alias
        // result seen.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (JPushMessageReceiver.ACTION_RECEIVE_MESSAGE.equals(i.getAction())) {
                alias = (JPushMessage) i.getSerializableExtra(JPushMessageReceiver.EXTRA_ALIAS_RESULT);
            }
        }
        // The alias is the device id kept in preferences, and it was set with error code 0.
        assertEquals(SpUtil.getString(main, "deviceId", ""), alias.getAlias());
        assertEquals(0, alias.getErrorCode());

        main.findViewById(R.id.tv_volume).performClick(); // 静音
        // A push that arrives while muted must not create a speech engine. `settle` lets the
        // broadcast finish before the check.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":3,\"content\":\"静音时的运单\"}"));
        settle();
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        main.findViewById(R.id.tv_volume).performClick(); // 已开启
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":2,\"content\":\"您有新的运单\"}"));
        // After unmuting, a type 2 push creates a speech engine.
        waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Speech waits for the engine's `onInit`. Robolectric does not call it, so the test does.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the system's speech engine is ready
        assertEquals("您有新的运单", tts.getLastSpokenText());

        assertFalse(main.findViewById(R.id.tiv_order).isSelected());
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":2}"));
        // Advances the main looper's clock by 2500 ms, so that work the app posts with a delay
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(main.findViewById(R.id.tiv_order).isSelected());
        // The orders tab shows the fragment with tag "2".
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
    }

    @Test
    public void anUnknownHostShowsTheOfflineBannerWhichOpensTheTips() {
        // Hosts under ".invalid" never resolve, so every request fails as unknown-host. The app's
        // static base URL is changed for this screen.
        ApiConfig.baseUrl = "http://sx-offline.invalid/sx/api";
        BankTypeActivity screen = start(BankTypeActivity.class, new Intent());
        ViewGroup layout = screen.findViewById(R.id.state_full_layout);
        // The offline banner is a text view inside the screen's `state_full_layout`.
        waitFor(() -> viewWithText(layout, "当前网络不可用,请检查网络设置") != null);
        viewWithText(layout, "当前网络不可用,请检查网络设置").performClick();
        Intent tips = shadowOf(screen).getNextStartedActivity();
        assertEquals(NetworkTipsActivity.class.getName(), tips.getComponent().getClassName());
        NetworkTipsActivity page = start(NetworkTipsActivity.class, tips);
        page.findViewById(R.id.toolbar_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void permissionsAreAskedThroughTheHelperAndMissingNotificationsLeadToSettings() {
        // Without the camera permission, the scan screen opens `PermissionHelpActivity` instead of
        // requesting the permission itself.
        ScanCodeActivity scan = start(ScanCodeActivity.class, new Intent());
        Intent ask = shadowOf(scan).getNextStartedActivity();
        PermissionHelpActivity help = start(PermissionHelpActivity.class, ask);
        ShadowActivity.PermissionsRequest request = shadowOf(help).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The helper asks with the request code it received in the `requestCode` extra.
        assertEquals(ask.getIntExtra("requestCode", 0), request.requestCode);
        // The album label stays empty until the camera permission is granted.
        assertEquals("", ((TextView) scan.findViewById(R.id.tv_tile_next)).getText().toString());
        grantPermissions(Manifest.permission.CAMERA);
        // Granting alone does not notify the helper. The test delivers the permission result as
        // the system would.
        help.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(help.isFinishing());
        assertEquals("相册", ((TextView) scan.findViewById(R.id.tv_tile_next)).getText().toString());

        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        openMain();
        dialogShowing("请开启通知权限,否则部分功能无法正常使用!").findViewById(R.id.btn_commit).performClick();
        // The settings intent is the app's details page, identified by a "package:" URI.
        Intent settings = nextStarted("android.settings.APPLICATION_DETAILS_SETTINGS");
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void mainStartsTheKeepAliveServiceAndTheInstallReceiver() {
        openMain();
        assertNotNull(startedService(JobHandlerService.class));
        boolean registered = false;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // The `|=` accumulates across all registered receivers, so the test passes if any one
            // is an `AppInstallReceiver` listening for package additions.
            registered |= w.broadcastReceiver instanceof AppInstallReceiver && w.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED);
        }
        assertTrue(registered);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAlbumImageWithAQrCodeIsDecoded() throws Exception {
        grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity scan = start(ScanCodeActivity.class, new Intent());
        scan.findViewById(R.id.tv_tile_next).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        File png = new File(scan.getCacheDir(), "order-qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Encodes the text as a 300×300 QR bitmap and writes it as PNG.
            ZXingUtils.createQRImage("SX20261218001", 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked image is returned as a one-element `select_result` list of file paths.
        Intent data = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(png.getPath())));
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, data);
        // The decoded text is shown as a toast.
        waitFor(() -> "SX20261218001".equals(lastToast()));
    }

    /**
     * Creates a user for a new phone with a second argument of 2, logs in through the login
     * screen, and starts the main screen with the intent that login launched.
     */
    private MainActivity openMain() {
        String phone = newPhone();
        createUser(phone, 2);
        return start(MainActivity.class, loginThroughUi(phone, PASSWORD));
    }

    /**
     * Targets the app's own package and category so the app's push receivers match. `EXTRA_EXTRA`
     * carries the JSON with the push type and text.
     */
    private Intent push(String action, String extra) {
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }

    /**
     * Pops recorded service starts until one names `type`, discarding the others on the way.
     * Returns null if the queue empties first.
     */
    private Intent startedService(Class<?> type) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Polls the started-activity queue until an intent with `action` appears, dropping the others.
     * The one-element array lets the lambda set the result, because a captured local must be
     * effectively final.
     */
    private static Intent nextStarted(String action) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && action.equals(i.getAction())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns the first shown dialog that is still showing and contains a visible text view with
     * exactly `text`. Returns null if there is none.
     */
    private static Dialog dialogShowing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && viewWithText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a `TextView` whose text equals `text`. Only that view's own
     * visibility is checked, not its parents'.
     */
    private static View viewWithText(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
