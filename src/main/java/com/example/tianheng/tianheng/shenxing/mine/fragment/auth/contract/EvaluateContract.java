/*
 * Declares the EvaluateView callbacks, one per evaluation request, with network failures arriving
 * through onError inherited from ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.MineEvaluateBean;

public class EvaluateContract {

    public interface EvaluateView extends ErrorListener<Object> {

        void onEvaluationsLoaded(MineEvaluateBean result);

        void onSelfEvaluationLoaded(MineEvaluateBean result);
    }

}
