/*
 * Enters through the real login UI into MainActivity and its mine tab, which is found as the
 * fragment tagged "3". mineTab grants location permissions, logs in, and builds MainActivity
 * through a controller kept in the main field so a test can pause, stop, restart and resume it. It
 * then taps the mine tab. The tests check the summary views and which screen each menu row starts.
 * They also check that a nickname change reaches the server, the local user, the profile and the
 * tab once MainActivity comes back.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.home.FleetMineActivity;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;
import com.example.tianheng.tianheng.shenxing.home.StaffManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Store;

public class ProfileTabJobsTest extends MineTestSupport {

    /**
     * Set by mineTab and kept so a test can drive MainActivity's lifecycle afterwards.
     */
    private ActivityController<MainActivity> main;

    private MainActivity mineTab(Store.User u) {
        // Location permissions are granted before MainActivity is built.
        grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent toMain = loginThroughUi(u.useraccount, PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        click(main.get(), R.id.tiv_mine);
        return main.get();
    }

    /**
     * Reads from any view, such as a fragment's root, and not only from an activity.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheSummaryAndOpensTheProfile() {
        Store.User u = createUser(newPhone(), 2);
        // Set on the store user before login, so the tab loads these values.
        u.integral = 321;
        u.vipLevel = 2;
        MainActivity main = mineTab(u);
        View tab = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        waitFor(() -> "321".equals(text(tab, R.id.point)));
        // The role view shows vipLevel after a fixed prefix.
        assertEquals("等级:2", text(tab, R.id.role));
        assertEquals(u.nickname, text(tab, R.id.name));
        tab.findViewById(R.id.personLinear).performClick();
        PersonalActivity personal = start(PersonalActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(u.useraccount, text(personal, R.id.bindPhone));
        assertEquals("已认证", text(personal, R.id.checkStatus));
    }

    @Test
    public void changedNicknameShowsOnServerDaoProfileAndTab() {
        Store.User u = createUser(newPhone(), 2);
        MainActivity a = mineTab(u);
        View tab = a.getSupportFragmentManager().findFragmentByTag("3").getView();
        tab.findViewById(R.id.personLinear).performClick();
        // MainActivity is paused and stopped as if the profile covered it, so the restart and
        // resume below exercise the tab's refresh.
        main.pause().stop();
        PersonalActivity personal = start(PersonalActivity.class, shadowOf(a).getNextStartedActivity());
        click(personal, R.id.nickLinear);
        Intent toWrite = shadowOf(personal).getNextStartedActivity();
        WriteMessageActivity write = start(WriteMessageActivity.class, toWrite);
        type(write, R.id.postvoucher, "新昵称");
        click(write, R.id.save);
        waitFor(write::isFinishing);
        assertEquals("昵称修改成功!", lastToast());
        assertEquals("新昵称", u.nickname);
        assertEquals("新昵称", currentUser().getNickname());
        // Passes the write screen's result intent to the profile, which then shows the new
        // nickname.
        shadowOf(personal).receiveResult(toWrite, Activity.RESULT_OK, shadowOf(write).getResultIntent());
        assertEquals("新昵称", text(personal, R.id.nickName));
        main.restart().resume();
        assertEquals("新昵称", text(tab, R.id.name));
    }

    @Test
    public void menuRowsOpenTheirScreensAndAboutShowsTheAgreement() {
        MainActivity main = mineTab(createUser(newPhone(), 2));
        View tab = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        // rows and screens are parallel arrays where row i must start screens[i]; for example
        // moneyLinear at index 2 starts WalletActivity.
        int[] rows = {R.id.personLinear, R.id.goodeCommentLinear, R.id.moneyLinear, R.id.pointLinear, R.id.cardLinear,
                R.id.carLinear, R.id.friendLinear, R.id.evaluateLinear, R.id.suggestLinear, R.id.aboutLinear, R.id.Staff_management};
        Class<?>[] screens = {PersonalActivity.class, MyEvaluateActivity.class, WalletActivity.class, PointActivity.class,
                MyBackCardActivity.class, FleetMineActivity.class, RecommandFriendsActivity.class, ManagerEvaluateActivity.class,
                SuggestBackActivity.class, AboutUsActivity.class, StaffManageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            // Idles the main looper so clicks that post their work have started the screen before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes each intent, so each row is checked against its own
            // start.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        // The version line begins with a fixed prefix followed by the version.
        assertTrue(text(about, R.id.versionName).startsWith("当前版本:"));
        click(about, R.id.agreement);
        assertEquals(AgreementActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
