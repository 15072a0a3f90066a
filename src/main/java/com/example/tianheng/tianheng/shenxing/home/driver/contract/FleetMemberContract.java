/*
 * A view for fleet member results. The add and update callbacks pass the response together with a
 * FleetBean.DataBean supplied alongside it, and errors come through ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.FleetBean;

public class FleetMemberContract {

    public interface View extends ErrorListener<Object> {

        void onFleetLoaded(FleetBean fleet);

        void onMemberAdded(FleetBean fleet, FleetBean.DataBean sourceBean);

        void onMemberUpdated(FleetBean fleet, FleetBean.DataBean sourceBean);
    }
}
