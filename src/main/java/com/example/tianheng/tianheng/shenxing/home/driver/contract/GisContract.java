/*
 * A view receiving a GisBean named trackInfo and a UserBean, plus the error callback inherited
 * from ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.GisBean;
import com.example.tianheng.tianheng.model.UserBean;

public class GisContract {

    public interface View extends ErrorListener<Object> {
        void onGisLoaded(GisBean trackInfo);

        void onUserLoaded(UserBean user);
    }
}
