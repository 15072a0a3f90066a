/*
 * Listener that receives the loaded list of saved addresses as a PoiBean, with errors through
 * ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.darts.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.PoiBean;

/**
 * 常用地址管理回调
 */
public class PoiCallbacks {
    public interface PoiCallback extends ErrorListener<Object> {
        /**
         * 查询地址列表回调
         */
        void onPoiLoaded(PoiBean result);

    }
}
