/*
 * Colours the status bar on Android 5.0 (API 21) and later and does nothing on older versions.
 * setStatusStyle builds on setStatusBarColor: it makes the bar transparent, then lets the layout
 * extend under it.
 */
package com.example.tianheng.tianheng.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status-bar colour helpers. */
public class StatusBarCompat {

    /**
     * Takes an ARGB colour int. The call is skipped below API 21, where Window.setStatusBarColor
     * does not exist.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent-status flag would override the colour, and the window paints the bar's
            // background only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Transparent status bar over the screen's own coloured header. */
    public static void setStatusStyle(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(activity, Color.TRANSPARENT);
            View decor = activity.getWindow().getDecorView();
            // LAYOUT_FULLSCREEN draws content behind the status bar, so the screen's header shows
            // through the transparent bar. LAYOUT_STABLE keeps the insets fixed as the bars show
            // and hide.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
