/*
 * Lists the bank cards bound to a user: the idCard value is wrapped into form parameters and
 * POSTed. The reply is parsed into a BackCardBean for onBackCardLoaded, and network errors go to
 * onError.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.BackCardBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.BackCardCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class BoundBankListRequester {
    private BackCardCallbacks.BackCardCallback callback;

    public BoundBankListRequester(BackCardCallbacks.BackCardCallback callback) {
        this.callback = callback;
    }

    /**
     * idCard is passed unchanged to buildIdCardParams; it is not checked here for null or empty.
     */
    public void requestBoundBanks(String idCard) {
        Map<String, String> param = RequestParams.getInstance().buildIdCardParams(idCard);

        HttpClient.postForm( ApiConfig.baseUrl + "/user/bank/boundUserBankList", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // A parsing exception stops before onBackCardLoaded and propagates from
                // requestSuccess.
                BackCardBean backCardBean = GsonUtil.GsonToBean(result, BackCardBean.class);
                callback.onBackCardLoaded(backCardBean);
            }
        });
    }
}
