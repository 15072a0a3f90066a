/*
 * Drives a new user's registration from the login screen: SMS code, password confirmation, then a
 * nickname and an avatar picked from the album and cropped, ending at `MineAuthActivity`.
 * Robolectric records activity launches instead of running them. At each step the test reads the
 * recorded intent and starts the next screen with it, and it feeds results back with
 * `receiveResult`. `type` fills an input, and `button` finds a button by its label where the crop
 * screen offers no id.
 */
package com.example.tianheng.tianheng.shenxing.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.clipview.ClpImageActivity;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;
import com.example.tianheng.tianheng.shenxing.mine.MineAuthActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

public class RegisterJobsTest extends AppTestSupport {

    /**
     * Casts the found view to `EditText`, so an id that names another kind of view throws
     * `ClassCastException`.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search of a view tree for the first `Button` whose label equals `text` exactly.
     * Returns null if none matches. `contentEquals` compares against the label's CharSequence
     * without converting it to a String.
     */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void registerThenAddNicknameAndCroppedAvatar() throws Exception {
        // All permissions the app needs are granted before any screen opens, so no permission step
        // interrupts the flow.
        grantPermissions(ApiConfig.requiredPermissions);
        grantPermissions(ApiConfig.PHOTO_PERMISSIONS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.register));
        RegisterActivity register = start(RegisterActivity.class, waitForStarted(login));

        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        tap(register.findViewById(R.id.rel_code));
        // The toast appears once the backend has issued a code for this phone, so the code can be
        // read right after.
        waitFor(() -> "验证码已发送".equals(lastToast()));
        type(register, R.id.et_code, backend.lastSmsCode(phone));
        type(register, R.id.et_password, PASSWORD);
        // A confirmation that differs from `PASSWORD` must be refused before any request is sent.
        type(register, R.id.et_confirm_password, "abc124");
        tap(register.findViewById(R.id.tv_register));
        assertEquals("密码与确认密码不一致", lastToast());
        type(register, R.id.et_confirm_password, PASSWORD);
        tap(register.findViewById(R.id.tv_register));
        Intent perfectIntent = waitForStarted(register);
        // Looks up the user just registered by phone with a second argument of 2.
        Store.User u = backend.store().byPhone(phone, 2);
        // Registration stores the user's token in the "token" preferences under `x-auth-token`.
        assertEquals(u.token, RuntimeEnvironment.getApplication().getSharedPreferences("token", 0).getString("x-auth-token", ""));

        PerfectActivity perfect = start(PerfectActivity.class, perfectIntent);
        ShadowActivity shadow = shadowOf(perfect);
        tap(perfect.findViewById(R.id.sdv_userUrl));
        // Chooses the album option in the avatar dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_album_dialog).performClick();
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, album.getAction());

        File picture = new File(perfect.getCacheDir(), "album.png");
        // Writes an 800×600 PNG into the cache to play the picked picture.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Returning the file as the album result makes the profile screen launch the crop screen.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent clip = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ClpImageActivity.class.getName(), clip.getComponent().getClassName());
        ClpImageActivity crop = start(ClpImageActivity.class, clip);
        button(crop.getWindow().getDecorView(), "确定").performClick();
        // Confirming the crop sets `RESULT_OK`, and its result intent is handed back to the
        // profile screen on the next line.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadow.receiveResult(clip, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        tap(perfect.findViewById(R.id.tv_next_perfect));
        // Having an avatar is not enough: an empty nickname is refused.
        assertEquals("请输入昵称", lastToast());
        type(perfect, R.id.et_nickname, "新货主");
        // Drains the recorded launches, so the launch read after the next tap is the one that tap
        // makes.
        while (shadow.getNextStartedActivity() != null) {
            // the album and crop screens, answered above
        }
        tap(perfect.findViewById(R.id.tv_next_perfect));
        Intent next = waitForStarted(perfect);
        assertEquals(MineAuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新货主", u.nickname);
        // The user's `imageurl` is now non-empty, which shows the cropped avatar reached the
        // backend.
        assertFalse(u.imageurl.isEmpty());
    }
}
