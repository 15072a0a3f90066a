/*
 * Stateless static helpers for window status-bar styling and height, running-process and task
 * checks, relaunching this app, a file root, dotted version comparison, and version, install and
 * device info. They share no state; the window helpers interact only through the decor view's
 * system-UI flags.
 */
package com.example.tianheng.tianheng.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.util.List;
import java.util.UUID;

/** Status-bar styling, app/package state and version helpers. */
public class AppUtil {

    /** White status bar with dark icons (the screens' white title bars). */
    public static void setStatus(Activity activity) {
        setDarkStatusBarTextColor(activity, android.R.color.white);
    }

    /** Content drawn under a transparent status bar. */
    public static void setWindowImmersiveState(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
            // needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These flags replace the decor view's existing ones and drop a light-status-bar flag
            // set earlier, so this must run before setDarkStatusBarTextColor when both are used.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Status bar in the given colour resource with dark text and icons. */
    public static void setDarkStatusBarTextColor(Activity activity, int colorRes) {
        // Gated on M because the light-status-bar flag exists only from API 23, so on 21-22 the
        // colour is not set either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Status bar height in pixels. */
    public static int getWindowStateHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 0: no process of the package runs, 1: it is in the foreground, 2: it runs in the background. */
    public static int isAppAlive(Context context, String packageName) {
        // Only a process named exactly as the package matches, so a secondary process such as
        // "pkg:push" is not counted.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(packageName)) {
                    // Any importance other than foreground, such as visible or service, gives 2;
                    // no match or a null list gives 0.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 2;
                }
            }
        }
        return 0;
    }

    /** Whether an activity of the given class is in one of this app's tasks. */
    public static boolean isExsitMianActivity(Context context, Class<?> activity) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the ten most recent tasks are checked, and only their base and top activities,
        // compared by fully qualified class name, so an activity in the middle of a back stack is
        // not found.
        for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(10)) {
            if ((task.baseActivity != null && task.baseActivity.getClassName().equals(activity.getName()))
                    || (task.topActivity != null && task.topActivity.getClassName().equals(activity.getName()))) {
                return true;
            }
        }
        return false;
    }

    public static void startAPP(Context context) {
        // The launch intent is null when the app has no launcher activity, and then nothing
        // starts; NEW_TASK is needed because the context may not be an activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static String getFileRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** 1 when server is newer than local, -1 when older, 0 when equal (dotted numbers). */
    public static int compareVersion(String server, String local) {
        // A null version counts as no parts and missing parts count as 0, so "1.2" equals "1.2.0".
        String[] s = server == null ? new String[0] : server.trim().split("\\.");
        String[] l = local == null ? new String[0] : local.trim().split("\\.");
        // Parts compare as numbers: server "1.10" against local "1.9" differs at index 1, where 10
        // > 9, giving 1.
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int a = i < s.length ? parse(s[i]) : 0;
            int b = i < l.length ? parse(l[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        // Non-digits are stripped, so "2-beta" reads as 2 and "rc" as 0; a part too long for an
        // int throws NumberFormatException.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the package (e.g. WeChat, QQ) is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getDeviceId(Context context) {
        // From Android O on, ANDROID_ID differs per app signing key and user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getCodeByUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
