/*
 * Listener contract that hands a loaded ReleaseBean to its implementer, extending the shared error
 * listener.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.ReleaseBean;

public class ReleaseCallbacks {

    public interface ReleaseCallback extends ErrorListener<Object> {
        void onReleaseLoaded(ReleaseBean bean);
    }
}
