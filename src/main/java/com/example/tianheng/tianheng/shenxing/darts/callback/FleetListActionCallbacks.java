/*
 * Listener for fleet list results: onFleetListLoaded takes a queried list and onFleetListUpdated
 * takes the list reloaded after an add or delete, while failures come through the inherited
 * ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.darts.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.FleetListBean;

public class FleetListActionCallbacks {
    /**
     * 车队列表的回调接口
     * 添加，删除车队回调
     */
    public interface FleetListActionCallback extends ErrorListener<Object> {
        /**
         * 查询出来车队列表
         */
        void onFleetListLoaded(FleetListBean fleetListDataBeans);

        /**
         * 新车队列表，添加删除之后加载回掉
         */
        void onFleetListUpdated(FleetListBean fleetListDataBeans);
    }
}
