/*
 * Declares the listener a caller implements to receive a loaded AgreementBean, alongside the
 * inherited error-listener methods.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.AgreementBean;

public class AgreementCallbacks {

    public interface AgreementCallback extends ErrorListener<Object> {
        void onAgreementLoaded(AgreementBean bean);
    }
}
