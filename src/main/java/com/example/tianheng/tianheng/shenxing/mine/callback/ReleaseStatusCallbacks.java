package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.ReleaseBean;

/**
 * Callback for release status; it also reports fetch start and plain messages.
 */
public class ReleaseStatusCallbacks {

    public interface ReleaseStatusCallback extends ErrorListener<Object> {
        void onFetched();

        void onFeedbackSubmitted(ReleaseBean bean);

        void onFeedbackTypeChosen(String message);
    }
}
