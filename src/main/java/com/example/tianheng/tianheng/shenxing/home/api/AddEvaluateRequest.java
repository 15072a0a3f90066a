package com.example.tianheng.tianheng.shenxing.home.api;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.FleetContract;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 提交运单评价: the shipper's verdict and three star marks for one order; the reply (code and msg
 * only) comes back through onFleetLoaded.
 */
public class AddEvaluateRequest {

    private FleetContract.View view;

    public AddEvaluateRequest(FleetContract.View view) {
        this.view = view;
    }

    /**
     * @param phone       用户名
     * @param orderId     运单id
     * @param evaluateId  评价id, only set when an earlier evaluation is changed (null is dropped)
     * @param commentType 交易评价 2好评 1中评 0差评
     * @param starOne     车辆信息星级
     * @param starTwo     服务态度星级
     * @param starThree   履约情况星级
     * @param remark      评价内容
     */
    public void addEvaluate(String phone, String orderId, String evaluateId, String commentType,
                            float starOne, float starTwo, float starThree, String remark) {
        Map<String, String> params = RequestParams.getInstance().buildOrderEvaluateParams(phone, orderId, evaluateId, commentType,
                String.valueOf(starOne), String.valueOf(starTwo), String.valueOf(starThree), remark);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.EVALUATE, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                FleetBean fleet = GsonUtil.GsonToBean(result, FleetBean.class);
                view.onFleetLoaded(fleet);
            }
        });
    }
}
