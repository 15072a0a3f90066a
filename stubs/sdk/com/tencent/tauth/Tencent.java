/*
 * Stand-in for the QQ SDK's Tencent (QQ sign-in): QQ sign-in is a remote service that is not
 * available here, and a sign-in stand-in never signs anybody in. login reports an error to its
 * listener (posted on the main looper) and starts no activity; the activity-result entry points
 * answer the QQ request codes (login 11101, API 10100) with the same error and ignore every other
 * request. The open id and access token the app sets are kept in the QQToken.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private static final int REQUEST_LOGIN = 11101;
    private static final int ERROR_UNAVAILABLE = -1;

    private final QQToken qqToken;

    private Tencent(String appId) {
        this.qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Never signs in: the listener gets an error. Returns the error code. */
    public int login(Activity activity, String scope, IUiListener listener) {
        reportUnavailable(listener);
        return ERROR_UNAVAILABLE;
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** Handles only QQ's login request code; returns whether the result was QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        reportUnavailable(listener);
        return true;
    }

    /** The result of a QQ API request (request code 10100): no sign-in took place. */
    public static void handleResultData(Intent data, IUiListener listener) {
        reportUnavailable(listener);
    }

    private static void reportUnavailable(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ登录不可用", "QQ sign-in is not available here"));
            }
        });
    }
}
