/*
 * Declares a listener whose two success callbacks both deliver a TransOrderDetsilsBean, one for
 * details and one for an action, plus inherited error callbacks.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.TransOrderDetsilsBean;

public class OrderCallbacks {
    public interface OrderListener extends ErrorListener<Object> {
        void onOrderDetailsLoaded(TransOrderDetsilsBean transOrderDetsilsBean);

        void onOrderActionLoaded(TransOrderDetsilsBean transOrderDetsilsBean);
    }
}
