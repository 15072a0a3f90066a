/*
 * Sends one request with the account, order id and page number to the orderAssigner endpoint
 * through HttpClient.getWithParams. The reply is parsed as FleetBean and passed to the
 * FleetCallback's onFleetLoaded, and an IOException goes to its onError. OrderAssigner sends the
 * same request with the same builder and endpoint but reports to a different callback type.
 */
package com.example.tianheng.tianheng.shenxing.darts.requests;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.shenxing.darts.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 分配订单车辆信息
 */

public class FleetOrderAssigner {

    private FleetCallbacks.FleetCallback callback;

    public FleetOrderAssigner(FleetCallbacks.FleetCallback callback) {
        this.callback = callback;
    }

    /**
     * pageNum is an int and becomes text in orderPageParams, so 1 is sent as "1".
     */
    public void assignOrder(String userAccount, String orderId, int pageNum) {
        Map<String, String> params = RequestParams.getInstance().orderPageParams(userAccount, orderId, pageNum);

        // The request goes through getWithParams, unlike the form POSTs in FleetApi.
        HttpClient.getWithParams(ApiConfig.baseUrl + "/consignor/orderAssigner", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, final IOException e) {
                LogUtils.e("IOException e:" + e);
                // The IOException is logged and passed on once, with no retry.
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result :" + result);
                FleetBean fleetBean = GsonUtil.GsonToBean(result, FleetBean.class);
                callback.onFleetLoaded(fleetBean);
            }
        });
    }
}
