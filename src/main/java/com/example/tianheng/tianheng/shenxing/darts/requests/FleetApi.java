/*
 * Sends two fleet queries as form POSTs to the consignor fleet endpoints: the list of all fleets,
 * and the members of one fleet. Each reply is parsed and handed to the one callback given to the
 * constructor, and an IOException goes to that callback's onError. The two requests report results
 * through different callback methods but share onError, so a caller running both cannot tell from
 * onError which one failed. A reply that GsonUtil cannot parse throws out of requestSuccess, and
 * the callback then gets no result call.
 */
package com.example.tianheng.tianheng.shenxing.darts.requests;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.FleetListBean;
import com.example.tianheng.tianheng.shenxing.darts.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.darts.callback.FleetListCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 获取车队列表数据
 */

public class FleetApi {

    /**
     * Set once in the constructor and shared by both requests; it is not null-checked before use.
     */
    private FleetListCallbacks.FleetListCallback callback;

    public FleetApi(FleetListCallbacks.FleetListCallback callback) {
        this.callback = callback;
    }

    /**
     * 查询所有车队信息
     *
     * @param userAccount
     * @param queryType
     */
    public void listFleet(String userAccount, String queryType) {
        // This package's builder sends the fields as "userAccount" and "queryType".
        Map<String, String> params = RequestParams.getInstance().
                queryParams(userAccount, queryType);

        // The URL is ApiConfig.baseUrl with the endpoint path appended.
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/fleet/listallfleet", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, final IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result :" + result);
                // The whole reply is logged before parsing, and a parse failure skips
                // onFleetListLoaded.
                FleetListBean fleetBean = GsonUtil.GsonToBean(result, FleetListBean.class);
                callback.onFleetListLoaded(fleetBean);
            }
        });
    }

    /**
     * 显示车队成员
     * @param userAccount
     * @param fleetId
     * @param page
     * @param words
     */
    public void listMembers(String userAccount, String fleetId, String page, String words) {
        // These params come from the home package's RequestParams, not this package's, so the key
        // names for the fleet id, page and search words are set there.
        Map<String,String> params = com.example.tianheng.tianheng.shenxing.home.params.
                RequestParams.getInstance().buildFleetSearchParams(userAccount, fleetId, page, words);

        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/fleet/listallmember", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, final IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result :" + result);
                // The member list is read as FleetBean, not as FleetListBean, and goes to
                // onFleetLoaded (listFleet uses onFleetListLoaded).
                FleetBean fleetBean = GsonUtil.GsonToBean(result, FleetBean.class);
                callback.onFleetLoaded(fleetBean);
            }
        });
    }
}
