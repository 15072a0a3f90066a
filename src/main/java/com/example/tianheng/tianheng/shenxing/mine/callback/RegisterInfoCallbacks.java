/*
 * Listener contract that passes a loaded RegisterBean to its implementer, alongside the inherited
 * error-listener methods.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.RegisterBean;

public class RegisterInfoCallbacks {

    public interface RegisterInfoCallback extends ErrorListener<Object> {
        void onRegisterInfoLoaded(RegisterBean bean);
    }
}
