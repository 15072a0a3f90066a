/*
 * Checks where the entry screen leads: the guide on first launch, login afterwards, or Main when a
 * user is stored and the guide has been seen. launch builds the entry activity, advances the main
 * looper past its delayed forward and returns the intent it started. guideSeen leaves the guide by
 * its exit button, which stores the first-launch flag as false in shared preferences.
 */
package com.example.tianheng.tianheng.shenxing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.tianheng.tianheng.AppTestSupport;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;

import java.time.Duration;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchJobsTest extends AppTestSupport {

    /** Starts the app's entry screen and returns the screen it opens. */
    private static Intent launch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // 600 ms of looper time covers the entry screen's delayed forward; it must be finishing
        // before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideThenLoginAndLaterLaunchesGoToLogin() {
        Intent guideIntent = launch();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = start(GuideActivity.class, guideIntent);
        BGABanner banner = guide.findViewById(R.id.banner);
        assertEquals(3, banner.getItemCount());
        assertEquals(0, banner.getCurrentItem());
        // The launch button stays gone until the last page, index 2 of three, is reached.
        assertEquals(View.GONE, guide.findViewById(R.id.launch).getVisibility());
        banner.setCurrentItem(1);
        banner.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.launch).getVisibility());
        tap(guide.findViewById(R.id.launch));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // Once the guide has been passed, a second launch in the same test goes to login instead
        // of the guide.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void launchWithAStoredUserGoesToMain() {
        // Main is reached only when both a stored login and the guide-seen flag are present.
        loggedInUser();
        guideSeen();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    private static void guideSeen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        tap(guide.findViewById(R.id.exit));
        assertFalse(guide.getSharedPreferences("first_launch", 0).getBoolean("first_launch_key", true));
    }
}
