/*
 * Listener contract with two result methods, one receiving a LoginBean and one a PwdBean, plus the
 * inherited error-listener methods.
 */
package com.example.tianheng.tianheng.shenxing.mine.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.LoginBean;
import com.example.tianheng.tianheng.model.PwdBean;

public class LoginCallbacks {

    public interface LoginCallback extends ErrorListener<Object> {
        void onLoginSuccess(LoginBean bean);

        void onPwdSuccess(PwdBean bean);
    }
}
