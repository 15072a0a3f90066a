package com.example.tianheng.tianheng.shenxing.darts.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.FleetBean;

/**
 * Callback for the Model of FleetStatus
 */
public class FleetStatusCallbacks {
    /**
     * 车队列表的回调接口
     */
    public interface FleetStatusCallback extends ErrorListener<Object> {
        /**
         * 指定车队
         */
        void onFleetLoaded(FleetBean dataBeans);

    }
}
