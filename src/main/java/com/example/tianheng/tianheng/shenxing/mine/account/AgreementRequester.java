/*
 * Fetches the protocol text with a GET carrying the app-type parameters, parses the JSON reply
 * into an AgreementBean and hands it to the callback given at construction. A network failure goes
 * to the same callback's onError instead.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.AgreementBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.AgreementCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Requests the user agreement text.
 */
public class AgreementRequester {
    /**
     * Set once in the constructor and used by both response paths, so it must not be null.
     */
    private AgreementCallbacks.AgreementCallback callback;

    public AgreementRequester(AgreementCallbacks.AgreementCallback callback) {
        this.callback = callback;
    }

    public void requestAgreement() {
        Map<String, String> param = RequestParams.getInstance().buildAppTypeParams();

        HttpClient.getWithParams(ApiConfig.baseUrl + "/system/protocol", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // If parsing throws, onAgreementLoaded is not reached and the exception leaves
                // requestSuccess instead.
                AgreementBean agreementBean = GsonUtil.GsonToBean(result, AgreementBean.class);
                callback.onAgreementLoaded(agreementBean);
            }
        });
    }
}
