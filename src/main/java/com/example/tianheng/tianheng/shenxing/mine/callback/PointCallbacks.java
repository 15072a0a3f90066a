/*
 * Listener contract with three result methods, each receiving its own bean type for integral
 * rules, points and point description, on top of the inherited error-listener methods.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.IntegralRulesBean;
import com.example.tianheng.tianheng.model.PointBean;
import com.example.tianheng.tianheng.model.PointDescriptionBean;

public class PointCallbacks {

    public interface PointCallback extends ErrorListener<Object> {
        void onIntegralRulesLoaded(IntegralRulesBean bean);

        void onPointLoaded(PointBean bean);

        void onPointDescriptionLoaded(PointDescriptionBean bean);
    }
}
