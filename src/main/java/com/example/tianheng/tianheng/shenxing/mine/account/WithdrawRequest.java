/*
 * Submits a withdrawal of an amount to one of the user's bank cards as a form post and passes the
 * parsed reply or the transport failure to the callback.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.WalletBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.WalletInfoCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class WithdrawRequest {
    private WalletInfoCallbacks.WalletInfoCallback callback;

    public WithdrawRequest(WalletInfoCallbacks.WalletInfoCallback callback) {
        this.callback = callback;
    }
    /**
     * The amount, the bank type and the card id are packed by buildMoneyBankParams. Each call
     * sends one withdrawal request, so calling it twice sends two.
     */
    public void withdraw(double money,int bankType,int userBankId){
        Map<String, String> params = RequestParams.getInstance().buildMoneyBankParams(money,bankType,userBankId);
        HttpClient.postForm(ApiConfig.baseUrl + "/user/userWithdraw", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // The reply is parsed as a WalletBean, the same type as the balance reply, and
                // delivered to onWalletInfoLoaded.
                WalletBean bean=GsonUtil.GsonToBean(result,WalletBean.class);
                callback.onWalletInfoLoaded(bean);
            }
        });
    }
}
