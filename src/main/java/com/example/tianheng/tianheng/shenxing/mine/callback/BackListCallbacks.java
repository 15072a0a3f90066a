/*
 * Listener contract that hands a loaded BackListBean to its implementer and inherits the shared
 * error-listener methods.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.BackListBean;

public class BackListCallbacks {

    public interface BackListCallback extends ErrorListener<Object> {
        void onBackListLoaded(BackListBean bean);
    }
}
