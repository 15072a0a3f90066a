/*
 * Sends the two forgot-password requests as form posts and reports each result to a
 * LoginContract.LoginView. sendSmsCode asks the server to text a verification code, and
 * forgetPassword then sends that code along with the phone number and the new password. A network
 * failure goes to onError. The parsed reset response goes to onLoginSuccess, and the parsed code
 * response goes to onLoginFailure.
 */
package com.example.tianheng.tianheng.shenxing.login.mvp;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.LoginBean;
import com.example.tianheng.tianheng.shenxing.login.LoginParams;
import com.example.tianheng.tianheng.shenxing.login.callback.LoginContract;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class ForgetPasswordRequester {
    /**
     * Receives every outcome and is called without a null check, so it must be set before a
     * request completes.
     */
    private LoginContract.LoginView listener;

    public ForgetPasswordRequester(LoginContract.LoginView listener) {
        this.listener = listener;
    }

    //忘记密码
    public void forgetPassword(String phoneNumber, String PhoneCode, String password) {
        // The user type is fixed to "2" for resets.
        Map<String, String> params = LoginParams.getInstance().forgetPasswordParams(phoneNumber, PhoneCode, password, "2");
        HttpClient.postForm(ApiConfig.baseUrl + "/user/forgetpassword", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result " + result);
                // requestSuccess declares throws Exception, so if the body cannot be parsed into a
                // LoginBean, control leaves here before the listener is called.
                LoginBean loginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                listener.onLoginSuccess(loginBean);
            }
        });
    }

    //忘记密码——发送验证码
    public void sendSmsCode(String phoneNumber) {
        // Action "2" marks this code request as a forgot-password request; LoginRequester posts
        // "3" to the same endpoint for login.
        Map<String, String> params = LoginParams.getInstance().sendCodeParams("2", phoneNumber);
        HttpClient.postForm(ApiConfig.baseUrl + "/user/sendShortmessageCode", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result " + result);
                LoginBean loginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                // The code-send response goes through onLoginFailure, so the view handles this
                // request's server reply in that method.
                listener.onLoginFailure(loginBean);
            }
        });
    }
}
