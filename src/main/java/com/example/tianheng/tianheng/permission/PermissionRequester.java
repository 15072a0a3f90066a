package com.example.tianheng.tianheng.permission;

import android.app.Activity;

import com.example.tianheng.tianheng.util.PermissionUtil;

/** Asks for a request's permissions for one activity (through PermissionUtil) and reports the outcome. */
public class PermissionRequester {
    private final Activity activity;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester getInstance(Activity activity) {
        return new PermissionRequester(activity);
    }

    public void request(PermissionRequest request, PermissionCallback callback) {
        PermissionUtil.request(activity, request.permissions, callback);
    }
}
