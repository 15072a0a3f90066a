/*
 * Listener contract that passes a loaded BackListBean to its implementer, besides the methods
 * inherited from the error listener.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.BackListBean;

public class BackListInfoCallbacks {

    public interface BackListInfoCallback extends ErrorListener<Object> {
        void onBackListInfoLoaded(BackListBean bean);
    }
}
