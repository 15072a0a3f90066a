package com.example.tianheng.tianheng.shenxing.chat.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the chat room's member map: it holds the host screen that redraws the map and switches
 * back to the chat.
 */
public class GetTogetherBaseFragment extends Fragment {

    protected GetTogetherListener getTogetherListener;

    public void setGetTogetherListener(GetTogetherListener listener) {
        this.getTogetherListener = listener;
    }

    public interface GetTogetherListener {
        void refreshMap();

        void showChatView();
    }
}
