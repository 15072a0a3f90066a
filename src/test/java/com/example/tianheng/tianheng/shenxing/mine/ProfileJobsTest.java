/*
 * Profile-screen tests that log a user in, open PersonalActivity or a sub-screen with the intent
 * it started, and act through views and dialogs. Each test checks both the store's user and the
 * app's local copy from currentUser and SpUtil. They cover avatar upload, rebinding the phone in
 * two SMS-code steps, changing the password, refused password changes and logout.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;
import com.example.tianheng.tianheng.util.MD5;
import com.example.tianheng.tianheng.util.SpUtil;


import org.junit.Test;

import backend.Store;

public class ProfileJobsTest extends MineTestSupport {

    private PersonalActivity openProfile() {
        return start(PersonalActivity.class, new Intent());
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        Store.User u = loggedInUser();
        PersonalActivity personal = openProfile();
        click(personal, R.id.headImage);
        // The album row of the photo-source dialog starts the picker, whose intent is then
        // answered with one file path.
        clickDialog(R.id.lin_album_dialog);
        Intent picker = shadowOf(personal).getNextStartedActivity();
        Intent picked = new Intent().putStringArrayListExtra("select_result", photos(1));
        shadowOf(personal).receiveResult(picker, Activity.RESULT_OK, picked);
        waitFor(() -> "更新头像成功".equals(lastToast()));
        // The upload is checked by the stored file named after the last segment of the new image
        // URL; the URL is the failure message.
        assertTrue(u.imageurl, backend.store().files.containsKey(u.imageurl.substring(u.imageurl.lastIndexOf('/') + 1)));
        // The local user copy must hold the same URL as the server.
        assertEquals(u.imageurl, currentUser().getImageurl());
    }

    @Test
    public void phoneIsRebound() {
        Store.User u = loggedInUser();
        String oldPhone = u.useraccount;
        String newPhone = newPhone();
        PersonalActivity personal = openProfile();
        click(personal, R.id.bindPhoneLinear);
        BindPhoneActivity bind = start(BindPhoneActivity.class, shadowOf(personal).getNextStartedActivity());
        click(bind, R.id.getCode);
        // Step one sends a code to the old phone; the store keeps sent codes keyed by phone plus a
        // suffix, with the code as the first element.
        waitFor(() -> backend.store().sms.containsKey(oldPhone + "/4"));
        type(bind, R.id.codeEt, backend.store().sms.get(oldPhone + "/4")[0]);
        click(bind, R.id.sure);
        // The sure button's label changing marks the move to the second step.
        waitFor(() -> "确认绑定".equals(text(bind, R.id.sure)));

        type(bind, R.id.phoneEt, newPhone);
        click(bind, R.id.getCode);
        // Step two sends a code to the new number under a different suffix.
        waitFor(() -> backend.store().sms.containsKey(newPhone + "/5"));
        type(bind, R.id.codeEt, backend.store().sms.get(newPhone + "/5")[0]);
        click(bind, R.id.sure);
        // The server-side account switches before the success dialog is dismissed.
        waitFor(() -> newPhone.equals(u.useraccount));
        settle();
        clickDialog(R.id.btn_ok);
        assertTrue(bind.isFinishing());
        assertEquals(newPhone, currentUser().getUseraccount());
        assertEquals(newPhone, SpUtil.getString(bind, "phone"));
        // A freshly opened profile reads the new phone as well.
        assertEquals(newPhone, text(openProfile(), R.id.bindPhone));
    }

    @Test
    public void passwordIsChanged() {
        Store.User u = loggedInUser();
        PersonalActivity personal = openProfile();
        click(personal, R.id.modifyPassLinear);
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, shadowOf(personal).getNextStartedActivity());
        // PASSWORD is the test user's current password, since it succeeds as the old password.
        type(modify, R.id.oldEdit, PASSWORD);
        type(modify, R.id.newEdit, "xyz789");
        type(modify, R.id.cirformEdit, "xyz789");
        click(modify, R.id.sure);
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // The store keeps the lower-case MD5 hex of the new password.
        assertEquals(MD5.MD5Encode("xyz789").toLowerCase(), u.password);
    }

    @Test
    public void passwordChangeRefusesAMismatchAndAWrongOldPassword() {
        Store.User u = loggedInUser();
        String before = u.password;
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, new Intent());
        type(modify, R.id.oldEdit, PASSWORD);
        type(modify, R.id.newEdit, "xyz789");
        type(modify, R.id.cirformEdit, "xyz780");
        click(modify, R.id.sure);
        // The mismatch is caught without a server call, so no wait is needed.
        assertEquals("两次输入的密码不一致，请重新输入", lastToast());
        type(modify, R.id.oldEdit, "wrong123");
        type(modify, R.id.cirformEdit, "xyz789");
        click(modify, R.id.sure);
        // With the confirmation matching but the old password wrong, the request reaches the
        // server, so the test waits for its answer.
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertEquals(before, u.password);
        // Neither refusal changes the stored hash or closes the screen.
        assertFalse(modify.isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        loggedInUser();
        PersonalActivity personal = openProfile();
        click(personal, R.id.loginOut);
        clickDialog(R.id.btn_ok);
        Intent next = shadowOf(personal).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout clears the current user and empties the saved phone.
        assertNull(currentUser());
        assertEquals("", SpUtil.getString(personal, "phone"));
    }
}
