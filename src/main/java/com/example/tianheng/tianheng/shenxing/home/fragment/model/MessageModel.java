/*
 * Fetches user message data from the server and hands each parsed result to the one
 * MessageListener given at construction, while every request failure goes to that listener's
 * onError. loadMessages and loadFirstMessages both parse into MessageBean and report through
 * onMessageLoaded, so the listener receives them in the same method and cannot tell from the call
 * which request produced the bean. Marking a message read posts its id and reports through
 * onMessageReadLoaded. openTransDetails only starts the waybill detail screen and makes no
 * request.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment.model;

import android.content.Context;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.MessageBean;
import com.example.tianheng.tianheng.model.MessageReadBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.TransDetailsActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.callback.MessageCallbacks;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class MessageModel {
    private MessageCallbacks.MessageListener listener;

    public MessageModel(MessageCallbacks.MessageListener messageListener) {
        this.listener = messageListener;
    }

    /**
     * Sends umsgId as a form field in a POST; the id is not checked for null or empty here.
     */
    public void loadMessageRead(String umsgId) {
        Map<String, String> params = RequestParams.getInstance().buildMessageId(umsgId);
        String url = ApiConfig.baseUrl + "/user/integral/userMessage";
        HttpClient.postForm(url, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("IOException e" + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.i("result" + result);
                // The read reply has its own bean type and listener method, separate from the
                // message list path.
                MessageReadBean messageReadBean = GsonUtil.GsonToBean(result, MessageReadBean.class);
                listener.onMessageReadLoaded(messageReadBean);
            }
        });
    }

    /**
     * 消息列表数据
     */
    public void loadMessages(String messageType, int pageNum) {
        // pageNum arrives as an int, but the map holds only strings, so the builder must convert
        // it before it is sent with messageType as GET query values.
        Map<String, String> paramsMessages = RequestParams.getInstance().buildMessageListParams(messageType,pageNum);
        String url = ApiConfig.baseUrl + "/user/integral/userMessages";
        HttpClient.getWithParams(url, paramsMessages, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("IOException e" + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.i("result" + result);
                MessageBean messagebean = GsonUtil.GsonToBean(result, MessageBean.class);
                listener.onMessageLoaded(messagebean);
            }
        });
    }

    /**
     * 首条消息 无参数
     */
    public void loadFirstMessages() {
        String url = ApiConfig.baseUrl + "/user/integral/userTypeFirstMessage";
        //发送网络请求
        HttpClient.get(url, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i("IOException e" + e);
                listener.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.i("result" + result);
                MessageBean messageBean = GsonUtil.GsonToBean(result, MessageBean.class);
                listener.onMessageLoaded(messageBean);
            }
        });
    }

    /**
     * 跳转到运单详情页
     */
    public void openTransDetails(Context context, String orderNum) {
        // The literal MINE_ORDER is passed as the third argument, and no network call is made.
        TransDetailsActivity.start(context, orderNum, "MINE_ORDER");
    }
}
