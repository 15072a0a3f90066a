/*
 * Sends the same order-assigner request as FleetOrderAssigner, with the same builder, endpoint and
 * FleetBean parsing. It reports to a FleetStatusCallback instead: a parsed reply goes to
 * onFleetLoaded, and an IOException goes to onError.
 */
package com.example.tianheng.tianheng.shenxing.darts.requests;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.shenxing.darts.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetStatusCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 分配订单车辆信息
 */

public class OrderAssigner {

    /**
     * Set once in the constructor and used by every reply of assignOrder.
     */
    private FleetStatusCallbacks.FleetStatusCallback callback;

    public OrderAssigner(FleetStatusCallbacks.FleetStatusCallback callback) {
        this.callback = callback;
    }

    /**
     * pageNum is turned into text by the builder, so 2 is sent as "2".
     */
    public void assignOrder(String userAccount, String orderId, int pageNum) {
        Map<String, String> params = RequestParams.getInstance().orderPageParams(userAccount, orderId, pageNum);

        // The request goes through getWithParams to the orderAssigner path appended to
        // ApiConfig.baseUrl.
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
                // A parse failure throws before onFleetLoaded, so the callback sees no result.
                FleetBean fleetBean = GsonUtil.GsonToBean(result, FleetBean.class);
                callback.onFleetLoaded(fleetBean);
            }
        });
    }
}
