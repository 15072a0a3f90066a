/*
 * A view that only receives a loaded FleetBean, with failures reported through the onError
 * inherited from ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.FleetBean;

public class FleetContract {

    public interface View extends ErrorListener<Object> {

        void onFleetLoaded(FleetBean fleet);
    }
}
