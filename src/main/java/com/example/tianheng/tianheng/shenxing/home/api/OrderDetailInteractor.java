/*
 * Loads one order's details with a GET whose parameters come from RequestParams.buildOrderDetail.
 * The body is parsed into a ReleaseBean and passed to onOrderDetailLoaded, while transport
 * failures go to onError.
 */
package com.example.tianheng.tianheng.shenxing.home.api;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.OrderDetailContract;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class OrderDetailInteractor {

    private OrderDetailContract.View view;

    public OrderDetailInteractor(OrderDetailContract.View view) {
        this.view = view;
    }

    public void getOrderDetail(String id) {
        Map map = RequestParams.getInstance().buildOrderDetail(id);
        // The only GET in these interactors that carries a parameter map; the path string is fixed
        // and the id travels only in the map.
        HttpClient.getWithParams(ApiConfig.baseUrl + "/order/orderDetailInfo", map, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("IOException e" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.i("mlog" + result);
                // Parsed as ReleaseBean, the same type ReleaseContract.View receives in
                // onReleaseLoaded.
                ReleaseBean releaseBean = GsonUtil.GsonToBean(result, ReleaseBean.class);
                view.onOrderDetailLoaded(releaseBean);
            }
        });
    }
}
