/*
 * Fetches the track of one order by its id with a GET request and hands the parsed TrackBean to
 * the TrackListener given at construction, or passes the IOException to its onError.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.model;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.TrackBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.TrackCallbacks;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class TrackModel {

    private TrackCallbacks.TrackListener listener;

    public TrackModel(TrackCallbacks.TrackListener trackListener) {
        this.listener = trackListener;
    }

    public void loadTrack(String orderId) {
        // Only the order id is sent, and it is not checked for null or empty here.
        Map<String, String> params = RequestParams.getInstance().buildOrderIdOnlyParams(orderId);
        String url = ApiConfig.baseUrl + "/driver/findOrderTrack";
        HttpClient.getWithParams(url, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                // The exception is logged, then passed to onError unchanged, with no retry.
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                TrackBean trackBean = GsonUtil.GsonToBean(result, TrackBean.class);
                listener.onTrackLoaded(trackBean);
            }
        });
    }

}
