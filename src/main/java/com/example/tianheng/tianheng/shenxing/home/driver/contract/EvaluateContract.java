/*
 * The single success callback for EvaluateInteractor's evaluation fetch; failures arrive through
 * the inherited onError.
 */
package com.example.tianheng.tianheng.shenxing.home.driver.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.EvaluateBean;

public class EvaluateContract {

    public interface View extends ErrorListener<Object> {
        void onEvaluateLoaded(EvaluateBean evaluateBean);
    }
}
