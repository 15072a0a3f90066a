/*
 * Fetches the user's profile by posting an id-card value and hands the parsed MineBean to the
 * MineListener given at construction, or forwards the request's IOException to its onError.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.model;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.MineBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.MineCallbacks;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class UserInfoModel {
    private MineCallbacks.MineListener listener;

    public UserInfoModel(MineCallbacks.MineListener mineListener) {
        this.listener = mineListener;
    }

    public void loadUserInfo(String idCard) {
        // The id card is the only field sent, and it is not checked for null or empty here.
        Map<String, String> paramsMine = RequestParams.getInstance().buildIdCardUserParams(idCard);
        String url = ApiConfig.baseUrl + "/user/getUserInfo";
        HttpClient.postForm(url, paramsMine, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                // onMineLoaded is reached only if GsonToBean returns without throwing.
                MineBean mineBean = GsonUtil.GsonToBean(result, MineBean.class);
                listener.onMineLoaded(mineBean);
            }
        });
    }

}
