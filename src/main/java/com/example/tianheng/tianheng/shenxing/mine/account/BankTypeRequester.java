/*
 * Loads the list of bank types as a form POST, parses the reply into a BackListBean and passes it
 * to onBackListLoaded, or passes a network IOException to onError.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.BackListBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.BackListCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class BankTypeRequester {
    private BackListCallbacks.BackListCallback callback;

    public BankTypeRequester(BackListCallbacks.BackListCallback callback) {
        this.callback = callback;
    }

    public void requestBankTypes() {
        // No caller data is needed here, but postForm still takes a map, so the builder supplies
        // one.
        Map<String, String> param = RequestParams.getInstance().buildEmptyParams();

        HttpClient.postForm( ApiConfig.baseUrl + "/user/bank/userBankTypeList", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // If the JSON cannot be mapped, the exception leaves requestSuccess and the
                // callback is not called.
                BackListBean backListBean = GsonUtil.GsonToBean(result, BackListBean.class);
                callback.onBackListLoaded(backListBean);
            }
        });
    }
}
