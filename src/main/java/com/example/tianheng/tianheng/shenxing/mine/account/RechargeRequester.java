/*
 * Covers two steps of a recharge. recharge posts the id card and recharge type and reports the
 * server's payment info through onPayInfoLoaded. confirmWeixinPayment posts mor with the type and
 * user fields to ask for the Weixin payment result, reported through onPaySubmitted. Both parse
 * into payBean and send network failures to onError.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.payBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.PayCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class RechargeRequester {
    private PayCallbacks.PayCallback callback;

    public RechargeRequester(PayCallbacks.PayCallback callback) {
        this.callback = callback;
    }

    public void recharge(String idCard, int reType) {
        // reType is an int here but a String in confirmWeixinPayment; the builder is where it
        // becomes text for the string map.
        Map<String, String> param = RequestParams.getInstance().buildMoneyResourceParams(idCard,reType);

        HttpClient.postForm( ApiConfig.baseUrl + "/user/userRecharge", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                payBean payBean = GsonUtil.GsonToBean(result, payBean.class);
                callback.onPayInfoLoaded(payBean);
            }
        });
    }

    public void confirmWeixinPayment(String mor, String reType, String userId, String userType) {
        // The fully qualified name is needed because RequestParams is already imported from the
        // home.params package; this call uses the darts.params class instead.
        Map<String, String> param = com.example.tianheng.tianheng.shenxing.darts.params.RequestParams.getInstance().paymentParams(mor, reType, userId, userType);
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/query/depositWeixinPaymentResult", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // Same bean type as recharge, but delivered to onPaySubmitted so the caller can
                // tell the two replies apart.
                payBean payBean = GsonUtil.GsonToBean(result, payBean.class);
                callback.onPaySubmitted(payBean);
            }
        });
    }
}
