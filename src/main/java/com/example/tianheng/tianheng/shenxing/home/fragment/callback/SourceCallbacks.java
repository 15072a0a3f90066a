/*
 * Declares a listener that receives a loaded SourceHallBean, or a GisBean together with an int
 * mode, plus the error callbacks inherited from ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.GisBean;
import com.example.tianheng.tianheng.model.SourceHallBean;

public class SourceCallbacks {
    public interface SourceHallListener extends ErrorListener<Object> {
        void onSourceHallLoaded(SourceHallBean sourceHallBean);

        void onGisLoaded(GisBean gisBean, int mode);
    }
}
