/*
 * A view for release results: a loaded release, transport order details, and a deletion reported
 * only by its list position.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.TransOrderDetsilsBean;

public class ReleaseContract {

    public interface View extends ErrorListener<Object> {

        void onReleaseLoaded(ReleaseBean release);
        void onTransOrderDetailsLoaded(TransOrderDetsilsBean transOrderDetsils);
        /**
         * No bean comes with the deletion, so the view must identify the removed row by index
         * alone.
         */
        void onReleaseDeleted(int position);
    }
}
