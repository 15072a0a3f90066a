// Stand-in for the EaseUI module (com.hyphenate.easeui.utils): the class name of the activity on
// top of the app's task ("" when the system reports none).
package com.hyphenate.easeui.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EaseCommonUtils {

    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }
}
