/*
 * Callback interface a login screen implements to receive the login response through separate
 * success and failure methods.
 */
package com.example.tianheng.tianheng.shenxing.login.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.LoginBean;

public class LoginContract {

    /**
     * 登录View
     */
    public interface LoginView extends ErrorListener<Object> {
        void onLoginSuccess(LoginBean result);

        void onLoginFailure(LoginBean result);
    }

}
