/*
 * Stand-in for the QQ SDK's UserInfo: reads a signed-in QQ user's profile. QQ sign-in is not
 * available here (the stand-in login never signs anybody in), so getUserInfo reports an error to
 * the listener, posted on the main looper.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    private final Context context;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.context = context;
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ用户信息不可用", "QQ sign-in is not available here; no user is signed in"));
            }
        });
    }
}
