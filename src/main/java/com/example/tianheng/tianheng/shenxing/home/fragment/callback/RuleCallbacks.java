/*
 * Declares a listener that receives a loaded PointRuleBean, a separate onRetry signal, and the
 * error callbacks inherited from ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.PointRuleBean;

public class RuleCallbacks {
    public interface PointRuleListener extends ErrorListener<Object> {
        void onPointRuleLoaded(PointRuleBean pointRuleBean);

        void onRetry();
    }
}
