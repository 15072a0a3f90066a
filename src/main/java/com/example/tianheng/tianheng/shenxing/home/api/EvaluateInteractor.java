/*
 * Fetches a user's evaluation by form-posting an id and type built by RequestParams. The reply is
 * parsed into an EvaluateBean and passed to onEvaluateLoaded, while transport failures go to
 * onError.
 */
package com.example.tianheng.tianheng.shenxing.home.api;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.EvaluateBean;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.EvaluateContract;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class EvaluateInteractor {

    private EvaluateContract.View view;

    public EvaluateInteractor(EvaluateContract.View view) {
        this.view = view;
    }

    public void getUserEvaluate(String id, String type) {
        // id and type are handed to buildIdCardUserType, so the request keys are whatever that
        // builder assigns, not these parameter names.
        Map params = RequestParams.getInstance().buildIdCardUserType(id, type);
        HttpClient.postForm(ApiConfig.baseUrl + "/user/evaluate/getUserEvaluate", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // Logged at info level, unlike the error-level logging in the company account and
                // fleet calls.
                LogUtils.i("IOException e" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.i("result" + result);
                EvaluateBean evaluateBean = GsonUtil.GsonToBean(result, EvaluateBean.class);
                LogUtils.i("result" + evaluateBean);
                view.onEvaluateLoaded(evaluateBean);
            }
        });
    }
}
