/*
 * Backs the order list with three actions: loading a page of orders, cancelling an order, and
 * asking the server to resend an order's push message. Listing and cancelling post forms and parse
 * the reply into a ReleaseBean. Resending uses a GET with the order id in the path and parses the
 * reply into a BaseResult. Every reply and every transport IOException is delivered to the
 * OrderListener given at construction.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment.model;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.contract.OrderCallbacks;
import com.example.tianheng.tianheng.shenxing.darts.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.hyphenate.chatuidemo.model.BaseResult;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class OrderModel {
    private OrderCallbacks.OrderListener callback;

    public OrderModel(OrderCallbacks.OrderListener orderListener) {
        callback = orderListener;
    }

    /**
     * Order status and page number are sent as decimal text; search type and keyword are packed by
     * orderListParams.
     */
    public void listAllOrders(String userAccount, int orderStatus, int pageNum, int searchType,String keyword) {
        Map<String,String> param = RequestParams.getInstance().orderListParams(userAccount,String.valueOf(orderStatus),String.valueOf(pageNum),searchType,keyword);
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/listallorder", param,
                new HttpClient.Callback() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.e("IOException e:" + e);
                        callback.onError(e);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        LogUtils.e("IOException e:" + result);
                        ReleaseBean orderBean = GsonUtil.GsonToBean(result,ReleaseBean.class);
                        callback.onOrdersLoaded(orderBean);
                    }
                });
    }



    /**
     * userAccount, orderId and the reason text are packed by cancelParams. position is only echoed
     * back through onOrderCancelled so the caller can update that row.
     */
    public void cancelOrder(String userAccount, String orderId, String reason, int position) {
        Map<String,String> param = RequestParams.getInstance().cancelParams(userAccount,orderId,reason);
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/cancelorder", param,
                new HttpClient.Callback() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.e("IOException e:" + e);
                        callback.onError(e);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        LogUtils.e("IOException e:" + result);
                        ReleaseBean orderBean = GsonUtil.GsonToBean(result,ReleaseBean.class);
                        // The listener gets the parsed reply along with the same position the
                        // caller passed in, e.g. cancelling row 0 gives onOrderCancelled(reply,
                        // 0).
                        callback.onOrderCancelled(orderBean,position);
                    }
                });
    }



    public void resendOrderPushMsg(String orderId) {
        // The order id goes in as a path segment. File.separator is "/" on Android, so the URL
        // ends in "/reSendOrderDetailPushMsg/" followed by orderId exactly as given.
        HttpClient.get(ApiConfig.baseUrl + "/consignor/reSendOrderDetailPushMsg"+ File.separator + orderId,new HttpClient.Callback(){

            @Override
            public void requestFailure(Request request, IOException e) {
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // This reply is parsed as the chat library's BaseResult, not as ReleaseBean like
                // the other two calls.
                BaseResult resendResult = GsonUtil.GsonToBean(result,BaseResult.class);
                callback.onPushResent(resendResult);
            }
        });
    }
}
