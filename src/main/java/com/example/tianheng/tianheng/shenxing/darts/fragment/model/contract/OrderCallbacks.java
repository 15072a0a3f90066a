/*
 * Receives results from OrderModel: order pages, cancel replies with the caller's row position,
 * and push-resend results; transport errors come through onError.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment.model.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.hyphenate.chatuidemo.model.BaseResult;

public class OrderCallbacks {
    public interface OrderListener extends ErrorListener<Object> {
        void onOrdersLoaded(ReleaseBean releaseBean);


        void onOrderCancelled(ReleaseBean releaseBean, int position);


        void onPushResent(BaseResult resendResult);
    }
}
