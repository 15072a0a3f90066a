/*
 * Declares a listener that receives a loaded MessageBean and a loaded MessageReadBean, in addition
 * to the error callbacks it inherits from ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.MessageBean;
import com.example.tianheng.tianheng.model.MessageReadBean;

public class MessageCallbacks {
    public interface MessageListener extends ErrorListener<Object> {
        void onMessageLoaded(MessageBean messageBean);
        void onMessageReadLoaded(MessageReadBean messageReadBean);
    }
}
