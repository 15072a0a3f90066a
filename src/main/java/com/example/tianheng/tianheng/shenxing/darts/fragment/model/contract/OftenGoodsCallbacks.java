/*
 * Receives results from OftenGoodsModel: an address page in onReleaseLoaded, or a delete reply
 * plus the caller's row position in onGoodsDeleted.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment.model.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.ReleaseBean;

public class OftenGoodsCallbacks {
    public interface OftenGoodsListener extends ErrorListener<Object> {
        void onReleaseLoaded(ReleaseBean releaseBean);


        void onGoodsDeleted(ReleaseBean releaseBean, int position);
    }
}
