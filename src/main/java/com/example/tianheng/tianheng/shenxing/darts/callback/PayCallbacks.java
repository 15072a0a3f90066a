/*
 * Listener for payment outcomes: success and failure each arrive with a payBean that carries the
 * returned status, and errors come through the inherited ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.darts.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.payBean;

/**
 *支付相关回调
 *
 */
public class PayCallbacks {

    public interface PayCallback extends ErrorListener<Object> {
        /**
         * 成功的回调
         *
         * @param result 用来判断返回的状态
         */
        void onPaySuccess(payBean result);

        /**
         * 失败的回调
         *
         * @param result 用来判断返回的状态
         */
        void onPayFailed(payBean result);
    }
}
