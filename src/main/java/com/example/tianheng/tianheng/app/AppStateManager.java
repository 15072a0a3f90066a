package com.example.tianheng.tianheng.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;

/**
 * Brings the app's chat state up to date: loads the signed-in user's friend groups
 * (SxApp.currentGroup) and then the friends in them (SxApp.currentUserList), and, once logged in
 * to chat, the chat contacts (DemoHelper's contact list). Run at start-up and
 * after each chat login; a caller that implements SxApp.FetchCallback (the main screen) is told
 * when the friends are loaded. Does nothing while no user is stored. The loading starts from the
 * main thread once the caller's current step is done (at start-up the database opens after init).
 */
public class AppStateManager {

    private static AppStateManager instance;

    public static synchronized AppStateManager getInstance() {
        if (instance == null) {
            instance = new AppStateManager();
        }
        return instance;
    }

    public void init(Context context) {
        final SxApp.FetchCallback callback = context instanceof SxApp.FetchCallback ? (SxApp.FetchCallback) context : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final SxApp app = SxApp.getInstance();
                if (app == null || app.getDaoSession() == null) {
                    return;
                }
                if (EMClient.getInstance().isConnected()) {
                    DemoHelper.getInstance().asyncFetchContactsFromServer(null);
                }
                app.loadFriendGroup(new SxApp.FetchCallback() {
                    @Override
                    public void onFetched() {
                        app.loadFriendList(callback);
                    }
                });
            }
        });
    }

    /**
     * The same as init, after a chat login from a screen.
     */
    public void onImLogin(Activity activity) {
        init(activity);
    }
}
