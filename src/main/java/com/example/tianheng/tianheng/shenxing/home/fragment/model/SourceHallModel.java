/*
 * Queries drivers that match a loading and unloading route plus vehicle filters, and fetches one
 * driver's location data, passing parsed beans or failures to the SourceHallListener set at
 * construction. Both requests share the listener's onError, so a failure does not say which
 * request it came from.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.model;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.GisBean;
import com.example.tianheng.tianheng.model.SourceHallBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.SourceCallbacks;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class SourceHallModel {
    private SourceCallbacks.SourceHallListener listener;

    public SourceHallModel(SourceCallbacks.SourceHallListener sourceHallListener) {
        this.listener = sourceHallListener;
    }

    /**
     * 司机信息
     */
    public void queryDriversByLine(String userAccount, String searchType, int page, String loadingProvinceId, String loadingCityId, String loadingAreaId, String unloadingProvinceId, String unloadingCityId, String unloadingAreaId, String vehicleLengthId, String vehicleTypeId, String transferType) {
        // All twelve arguments go straight into the builder in the same order; page is the only
        // int, and none of the ids are checked for null or empty here.
        Map<String, String> params = RequestParams.getInstance().buildOrderSearchParams(userAccount, searchType, page, loadingProvinceId, loadingCityId, loadingAreaId, unloadingProvinceId, unloadingCityId, unloadingAreaId, vehicleLengthId, vehicleTypeId, transferType);
        String url = ApiConfig.baseUrl + "/consignor/querydriverbyline";
        HttpClient.postForm(url, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                SourceHallBean sourceHallBean = GsonUtil.GsonToBean(result, SourceHallBean.class);
                listener.onSourceHallLoaded(sourceHallBean);
            }
        });

    }

    /**
     * position is never sent to the server; it is final so the callback can capture it and return
     * it with the result, letting the listener match the GIS data to, for example, row 3 of a list
     * when position is 3.
     */
    public void loadDriverGis(String tellPhone, final int position) {
        // The phone number is passed to buildUserAccount, so it serves as the account value in the
        // GET query.
        Map<String, String> paramsDriverDetail = RequestParams.getInstance().buildUserAccount(tellPhone);
        String url = ApiConfig.baseUrl + "/driver/driverGisInfo";
        HttpClient.getWithParams(url, paramsDriverDetail, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("IOException e" + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.i("result" + result);
                GisBean gisBean = GsonUtil.GsonToBean(result, GisBean.class);
                LogUtils.i("result" + gisBean);
                listener.onGisLoaded(gisBean, position);
            }
        });
    }
}
