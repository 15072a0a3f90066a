/*
 * Changes the login password: the account, the current password and the new one are built into
 * form parameters and POSTed. The JSON reply is parsed into a RegisterBean for
 * onRegisterInfoLoaded, and network errors go to onError.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.RegisterBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.RegisterInfoCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class PasswordRequester {
    /**
     * Both outcomes of changePassword are reported here, so it must not be null.
     */
    private RegisterInfoCallbacks.RegisterInfoCallback callback;

    public PasswordRequester(RegisterInfoCallbacks.RegisterInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * Needs the account, the old password and the new password. All three go out in a single form
     * POST.
     */
    public void changePassword(String userAccount, String previousPassword, String newPassword) {
        // The passwords are put into the map as given; no length or match check happens before
        // sending.
        Map<String, String> param = RequestParams.getInstance().buildChangePasswordParams(userAccount, previousPassword, newPassword);

        HttpClient.postForm(ApiConfig.baseUrl + "/user/modifyingPassword", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // If Gson cannot map the reply, the exception propagates and onRegisterInfoLoaded
                // is not called.
                RegisterBean registerBean = GsonUtil.GsonToBean(result, RegisterBean.class);
                callback.onRegisterInfoLoaded(registerBean);
            }
        });
    }
}
