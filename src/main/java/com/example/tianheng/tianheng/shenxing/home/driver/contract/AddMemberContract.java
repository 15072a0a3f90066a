/*
 * Callbacks FleetInteractor drives: member query results, and an add that echoes back the caller's
 * list position. Errors arrive through ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.FleetBean;

public class AddMemberContract {

    public interface View extends ErrorListener<Object> {

        void onFleetLoaded(FleetBean fleet);

        void onMemberAdded(int position, FleetBean fleet);
    }
}
