/*
 * Fetches the user's wallet balance and the trend data for the wallet screen, each with its own
 * GET, and delivers each parsed reply to its own callback method.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.TrendMapBean;
import com.example.tianheng.tianheng.model.WalletBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.WalletCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Balance and trend requests for the wallet screen. Failures from either call arrive at the same
 * onError.
 */
public class WalletRequest {
    private WalletCallbacks.WalletCallback callback;

    public WalletRequest(WalletCallbacks.WalletCallback callback) {
        this.callback = callback;
    }
    /**
     * No parameters are sent; the balance reply is parsed as a WalletBean and delivered to
     * onWalletLoaded.
     */
    public void getUserBalance(){
        HttpClient.get(ApiConfig.baseUrl + "/user/getUserBalance", new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                WalletBean bean=GsonUtil.GsonToBean(result,WalletBean.class);
                callback.onWalletLoaded(bean);
            }
        });
    }
    /**
     * The integer optType is the only query parameter, packed by buildOptType. The reply is parsed
     * as a TrendMapBean and delivered to onTrendMapLoaded, so trend and balance replies reach
     * different methods.
     */
    public void getWalletCount(int optType){
        Map<String, String> params = RequestParams.getInstance().buildOptType(optType);
        HttpClient.getWithParams(ApiConfig.baseUrl + "/user/walletCount", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                TrendMapBean bean=GsonUtil.GsonToBean(result,TrendMapBean.class);
                callback.onTrendMapLoaded(bean);
            }
        });
    }
}
