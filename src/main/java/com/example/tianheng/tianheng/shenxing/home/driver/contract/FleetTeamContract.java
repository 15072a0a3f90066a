/*
 * A view for team load, add and remove results, where only an add reports a list position;
 * failures come through the inherited onError.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.FleetBean;

public class FleetTeamContract {

    public interface View extends ErrorListener<Object> {

        void onFleetLoaded(FleetBean fleet);

        void onTeamMemberAdded(FleetBean fleet, int position);

        void onTeamMemberRemoved(FleetBean fleet);
    }
}
