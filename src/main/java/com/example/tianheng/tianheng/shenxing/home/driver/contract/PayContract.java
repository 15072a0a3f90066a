/*
 * A view receiving one payBean result, with failures arriving through the onError inherited from
 * ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.payBean;

public class PayContract {

    public interface View extends ErrorListener<Object> {

        void onPayLoaded(payBean pay);
    }
}
