/*
 * A view for parameter lookups, fleet name display and sort additions, with errors inherited from
 * ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import android.widget.TextView;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.SortModel;

public class ParameterContract {

    public interface View extends ErrorListener<Object> {

        void onParametersLoaded(AppConstantBean constant);

        /**
         * Takes the target TextView as an argument, so the implementation writes into whichever
         * widget the caller passes.
         */
        void onFleetNameShown(FleetBean fleet, TextView tvFleet);

        void onSortAdded(SortModel sortModel);
    }
}
