/*
 * Callbacks waiting for a result are held in a map keyed by an increasing request code. request
 * stores a callback and passes its code to PermissionHelpActivity, and onRequestPermissionResult
 * removes and fires the matching callback, so each one fires at most once. The map and the counter
 * are both guarded by the singleton's lock.
 */
package com.example.tianheng.tianheng.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.example.tianheng.tianheng.permission.PermissionCallback;
import com.example.tianheng.tianheng.shenxing.common.PermissionHelpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs code once runtime permissions are granted: at once when they already are, otherwise after
 * PermissionHelpActivity has asked for them and reported back through onRequestPermissionResult.
 */
public class PermissionUtil {
    private static final PermissionUtil INSTANCE = new PermissionUtil();
    /**
     * An entry stays here until a result with its code arrives.
     */
    private final Map<Integer, PermissionCallback> pending = new HashMap<>();
    /**
     * Starts at 1 and only increments, so each pending request in the process gets its own code.
     */
    private int nextCode = 1;

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    /** Runs the task when every permission is granted; nothing happens on a refusal. */
    public static void onPermissionsRun(Activity activity, String[] permissions, final Runnable task) {
        request(activity, permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                task.run();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        });
    }

    /** The permissions still missing are asked for; the callback learns the outcome. */
    public static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // Only permissions not yet granted are asked for. If none are missing, the callback
            // runs synchronously before request returns.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        int code;
        // Locks INSTANCE, the same object onRequestPermissionResult locks as this.
        synchronized (INSTANCE) {
            code = INSTANCE.nextCode++;
            INSTANCE.pending.put(code, callback);
        }
        // The activity is started normally, not for a result; the outcome returns only through
        // onRequestPermissionResult with this code.
        activity.startActivity(new Intent(activity, PermissionHelpActivity.class)
                .putExtra("permissions", missing.toArray(new String[0]))
                .putExtra("requestCode", code));
    }

    /**
     * A code that is unknown or already handled is ignored.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        synchronized (this) {
            callback = pending.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result counts as denied; for example, two
            // permissions with one result mark the second as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result, with no permissions reported, goes to onDenied with an empty list.
        if (denied.isEmpty() && permissions.length > 0) {
            callback.onGranted();
        } else {
            callback.onDenied(denied);
        }
    }
}
