/*
 * A view for OrderDetailInteractor: the order detail arrives as a ReleaseBean through one
 * callback, and errors through ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.ReleaseBean;

public class OrderDetailContract {

    public interface View extends ErrorListener<Object> {
        void onOrderDetailLoaded(ReleaseBean releaseBean);
    }
}
