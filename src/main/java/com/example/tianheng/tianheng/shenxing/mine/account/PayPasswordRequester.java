/*
 * Handles the pay password through five server calls: reading it, sending an SMS code, checking
 * that code, setting a password and changing an existing one. All report to one LoginCallback.
 * Four of them parse into PwdBean and call onPwdSuccess, while the SMS request parses into
 * LoginBean and calls onLoginSuccess. Because the PwdBean results share one method, the caller has
 * to track which request it last made to read a reply correctly.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.LoginBean;
import com.example.tianheng.tianheng.model.PwdBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.login.LoginParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.LoginCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 个人中心 : 设置支付密码相关
 */
public class PayPasswordRequester {
    /**
     * Shared by all five requests and their failures; onError carries no hint of which request
     * failed.
     */
    private LoginCallbacks.LoginCallback callback;

    public PayPasswordRequester(LoginCallbacks.LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the pay password. The only value sent is password.
     */
    public void setPayPassword(String password) {
        // Only the password is put in the form. This method does not call checkMobileCode itself,
        // so any ordering between the two is up to the caller.
        Map<String, String> param = RequestParams.getInstance().buildPasswordParams(password);

        HttpClient.postForm(ApiConfig.baseUrl + "/user/payPwdSet", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                PwdBean pwdBean = GsonUtil.GsonToBean(result, PwdBean.class);
                callback.onPwdSuccess(pwdBean);
            }
        });
    }

    public void sendPayPwdCode(String mobile) {
        // The action value is fixed to "6" for this request; mobile is sent as given.
        Map<String, String> param = LoginParams.getInstance().sendCodeParams("6", mobile);

        HttpClient.postForm(ApiConfig.baseUrl + "/user/sendShortmessageCode", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result " + result);
                // This reply is read as a LoginBean, not a PwdBean, and goes to onLoginSuccess, so
                // the caller sees the code request on a different callback from the other four.
                LoginBean loginBean = GsonUtil.GsonToBean(result, LoginBean.class);
                callback.onLoginSuccess(loginBean);
            }
        });
    }

    public void checkMobileCode(String mobile, String code) {
        // Mobile and code go to buildLoginCodeParams unchanged; the server's answer comes back as
        // a PwdBean through onPwdSuccess.
        Map<String, String> param = RequestParams.getInstance().buildLoginCodeParams(mobile, code);

        HttpClient.postForm(ApiConfig.baseUrl + "/user/checkMobileCode", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                PwdBean pwdBean = GsonUtil.GsonToBean(result, PwdBean.class);
                callback.onPwdSuccess(pwdBean);
            }
        });
    }

    public void updatePayPassword(String password, String pwdOld) {
        // The order is password first and pwdOld second, the order buildPasswordChangeParams takes
        // them in; swapping the arguments would swap the values sent.
        Map<String, String> param = RequestParams.getInstance().buildPasswordChangeParams(password, pwdOld);

        HttpClient.postForm(ApiConfig.baseUrl + "/user/payPwdUpdate", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                PwdBean pwdBean = GsonUtil.GsonToBean(result, PwdBean.class);
                callback.onPwdSuccess(pwdBean);
            }
        });
    }

    public void requestPayPassword() {
        // This GET carries no parameters of its own; the reply is parsed as a PwdBean like the
        // set, check and update calls.
        HttpClient.get( ApiConfig.baseUrl + "/user/getPayPwd", new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                PwdBean pwdBean = GsonUtil.GsonToBean(result, PwdBean.class);
                callback.onPwdSuccess(pwdBean);
            }
        });
    }
}
