/*
 * Groups the requests behind the friend-sharing screen: the invite link, the share title, the
 * share content and the points granted for a referral. Each request is independent and may be in
 * flight together with the others, with no required order. Each one delivers to its own method on
 * the shared callback, and every failure goes to onError. The title and the content come from the
 * same parameters endpoint and parse to the same bean type, so the callback method that fires is
 * the only thing that tells them apart.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.RecommandBean;
import com.example.tianheng.tianheng.model.RecommandPointNumBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.RecommandCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class ShareRequest {
    private RecommandCallbacks.RecommandCallback callback;

    public ShareRequest(RecommandCallbacks.RecommandCallback callback) {
        this.callback = callback;
    }
    /**
     * The user id is packed by buildIdCardAccountParams and sent as a form post; the parsed link
     * reply goes to onRecommandLoaded.
     */
    public void getFriendLink(String userId){
        Map<String, String> params = RequestParams.getInstance().buildIdCardAccountParams(userId);
        HttpClient.postForm(ApiConfig.baseUrl + "/user/friend/getLink", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                RecommandBean bean=GsonUtil.GsonToBean(result,RecommandBean.class);
                callback.onRecommandLoaded(bean);
            }
        });
    }
    public void getShareTitle(){
        // The parameter name selects which server setting the parameters endpoint returns; this
        // call asks for the title.
        Map<String, String> params = RequestParams.getInstance().buildParameterNameParams("consignorShareTitle");
        HttpClient.postForm(ApiConfig.baseUrl + "/parameters", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                AppConstantBean bean=GsonUtil.GsonToBean(result,AppConstantBean.class);
                // The title reply is delivered to onAppConstantLoaded, while the content reply
                // goes to onAppConstantUpdated.
                callback.onAppConstantLoaded(bean);
            }
        });
    }
    public void getShareContent(){
        // Same endpoint and bean as the title request; only the parameter name differs.
        Map<String, String> params = RequestParams.getInstance().buildParameterNameParams("consignorShareContent");
        HttpClient.postForm(ApiConfig.baseUrl + "/parameters", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                AppConstantBean bean=GsonUtil.GsonToBean(result,AppConstantBean.class);
                callback.onAppConstantUpdated(bean);
            }
        });
    }
    /**
     * A plain GET with no parameters, and unlike the other calls its body is not logged before
     * parsing.
     */
    public void getFriendIntegral(){
        HttpClient.get(ApiConfig.baseUrl + "/userIntegralRules/friendIntegral", new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                RecommandPointNumBean bean=GsonUtil.GsonToBean(result,RecommandPointNumBean.class);
                callback.onRecommandPointNumLoaded(bean);
            }
        });
    }
}
