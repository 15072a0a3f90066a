/*
 * Asks the server for the newest app version by sending the platform parameters as a GET query,
 * turns the JSON reply into an AppVersionBean and reports it through the VersionCallback held
 * since construction. A network failure is reported through onError instead.
 */
package com.example.tianheng.tianheng.shenxing.mine.account;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.AppVersionBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.mine.callback.VersionCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Requests the latest app version info.
 */
public class AppUpdateRequester {
    /**
     * Shared by both response paths and never null-checked, so construct with a non-null callback.
     */
    private VersionCallbacks.VersionCallback callback;

    public AppUpdateRequester(VersionCallbacks.VersionCallback callback) {
        this.callback = callback;
    }

    public void requestAppUpdate() {
        Map<String, String> param = RequestParams.getInstance().buildPlatformParams();

        // The path comes from the api.function constant rather than a literal, so changing that
        // constant moves this request too.
        HttpClient.getWithParams(ApiConfig.baseUrl + api.function.APP_UPDATA, param, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                // Network failures go to onError with the IOException; no parsing is attempted.
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // A parse failure throws out of requestSuccess, so onVersionLoaded only sees a
                // bean Gson produced.
                AppVersionBean versionBean = GsonUtil.GsonToBean(result, AppVersionBean.class);
                callback.onVersionLoaded(versionBean);
            }
        });
    }
}
