package com.example.tianheng.tianheng.shenxing.home.fragment.model;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.BannerBean;
import com.example.tianheng.tianheng.model.HomeBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.BannerCallbacks;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Loads the home page data and banners, reporting both through one HomeListener, so failures from
 * either request reach the same onError.
 */
public class HomeModel {
    private BannerCallbacks.HomeListener listener;

    public HomeModel(BannerCallbacks.HomeListener homeListener) {
        this.listener = homeListener;
    }

    /**
     * 装货城市的首页信息
     */
    public void loadHome(String userAccount, String loadingCityId) {
        // Both values go to the server as form fields; this method does not check them for null or
        // empty values.
        Map<String, String> paramsHome = RequestParams.getInstance().buildLoadingCityParams(userAccount, loadingCityId);
        String url = ApiConfig.baseUrl + "/consignor/homepage";
        // Unlike the banner request, this one is sent as a POST form.
        HttpClient.postForm(url, paramsHome, new HttpClient.Callback() {

            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                HomeBean homeBean = GsonUtil.GsonToBean(result, HomeBean.class);
                listener.onHomeLoaded(homeBean);
            }

        });
    }

    /**
     * Banner图
     */
    public void loadBanner() {
        // The banner request only carries the client type parameters, so the same banners come
        // back for every user.
        Map<String, String> params = RequestParams.getInstance().buildClientType();
        String url = ApiConfig.baseUrl + "/system/banner";
        HttpClient.getWithParams(url, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + " " + result);
                // If parsing fails here, onBannerLoaded is never called and onError is not called
                // either.
                BannerBean banner = GsonUtil.GsonToBean(result, BannerBean.class);
                listener.onBannerLoaded(banner);
            }
        });
    }

}
