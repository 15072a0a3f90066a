package com.example.tianheng.tianheng.shenxing.darts.fragment.model.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.FleetBean;

public class FleetCallbacks {
    /**
     * Errors arrive through onError from ErrorListener; onFleetLoaded gets the parsed reply.
     */
    public interface FleetListener extends ErrorListener<Object> {
        void onFleetLoaded(FleetBean fleetBean);
    }
}
