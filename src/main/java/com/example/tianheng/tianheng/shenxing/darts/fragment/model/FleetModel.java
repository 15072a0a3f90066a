/*
 * Sends two form requests for fleet data to consignor endpoints and reports both through the one
 * FleetListener given at construction. Each method builds its parameter map from a RequestParams
 * singleton and posts it asynchronously with HttpClient.postForm. On success the reply text is
 * parsed into a FleetBean with GsonUtil and passed to onFleetLoaded; transport IOExceptions go to
 * onError. Both requests end in the same listener method, so a caller running both at once cannot
 * tell which reply arrived.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment.model;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.contract.FleetCallbacks;
import com.example.tianheng.tianheng.shenxing.darts.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class FleetModel {
   /**
    * Shared by both requests and set only in the constructor; it must be non-null, since each
    * reply calls it without a check.
    */
   private FleetCallbacks.FleetListener callback;

    public FleetModel(FleetCallbacks.FleetListener getFleetDriversCallback) {
        super();
        this.callback = getFleetDriversCallback;
    }

    /**
     * pageNum is passed through as text, so a page of 3 goes out as "3", packed by pageNumParams
     * together with the account.
     */
    public void fetchFleetDrivers(String userAccount, String pageNum) {
        Map<String,String> param = RequestParams.getInstance().pageNumParams(userAccount,pageNum);
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/fleetDriverInfos", param,
                new HttpClient.Callback() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.e("IOException e:" + e);
                        // Transport failures go to onError; a parse failure in requestSuccess is
                        // thrown out of the callback instead.
                        callback.onError(e);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        LogUtils.e("IOException e:" + result);
                        // The whole reply body is mapped onto FleetBean; fields missing from the
                        // JSON keep their Java defaults.
                        FleetBean fleetBean = GsonUtil.GsonToBean(result, FleetBean.class);
                        callback.onFleetLoaded(fleetBean);
                    }
                });
    }

   /**
    * page is passed as text, and its params come from the home package's RequestParams, not the
    * darts one.
    */
   public void fetchAllMembers(String userAccount, String searchName,String page) {
        // searchName and page are packed together with the account, so one call sends all three
        // fields.
        Map<String,String> param = com.example.tianheng.tianheng.shenxing.home.params.RequestParams.getInstance().buildSearchNamePageParams(userAccount,searchName,page);
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/fleet/queryallmember", param,
                new HttpClient.Callback() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.e("IOException e:" + e);
                        callback.onError(e);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        LogUtils.e("result:" + result);
                        // Same parsing and delivery as the driver list, so the listener receives
                        // both replies in the same FleetBean shape.
                        FleetBean fleetBean = GsonUtil.GsonToBean(result, FleetBean.class);
                        callback.onFleetLoaded(fleetBean);
                    }
                });

    }
}
