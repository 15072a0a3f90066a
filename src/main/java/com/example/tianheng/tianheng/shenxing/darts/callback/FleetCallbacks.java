package com.example.tianheng.tianheng.shenxing.darts.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.FleetBean;

/**
 * MVP 的 Callback 类
 */
public class FleetCallbacks {
    /**
     * 车队列表的回调接口
     */
    public interface FleetCallback extends ErrorListener<Object> {
        /**
         * 查询出来车队列表
         */
        void onFleetLoaded(FleetBean dataBeans);

    }


}
