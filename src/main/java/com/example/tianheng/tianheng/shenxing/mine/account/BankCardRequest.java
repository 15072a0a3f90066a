package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.BackListBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.BackListInfoCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Binds a bank card for the user. The outcome goes to onBackListInfoLoaded or onError.
 */
public class BankCardRequest {
    private BackListInfoCallbacks.BackListInfoCallback callback;

    public BankCardRequest(BackListInfoCallbacks.BackListInfoCallback callback) {
        this.callback = callback;
    }
    /**
     * All four values are sent as form fields through buildIdCardRemarkParams, with the card type
     * in remark kept as a string.
     */
    public void bindBankCard(String idCardSeqNo, String type, String num, String remark){
        Map<String, String> params = RequestParams.getInstance().buildIdCardRemarkParams( idCardSeqNo, type, num, remark);
        HttpClient.postForm(ApiConfig.baseUrl + "/user/bank/boundUserBank", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                BackListBean bean=GsonUtil.GsonToBean(result,BackListBean.class);
                callback.onBackListInfoLoaded(bean);
            }
        });
    }
}
