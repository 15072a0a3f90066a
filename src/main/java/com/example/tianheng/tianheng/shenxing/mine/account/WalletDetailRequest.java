/*
 * Requests the wallet ledger: a page of balance records, one record's detail and the order behind
 * a record. Each is a GET with query parameters built by RequestParams, and each parses its reply
 * into a different bean type. The three calls are independent of one another.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.model.WalletBean;
import com.example.tianheng.tianheng.model.WalletDetailBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.WalletDetailCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Wallet ledger requests. Each result is passed to its own method on the shared callback, and all
 * failures go to onError.
 */
public class WalletDetailRequest {
    /**
     * Shared by all three requests; which method on it fires tells the caller which request
     * answered.
     */
    private WalletDetailCallbacks.WalletDetailCallback callback;

    public WalletDetailRequest(WalletDetailCallbacks.WalletDetailCallback callback) {
        this.callback = callback;
    }

    /**
     * Fetches one page of balance records, filtered by the given type and optType, and sends
     * them as GET query parameters.
     */
    public void getWalletDetails(int page,int type,String optType){
        // The page number, the type filter and optType are packed by buildTimeStatusParams and
        // sent as query parameters.
        Map<String, String> params = RequestParams.getInstance().buildTimeStatusParams(page,type,optType);
        HttpClient.getWithParams(ApiConfig.baseUrl + "/user/getUserBalanceKeepDetail", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                WalletDetailBean bean=GsonUtil.GsonToBean(result,WalletDetailBean.class);
                callback.onWalletDetailLoaded(bean);
            }
        });
    }
    /**
     * Looks up one record by its numeric id. The reply is parsed as a WalletBean and delivered to
     * onWalletDetailWalletLoaded, not to onWalletDetailLoaded.
     */
    public void getWalletDetailInfo(int id){
        Map<String, String> params = RequestParams.getInstance().buildIntIdParams(id);
        HttpClient.getWithParams(ApiConfig.baseUrl + "/user/getUserBalanceKeepDetailInfo", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                WalletBean bean=GsonUtil.GsonToBean(result,WalletBean.class);
                callback.onWalletDetailWalletLoaded(bean);
            }
        });
    }
    /**
     * The order id is sent as a string through buildTradeParams. The reply is parsed as a
     * ReleaseBean and delivered to onWalletReleaseLoaded.
     */
    public void getOrderInfo(String orderId){
        Map<String, String> params = RequestParams.getInstance().buildTradeParams(orderId);
        HttpClient.getWithParams(ApiConfig.baseUrl + "/user/getOrderInfo", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                ReleaseBean bean=GsonUtil.GsonToBean(result,ReleaseBean.class);
                callback.onWalletReleaseLoaded(bean);
            }
        });
    }
}
