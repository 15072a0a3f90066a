/*
 * Declares a listener that receives a loaded TrackBean plus the error callbacks inherited from
 * ErrorListener.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.TrackBean;

public class TrackCallbacks {
    public interface TrackListener extends ErrorListener<Object> {
        void onTrackLoaded(TrackBean trackBean);
    }
}
