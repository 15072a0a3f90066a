/*
 * Listener contract that hands a loaded AppVersionBean to its implementer, extending the shared
 * error listener.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.AppVersionBean;

public class VersionCallbacks {

    public interface VersionCallback extends ErrorListener<Object> {
        void onVersionLoaded(AppVersionBean bean);
    }
}
