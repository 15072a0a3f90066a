/*
 * Fetches a page of evaluated orders for the consignor: the id sequence number, status and page
 * are built into form parameters and POSTed. The JSON reply becomes a ReleaseBean delivered to
 * onReleaseLoaded, and network failures reach onError instead.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.ReleaseCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class EvaluateOrderRequester {
    /**
     * The one ReleaseCallback that every response of this class is reported to.
     */
    private ReleaseCallbacks.ReleaseCallback callback;

    public EvaluateOrderRequester(ReleaseCallbacks.ReleaseCallback callback) {
        this.callback = callback;
    }

    /**
     * The evaluate status is turned into a string before it is sent, while page is passed on as an
     * int. For example, status 2 with page 10 sends "2" and 10.
     */
    public void requestEvaluateDetails(long idCardSeqNo, int evaluateStatus, int page) {
        // idCardSeqNo stays a long here; since the map holds strings, the builder is where it gets
        // written as text.
        Map<String, String> param = RequestParams.getInstance().buildEvaluateListParams(idCardSeqNo, evaluateStatus + "", page);

        HttpClient.postForm(ApiConfig.baseUrl + "/user/evaluate/findEvaluateOrderDetailsForConsignor", param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // Parsing happens before the callback, so a malformed reply throws out of
                // requestSuccess and onReleaseLoaded is skipped.
                ReleaseBean releaseBean = GsonUtil.GsonToBean(result, ReleaseBean.class);
                callback.onReleaseLoaded(releaseBean);
            }
        });
    }
}
