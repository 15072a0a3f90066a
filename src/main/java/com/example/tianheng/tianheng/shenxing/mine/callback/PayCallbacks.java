/*
 * Listener contract whose two methods both receive a payBean, one for loaded info and one after a
 * submission.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.payBean;

public class PayCallbacks {

    public interface PayCallback extends ErrorListener<Object> {
        void onPayInfoLoaded(payBean bean);

        void onPaySubmitted(payBean bean);
    }
}
