package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.RegisterBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.login.LoginParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.RegisterCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Covers the mobile rebinding flow. Each step reports to its own callback method so the caller can
 * tell the replies apart.
 */
public class MobileBindRequester {
    private RegisterCallbacks.RegisterCallback callback;

    public MobileBindRequester(RegisterCallbacks.RegisterCallback callback) {
        this.callback = callback;
    }

    /**
     * First step: verifies the captcha sent to the currently bound mobile. The result goes to
     * onPreviousMobileChecked.
     */
    public void checkPreviousMobile(String mobile, String captcha) {
        Map<String, String> param = RequestParams.getInstance().buildVerifyCodeParams(mobile, captcha);

        HttpClient.postForm( ApiConfig.baseUrl + "/user/checkPreviousMobile", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                RegisterBean registerBean = GsonUtil.GsonToBean(result, RegisterBean.class);
                callback.onPreviousMobileChecked(registerBean);
            }
        });
    }

    /**
     * Second step: submits the new mobile with the account and the new mobile's code. The result
     * goes to onNewMobileChecked.
     */
    public void checkNewMobile(String userAccount, String newMobile, String identifyingCode) {
        Map<String, String> param = RequestParams.getInstance().buildChangeMobileParams(userAccount, newMobile, identifyingCode);

        HttpClient.postForm( ApiConfig.baseUrl + "/user/checkNewMobile", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                RegisterBean registerBean = GsonUtil.GsonToBean(result, RegisterBean.class);
                callback.onNewMobileChecked(registerBean);
            }
        });
    }

    /**
     * Requests an SMS code for the phone. The action argument is passed through to sendCodeParams
     * and tells the server which flow the code is for. The result goes to onSmsCodeSent.
     */
    public void sendSmsCode(String action, String phone) {
        Map<String, String> param = LoginParams.getInstance().sendCodeParams(action, phone);

        HttpClient.postForm( ApiConfig.baseUrl + "/user/sendShortmessageCode", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                RegisterBean registerBean = GsonUtil.GsonToBean(result, RegisterBean.class);
                callback.onSmsCodeSent(registerBean);
            }
        });
    }

    /**
     * Binds a phone to the account after a third-party login. Unlike the other steps it is sent as
     * a JSON body through the HttpClient instance, not as a form. The result goes to
     * onBoundAfterThirdPartyLogin.
     */
    public void boundAfterThirdPartyLogin(long userid, String phone, String code, String userType) {
        Map<String, String> param = LoginParams.getInstance().identifyParams(userid, phone, code, userType);

        HttpClient.getInstance().postJson( ApiConfig.baseUrl + "/user/boundUserInfoAfter3PartyLogin", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                RegisterBean registerBean = GsonUtil.GsonToBean(result, RegisterBean.class);
                callback.onBoundAfterThirdPartyLogin(registerBean);
            }
        });
    }
}
