/*
 * Backs the often-used goods screen with three actions: opening the release screen with a saved
 * entry, deleting a saved entry, and loading a page of sending addresses. The two network methods
 * post forms asynchronously with HttpClient.postForm. Each parses the reply text into a
 * ReleaseBean and reports it through the OftenGoodsListener given at construction. Transport
 * IOExceptions go to onError. deleteOftenGoods hands its position argument back unchanged to
 * onGoodsDeleted, so the caller can match the reply to the list row it came from.
 */
package com.example.tianheng.tianheng.shenxing.darts.fragment.model;

import android.content.Context;
import android.content.Intent;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.ReleaseBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.darts.ReleaseDartsActivity;
import com.example.tianheng.tianheng.shenxing.darts.fragment.model.contract.OftenGoodsCallbacks;
import com.example.tianheng.tianheng.shenxing.darts.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class OftenGoodsModel {
    private OftenGoodsCallbacks.OftenGoodsListener callback;

    public OftenGoodsModel(OftenGoodsCallbacks.OftenGoodsListener release) {
        callback = release;
    }


    /**
     * The extras "type"="OftenState" and "ReleaseBean" are what the release screen receives.
     * putExtra accepts the DataBean only as a Serializable or Parcelable. A non-Activity context
     * would need FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
     */
    public void startReleaseActivity(Context context, ReleaseBean.DataBean releaseData) {
        Intent intent = new Intent(context, ReleaseDartsActivity.class);
        intent.putExtra("type","OftenState");
        intent.putExtra("ReleaseBean", releaseData);
        context.startActivity(intent);
    }


    /**
     * position is never sent to the server; the anonymous callback captures it and echoes it in
     * onGoodsDeleted, e.g. deleting row 4 yields onGoodsDeleted(reply, 4).
     */
    public void deleteOftenGoods(String idCardSeqNo, String orderId,  int position) {
        // The sequence number and order id are packed by idCardParams, whose key names the server
        // expects here.
        Map<String,String> param = RequestParams.getInstance().idCardParams(idCardSeqNo,orderId);
        HttpClient.postForm(ApiConfig.baseUrl + "/order/deleteOftenGoods", param,
                new HttpClient.Callback() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.e("IOException e:" + e);
                        callback.onError(e);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        LogUtils.e("IOException e:" + result);
                        ReleaseBean releaseBean = GsonUtil.GsonToBean(result,ReleaseBean.class);
                        callback.onGoodsDeleted(releaseBean,position);
                    }
                });

    }


    public void loadSendAddress(String telephone, int pageNum) {
        // The int page is turned into decimal text, so page 2 goes out as "2", packed with the
        // telephone by pageParams.
        Map<String,String> param = RequestParams.getInstance().pageParams(telephone,String.valueOf(pageNum));
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/generallySendAddress", param,
                new HttpClient.Callback() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.e("IOException e:" + e);
                        callback.onError(e);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        LogUtils.e("IOException e:" + result);
                        // The address list arrives in the same ReleaseBean type used by the delete
                        // reply, but it goes to onReleaseLoaded instead.
                        ReleaseBean releaseBean = GsonUtil.GsonToBean(result,ReleaseBean.class);
                        callback.onReleaseLoaded(releaseBean);
                    }
                });

    }
}
