package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.ReleaseBean;

/**
 * Callback for release status; it also reports taps on the add-image tile and plain messages.
 */
public class ReleaseStatusCallbacks {

    public interface ReleaseStatusCallback extends ErrorListener<Object> {
        void onAddImageClicked();

        void onFeedbackSubmitted(ReleaseBean bean);

        void onFeedbackTypeChosen(String message);
    }
}
