/*
 * Reads and deletes the stored goods-name records through two consignor endpoints and reports to
 * one FleetListActionCallback. Both replies are parsed as FleetListBean. A read reply goes to
 * onFleetListLoaded, and a delete reply goes to onFleetListUpdated. Failures of either request go
 * to the same onError.
 */
package com.example.tianheng.tianheng.shenxing.darts.requests;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.FleetListBean;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetListActionCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 货物名称记录
 */

public class GoodsNameRecords {

    /**
     * Set once in the constructor and shared by both requests.
     */
    private FleetListActionCallbacks.FleetListActionCallback callback;

    public GoodsNameRecords(FleetListActionCallbacks.FleetListActionCallback callback) {
        this.callback = callback;
    }



    /**
     * 获取货物名称记录
     */
    public void findGoodsNameRecords() {
        // No parameters are sent; the request is made from the URL alone.
        HttpClient.get(ApiConfig.baseUrl + "/consignor/findGoodsNameRecords", new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, final IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result :" + result);
                // If GsonToBean throws, requestSuccess exits before onFleetListLoaded and the
                // caller gets no result.
                FleetListBean fleetBean = GsonUtil.GsonToBean(result, FleetListBean.class);
                callback.onFleetListLoaded(fleetBean);
            }
        });
    }


    /**
     * 删除货物名称
     */
    public void deleteGoodsNameRecord(String goodsName) {
        // The home package's builder makes this map, so the key name for goodsName is set there.
        Map<String,String> params = com.example.tianheng.tianheng.shenxing.home.params.
                RequestParams.getInstance().buildGoodsNamesParams(goodsName);

        // Sent with HttpClient.delete; the success reply goes to onFleetListUpdated, apart from
        // onFleetListLoaded.
        HttpClient.delete(ApiConfig.baseUrl + "/consignor/deleteGoodsNameRecords", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, final IOException e) {
                LogUtils.e("IOException e:" + e);
                // Failures of both the read and the delete land here, so onError alone does not
                // show which request failed.
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result :" + result);
                // The delete reply is parsed with the same FleetListBean type as the read reply.
                FleetListBean fleetBean = GsonUtil.GsonToBean(result, FleetListBean.class);
                callback.onFleetListUpdated(fleetBean);
            }
        });
    }
}
