/*
 * Holds one activity and uses it as the context for short toasts and for starting another activity
 * of this app by class; the static method works on any activity's window instead.
 */
package com.example.tianheng.tianheng.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

/** Toasts and activity starts for one screen. */
public class ActivityUtils {
    private final Activity activity;

    public ActivityUtils(Activity activity) {
        this.activity = activity;
    }

    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int textRes) {
        Toast.makeText(activity, textRes, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** Dark status-bar icons on a light status bar. */
    public static void StatusBarLightMode(Activity activity) {
        // The light status-bar flag exists only from Android M, so older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORing the flag in keeps the system-UI flags already set on the decor view.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
