/*
 * Sends the login screen's requests and converts each response body into a bean for the
 * AppInitContract.AppInitView. Each method builds its field map, posts it to a path under
 * ApiConfig.baseUrl and passes the parsed result to one fixed callback. Password login and SMS
 * login go to onLoginSuccess, the SMS code reply to onLoginFailure, global parameters to
 * onAppConstantSuccess and third-party login to onAppConstantFailure. Only the third-party request
 * is posted as JSON; the rest are form posts. The listener is the only state, so calls do not
 * depend on one another.
 */
package com.example.tianheng.tianheng.shenxing.login.mvp;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.LoginBean;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.login.LoginParams;
import com.example.tianheng.tianheng.shenxing.login.callback.AppInitContract;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Sends the login, SMS code, global-parameter and third-party login requests. Every network
 * failure is passed to onError.
 */
public class LoginRequester {
    /**
     * Used by every callback without a null check.
     */
    private AppInitContract.AppInitView listener;

    public LoginRequester(AppInitContract.AppInitView listener) {
        this.listener = listener;
    }

    //请求登录
    public void login(String phoneNumber, String password, String deviceUuid) {
        // Password login always sends user type "2".
        Map<String, String> params = LoginParams.getInstance().login(phoneNumber, password, deviceUuid, "2");
        HttpClient.postForm(ApiConfig.baseUrl + "/user/login", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LoginBean loginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                listener.onLoginSuccess(loginBean);
            }
        });
    }

    //快捷登录
    public void speedLogin(String phoneNumber, String phoneCode, String deviceUuid, String userType) {
        // Unlike password login, the caller chooses the user type, which is sent under the key
        // "userType".
        Map<String, String> params = LoginParams.getInstance().smsLoginParams(phoneNumber, phoneCode, deviceUuid, userType);
        HttpClient.postForm(ApiConfig.baseUrl + "/user/speedlogin", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
               listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // Logs the raw response before parsing; a parse error thrown by GsonToBean leaves
                // without calling the listener.
                LogUtils.e("result:" + result);
                LoginBean loginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                listener.onLoginSuccess(loginBean);

            }
        });
    }

    //发送验证码
    public void sendSmsCode(String phoneNumber) {
        // Action "3" marks this as a login code request; the forgot-password flow posts "2" to the
        // same endpoint.
        Map<String, String> params = LoginParams.getInstance().sendCodeParams("3", phoneNumber);
        HttpClient.postForm(ApiConfig.baseUrl + "/user/sendShortmessageCode", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LoginBean loginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                // The reply to a code request is delivered through onLoginFailure, so the view
                // handles this response there, not in onLoginSuccess.
                listener.onLoginFailure(loginBean);
            }
        });
    }

    //获取全局参数
    public void fetchParameters(String parameterName) {
        Map<String, String> params = LoginParams.getInstance().parameterParams(parameterName);
        // The response is parsed as an AppConstantBean, not a LoginBean.
        HttpClient.postForm(ApiConfig.baseUrl + "/parameters", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result :" + result);
                AppConstantBean appConstantBean = GsonUtil.GsonToBean(result, AppConstantBean.class);
                listener.onAppConstantSuccess(appConstantBean);
            }
        });
    }

    //第三方登录
    public void thirdPartyLogin(String userType, String loginType, String accessToken,
                                String openId, String nickName, String headImage,
                                String sex, String deviceId) {
        // The field map comes from RequestParams, not LoginParams, so its keys are defined outside
        // this module.
        Map<String, String> params = RequestParams.getInstance().buildLoginParams(userType, loginType, accessToken, openId, nickName, headImage, sex, deviceId);
        // Sent as a JSON body instead of form fields, unlike every other request here.
        HttpClient.postJson(ApiConfig.baseUrl + "/login/thirdPartyLogin", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e :" + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result :" + result);
                // The reply is parsed as an AppConstantBean and passed to onAppConstantFailure, so
                // the view handles third-party login results in that method.
                AppConstantBean appConstantBean = GsonUtil.GsonToBean(result, AppConstantBean.class);
                listener.onAppConstantFailure(appConstantBean);
            }
        });

    }
}
