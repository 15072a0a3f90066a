package com.example.tianheng.tianheng.shenxing.home.api;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.model.payBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.PayContract;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 新建车队: posts the fleet name and type for a PayContract view; the reply comes back through
 * onPayLoaded.
 */
public class AddFleetRequest {

    private PayContract.View view;

    public AddFleetRequest(PayContract.View view) {
        this.view = view;
    }

    /**
     * @param phone     用户名
     * @param fleetName 车队名称
     * @param fleetType 车队类型 0自有车队 1虚拟车队
     */
    public void addFleet(String phone, String fleetName, String fleetType) {
        Map<String, String> params = RequestParams.getInstance().buildFleetParams(phone, fleetName, fleetType);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.ADD_FLEET, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                payBean pay = GsonUtil.GsonToBean(result, payBean.class);
                view.onPayLoaded(pay);
            }
        });
    }
}
