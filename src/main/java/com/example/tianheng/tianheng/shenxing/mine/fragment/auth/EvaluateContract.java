/*
 * Fetches evaluation data for an EvaluateView. One request is filtered by parameters built from a
 * user id; the other sends no parameters. Both replies are JSON parsed into MineEvaluateBean. The
 * two calls are independent and report to separate view methods, while any network failure goes to
 * onError. The nested EvaluateView comes from the like-named class in the contract package, not
 * from this class.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment.auth;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.MineEvaluateBean;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract.EvaluateContract.EvaluateView;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class EvaluateContract {
    private EvaluateView view;

    public EvaluateContract(EvaluateView view) {
        this.view = view;
    }

    public void loadEvaluationByStatus(String status) {

        // The form body comes wholly from buildStatusParams; this method adds nothing to it.
        Map<String, String> params = RequestParams.getInstance().buildStatusParams(status);
        HttpClient.postForm(ApiConfig.baseUrl + "/user/evaluate/getUserEvaluateByStatus", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String response) throws Exception {
                LogUtils.e("result" + response);
                // A parse failure throws out of requestSuccess rather than reaching onError.
                MineEvaluateBean evaluateBean = GsonUtil.GsonToBean(response, MineEvaluateBean.class);
                view.onEvaluationsLoaded(evaluateBean);
            }
        });
    }
    //自我评价
    public void loadSelfEvaluation() {
        // postEmpty sends no form fields, so nothing in this call selects which user's self
        // evaluation comes back.
        HttpClient.postEmpty(ApiConfig.baseUrl + "/user/evaluate/getYourself", new HttpClient.Callback() {
            @Override
            public void  requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String response) throws Exception {
                LogUtils.e("result" + response);
                MineEvaluateBean evaluateBean = GsonUtil.GsonToBean(response, MineEvaluateBean.class);
                view.onSelfEvaluationLoaded(evaluateBean);
            }
        });
    }
}
