/*
 * Listener contract that passes a loaded ReleaseBean to its implementer, besides the methods
 * inherited from the error listener.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.ReleaseBean;

public class ReleaseInfoCallbacks {

    public interface ReleaseInfoCallback extends ErrorListener<Object> {
        void onReleaseInfoLoaded(ReleaseBean bean);
    }
}
