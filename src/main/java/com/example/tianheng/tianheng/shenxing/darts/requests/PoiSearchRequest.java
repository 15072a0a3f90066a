package com.example.tianheng.tianheng.shenxing.darts.requests;

import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.PoiBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.shenxing.darts.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.darts.callback.PoiCallbacks;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * POI搜索相关请求
 */

public class PoiSearchRequest {

    PoiCallbacks.PoiCallback callback;


    public PoiSearchRequest(PoiCallbacks.PoiCallback callback) {
        this.callback = callback;
    }

    /**
     *
     * @param keywords 搜索关键字
     * @param type 搜索兴趣点类型
     * @param location 中心点经纬度
     * @param city 查询城市
     * @param citylimit 是否按照搜索城市进行限制
     * @param datatype 搜索结果过滤返回信息
     * @param key 请求所用的key
     */
    public void searchPoi(String keywords, String type,String location,
                          String city,boolean citylimit,String datatype,String key){
        // The boolean citylimit is sent as the text "true" or "false".
        Map<String,String> params = RequestParams.getInstance()
                .poiSearchParams(keywords,type,location,city,String.valueOf(citylimit),datatype,key);

        // Posts as a form to api.POI_SEARCH_ADDRESS, not to ApiConfig.baseUrl, and sends the key
        // given by the caller.
        HttpClient.postForm(api.POI_SEARCH_ADDRESS, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, final IOException e) {
                LogUtils.e("IOException e:" + e);
                callback.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result :" + result);
                // A reply that does not parse as PoiBean throws here, and onPoiLoaded is not
                // reached.
                PoiBean poiBean = GsonUtil.GsonToBean(result, PoiBean.class);
                callback.onPoiLoaded(poiBean);
            }
        });
    }


}
