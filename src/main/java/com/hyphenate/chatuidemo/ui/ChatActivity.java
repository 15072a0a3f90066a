package com.hyphenate.chatuidemo.ui;

import android.os.Bundle;

/**
 * The chat screen as the chat part starts it (contact rows, notifications): the app's own chat
 * screen, published in activityInstance while it lives so it can be closed from outside (a group
 * removed on another device).
 */
public class ChatActivity extends com.example.tianheng.tianheng.shenxing.chat.ui.ChatActivity {

    public static ChatActivity activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
