package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.IntegralRulesBean;
import com.example.tianheng.tianheng.model.PointBean;
import com.example.tianheng.tianheng.model.PointDescriptionBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.PointCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Wraps three point requests that all report to one PointCallback: the rules list by GET with only
 * the app type, the user's points by form POST with user id and type, and the detail for one rule
 * by GET with its rule id. Each reply is parsed into its own bean type and sent to its own
 * callback method. Every network failure shares onError, so a caller with several requests in
 * flight cannot tell from onError which one failed.
 */
public class IntegralRequester {
    /**
     * Set once at construction; all three methods call it on both success and failure.
     */
    private PointCallbacks.PointCallback callback;

    public IntegralRequester(PointCallbacks.PointCallback callback) {
        this.callback = callback;
    }

    public void requestIntegralRules() {
        Map<String, String> param = RequestParams.getInstance().buildAppTypeOnlyParams();

        HttpClient.getWithParams(ApiConfig.baseUrl + "/user/integral/getUserIntegralRules", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // Parsed into IntegralRulesBean and given to onIntegralRulesLoaded; a parse
                // exception leaves requestSuccess first.
                IntegralRulesBean rulesBean = GsonUtil.GsonToBean(result, IntegralRulesBean.class);
                callback.onIntegralRulesLoaded(rulesBean);
            }
        });
    }

    public void requestUserIntegral(String userId, String type) {
        // userId goes into the builder named for id cards, together with type; neither is checked
        // here.
        Map<String, String> param = RequestParams.getInstance().buildIdCardTypeParams(userId, type);

        HttpClient.postForm(ApiConfig.baseUrl + "/user/integral/getUserIntegral", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // A PointBean goes to onPointLoaded; if parsing throws, that callback is skipped.
                PointBean pointBean = GsonUtil.GsonToBean(result, PointBean.class);
                callback.onPointLoaded(pointBean);
            }
        });
    }

    /**
     * The int ruleId is turned into parameters by buildRuleIdParams and sent as a query
     * (getWithParams).
     */
    public void requestIntegralDetails(int ruleId) {
        // No check on ruleId happens here, so zero or negative values reach the builder unchanged.
        Map<String, String> param = RequestParams.getInstance().buildRuleIdParams(ruleId);


        HttpClient.getWithParams( ApiConfig.baseUrl + "/user/integral/userIntegrals", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                PointDescriptionBean pointDetailsBean = GsonUtil.GsonToBean(result, PointDescriptionBean.class);
                callback.onPointDescriptionLoaded(pointDetailsBean);
            }
        });
    }
}
