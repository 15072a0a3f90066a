/*
 * Callback interface for a startup screen that gets two responses, app constants and login, each
 * with success and failure methods, plus inherited error reporting.
 */
package com.example.tianheng.tianheng.shenxing.login.callback;

import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.LoginBean;

public class AppInitContract {

    public interface AppInitView extends ErrorListener<Object> {
        void onAppConstantSuccess(AppConstantBean result);

        void onLoginSuccess(LoginBean result);

        void onAppConstantFailure(AppConstantBean result);

        void onLoginFailure(LoginBean result);
    }
}
