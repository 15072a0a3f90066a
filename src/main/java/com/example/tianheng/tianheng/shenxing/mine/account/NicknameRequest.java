/*
 * Sends a nickname change as a form post and passes the parsed reply or the transport failure to
 * the callback given at construction.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.ReleaseInfoCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Changes the user's nickname. The outcome goes to onReleaseInfoLoaded or onError.
 */
public class NicknameRequest {
    /**
     * Set once in the constructor and used by both the success path and the failure path of every
     * request.
     */
    private ReleaseInfoCallbacks.ReleaseInfoCallback callback;

    public NicknameRequest(ReleaseInfoCallbacks.ReleaseInfoCallback callback) {
        this.callback = callback;
    }
    /**
     * The account is sent together with the new nickname in a single form post.
     */
    public void modifyNickname(String userAccount,String nickname){
        Map<String, String> params = RequestParams.getInstance().buildNickNameParams(userAccount,nickname);
        HttpClient.postForm(ApiConfig.baseUrl + "/user/modifyNickname", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request call, IOException e) {
                // Only transport failures arrive here; a reply the server rejects still goes
                // through requestSuccess.
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // The reply is parsed and handed on without checking any status it carries, so the
                // callback has to inspect the bean.
                ReleaseBean bean=GsonUtil.GsonToBean(result,ReleaseBean.class);
                callback.onReleaseInfoLoaded(bean);
            }
        });
    }
}
