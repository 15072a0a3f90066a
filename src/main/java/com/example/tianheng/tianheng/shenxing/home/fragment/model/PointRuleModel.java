/*
 * Requests one page of point rules of a given type and reports the parsed PointRuleBean or the
 * failure to the listener held since construction; after either outcome the listener's onRetry is
 * also called.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.model;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.PointRuleBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.RuleCallbacks;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class PointRuleModel {

    private RuleCallbacks.PointRuleListener listener;

    public PointRuleModel(RuleCallbacks.PointRuleListener pointRuleListener) {
        this.listener = pointRuleListener;
    }

    /**
     * 使用网络请求获取的数据
     */
    public void loadPointRules(String pageNum, String ruleType) {
        // The rule type travels as a query parameter of a GET request together with the page
        // number.
        Map<String, String> params = RequestParams.getInstance().buildRulePageParams(pageNum, ruleType);
        String url = ApiConfig.baseUrl + "/user/integral/userIntegrals";
        HttpClient.getWithParams(url, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // onError runs before onRetry, so the listener sees the error before the retry
                // hook.
                listener.onError(e);
                listener.onRetry();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // pageNum is taken as a String here, unlike the int page numbers taken by the
                // message and driver searches.
                PointRuleBean pointRuleBean = GsonUtil.GsonToBean(result, PointRuleBean.class);
                listener.onPointRuleLoaded(pointRuleBean);
                // onRetry follows onPointRuleLoaded here just as it follows onError on failure, so
                // it fires once each time the request completes, whatever the result.
                listener.onRetry();
            }
        });
    }

}
