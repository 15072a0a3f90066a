/*
 * Searches fleet members by name, one page at a time, with a form POST to the queryallmember
 * endpoint. The reply is parsed as FleetBean and passed to onFleetLoaded, and an IOException goes
 * to onError.
 */
package com.example.tianheng.tianheng.shenxing.darts.requests;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetActionCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 查询车队成员
 */

public class MemberQuery {

    /**
     * Set once in the constructor; every reply and every failure of queryMembers goes to it.
     */
    private FleetActionCallbacks.FleetActionCallback callback;

    public MemberQuery(FleetActionCallbacks.FleetActionCallback callback) {
        this.callback = callback;
    }

    public void queryMembers(String userAccount, String searchName, String page) {
        // Uses the home package's builder, so the key names here are set there, not in this
        // package's RequestParams. The search text goes out as "searchName".
        Map<String, String> params = com.example.tianheng.tianheng.shenxing.home.params.
                RequestParams.getInstance().buildSearchNamePageParams(userAccount, searchName, page);
        // The request is a form POST to the endpoint path appended to ApiConfig.baseUrl.
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/fleet/queryallmember", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, final IOException e) {
                LogUtils.e("IOException e:" + e);
                // The exception is logged and forwarded once, with no retry.
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                // A reply that does not parse throws here, so onFleetLoaded is not called.
                FleetBean fleetBean = GsonUtil.GsonToBean(result, FleetBean.class);
                callback.onFleetLoaded(fleetBean);
            }

        });
    }
}
