package com.example.tianheng.tianheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.shenxing.common.PermissionHelpActivity;
import com.example.tianheng.tianheng.shenxing.home.GuideActivity;
import com.example.tianheng.tianheng.shenxing.home.LaunchActivity;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command of the README (not a job test; the default test run leaves it out):
 * {@code mvn -B test -Dtest=AppStart}. With the backend replacement running (AppTestSupport), it opens the app as
 * the launcher does (the manifest's launcher activity, SxApp as the Application), goes through the guide, logs in
 * with an account it registers in the backend and saves each screen it reaches as target/screens/*.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestSupport {
    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws IOException {
        SCREENS.mkdirs();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();

        GuideActivity guide = next(launch, GuideActivity.class);
        BGABanner banner = guide.findViewById(R.id.banner);
        for (int page = 0; page < banner.getItemCount(); page++) {
            banner.setCurrentItem(page);
            save(guide, "1-guide-" + (page + 1));
        }
        tap(guide.findViewById(R.id.launch));

        grantPermissions(ApiConfig.requiredPermissions);
        LoginActivity login = next(guide, LoginActivity.class);
        String phone = newPhone();
        createUser(phone, 2);
        ((EditText) login.findViewById(R.id.phoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.phonePassword)).setText(PASSWORD);
        save(login, "2-login");
        tap(login.findViewById(R.id.login));

        MainActivity main = next(login, MainActivity.class);
        PermissionHelpActivity ask = next(main, PermissionHelpActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        grantPermissions(request.requestedPermissions); // the user allows the location in the system dialog
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED
        settle();
        save(main, "3-main");
        System.out.println("Screens saved in " + SCREENS.getAbsolutePath());
    }

    /** Opens the screen the given one started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = waitForStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void save(Activity screen, String name) throws IOException {
        settle();
        View root = screen.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
