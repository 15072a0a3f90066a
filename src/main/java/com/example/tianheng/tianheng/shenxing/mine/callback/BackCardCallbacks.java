/*
 * Listener contract that hands a loaded BackCardBean to its implementer, on top of the shared
 * error listener.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.BackCardBean;

public class BackCardCallbacks {

    public interface BackCardCallback extends ErrorListener<Object> {
        void onBackCardLoaded(BackCardBean bean);
    }
}
