/*
 * Listener with two result methods, one taking a FleetListBean list and one a single FleetBean,
 * plus the error method inherited from ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.darts.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.FleetListBean;

public class FleetListCallbacks {

    /**
     * 车队列表的回调接口
     */
    public interface FleetListCallback extends ErrorListener<Object> {
        /**
         * 查询出来车队列表
         */
        void onFleetListLoaded(FleetListBean fleetListDataBeans);

        /**
         * 查询出来司机的信息
         */
        void onFleetLoaded(FleetBean fleetDataBeans);
    }
}
