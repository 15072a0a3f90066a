package com.example.tianheng.tianheng.shenxing.home.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.GisBean;
import com.example.tianheng.tianheng.model.UserBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.GisContract;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.hyphenate.chat.EMClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 司机简介: loads a driver's profile and last positions for a GisContract view, and starts the
 * contact actions of the profile screen (friend request, chat, dial).
 */
public class UserRequest {

    private GisContract.View view;

    public UserRequest(GisContract.View view) {
        this.view = view;
    }

    /**
     * @param phone    司机账号
     * @param userType 用户类型 1:司机
     */
    public void fetchUserInfo(String phone, String userType) {
        Map<String, String> params = RequestParams.getInstance().buildUserAccountType(phone, userType);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.GET_DRIVE_PERSON, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                UserBean user = GsonUtil.GsonToBean(result, UserBean.class);
                view.onUserLoaded(user);
            }
        });
    }

    /**
     * 司机最近位置
     */
    public void fetchGisInfo(String phone) {
        Map<String, String> params = RequestParams.getInstance().buildUserAccount(phone);
        HttpClient.getWithParams(ApiConfig.baseUrl + api.function.GET_DRIVE_GIS, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                GisBean gis = GsonUtil.GsonToBean(result, GisBean.class);
                view.onGisLoaded(gis);
            }
        });
    }

    /**
     * 添加好友: sends the chat friend request off the main thread and toasts the outcome.
     */
    public void addContact(final Context context, String nickname, final String imUserName) {
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().addContact(imUserName, appContext.getString(R.string.Add_a_friend));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(appContext, appContext.getString(R.string.send_successful), Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (final Exception e) {
                    LogUtils.e("addContact e:" + e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(appContext, appContext.getString(R.string.Request_add_buddy_failure) + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 聊天: opens the conversation with the driver's chat account.
     */
    public void openChat(Context context, String imUserName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", imUserName);
        context.startActivity(intent);
    }

    /**
     * 拨打电话: fills the dialer with the number; the user places the call.
     */
    public void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
