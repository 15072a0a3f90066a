/*
 * Fetches the user's bank information by a GET, parses the reply into a BankBean and gives it to
 * onBankLoaded, or passes a network IOException to onError.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.BankBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.mine.callback.BankCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;

import okhttp3.Request;

public class UserBankRequester {
    /**
     * Both outcomes of requestUserBank go here; it is not null-checked.
     */
    private BankCallbacks.BankCallback callback;
    public UserBankRequester(BankCallbacks.BankCallback callback){
        this.callback = callback;
    }
    public void requestUserBank(){

        // Plain get with no parameter map, so nothing from the caller shapes the request.
        HttpClient.get( ApiConfig.baseUrl + "/user/getBankByUserIdType", new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // A parse exception leaves requestSuccess before onBankLoaded runs.
                BankBean bankInfoBean = GsonUtil.GsonToBean(result, BankBean.class);
                callback.onBankLoaded(bankInfoBean);
            }
        });
    }
}
