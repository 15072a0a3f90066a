package com.example.tianheng.tianheng.util.cache;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.hyphenate.chatuidemo.model.IMInfo;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

/**
 * In-memory cache of chat users by their IM user name. A user of the form sxbim_ACCOUNT_USERTYPE that
 * it doesn't hold yet is loaded once from the backend (/chat/listimaccount by the account's phone);
 * when the answer brings another nickname or avatar, the app is told as of a changed contact
 * ("action_contact_changed"), so screens that showed the IM name show the nickname.
 */
public class UserCacheManager {
    private static final Map<String, EaseUser> USERS = new HashMap<>();

    /**
     * The cached user for the IM name, created and loaded on first use. Off the main thread (the IM
     * SDK's listeners, which build the new-message notification) the first load is waited for, 3 s at most.
     */
    public static EaseUser get(String imUser) {
        EaseUser user;
        CountDownLatch loading = null;
        synchronized (UserCacheManager.class) {
            user = USERS.get(imUser);
            if (user == null) {
                user = new EaseUser(imUser);
                USERS.put(imUser, user);
                loading = load(user);
            }
        }
        if (loading != null && Looper.myLooper() != Looper.getMainLooper()) {
            try {
                loading.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return user;
    }

    public static EaseUser getEaseUser(String imUser) {
        return get(imUser);
    }

    /** Asks the backend for the user's profile; null for a name that is not of the form sxbim_ACCOUNT_USERTYPE. */
    private static CountDownLatch load(final EaseUser user) {
        String[] parts = TextUtils.isEmpty(user.getUsername()) ? new String[0] : user.getUsername().split("_");
        if (parts.length != 3 || !"sxbim".equals(parts[0])) {
            return null;
        }
        final CountDownLatch loaded = new CountDownLatch(1);
        Map<String, String> params = RequestParams.getInstance().buildPhoneParams(parts[1], "1");
        HttpClient.getWithParams(ApiConfig.baseUrl + api.function.GET_IMINFO, params, new HttpClient.Callback() {
            @Override
            public void requestSuccess(String result) {
                try {
                    learn(user, GsonUtil.GsonToBean(result, IMInfo.class));
                } finally {
                    loaded.countDown();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The backend was not reached: a later look-up asks again.
                synchronized (UserCacheManager.class) {
                    USERS.remove(user.getUsername());
                }
                loaded.countDown();
            }
        });
        return loaded;
    }

    private static void learn(EaseUser user, IMInfo info) {
        if (info == null || info.getData() == null) {
            return;
        }
        for (IMInfo.DataBean row : info.getData()) {
            if (user.getUsername().equals(row.getImUserName())) {
                boolean changed = !TextUtils.equals(row.getNickname(), user.getNickname())
                        || !TextUtils.equals(row.getImageurl(), user.getAvatar());
                user.setNickname(row.getNickname());
                user.setAvatar(row.getImageurl());
                if (changed) {
                    LocalBroadcastManager.getInstance(SxApp.getInstance().getAppContext())
                            .sendBroadcast(new Intent("action_contact_changed"));
                }
            }
        }
    }
}
