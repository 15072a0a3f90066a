package com.example.tianheng.tianheng.shenxing.chat.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * The app's chat screen: EaseUI's chat with a title bar the host can hide (the chat room screen
 * shows its own) and a send call open to the host (the chat room's leave notice).
 */
public class ChatFragment extends EaseChatFragment {

    private boolean titleBarVisible = true;

    /**
     * May be called before the view exists; it applies when the view is made.
     */
    public void setTitleBarVisible(boolean visible) {
        titleBarVisible = visible;
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarVisible(titleBarVisible);
    }

    @Override
    public void sendMessage(EMMessage message) {
        super.sendMessage(message);
    }
}
