/*
 * The screen the WeChat SDK opens with the answer to the SendAuth.Req of LoginActivity (微信登录).
 * It trades the one-time code for an access token (api.wxLogin with the secret LoginActivity stored
 * as "appConstant"), reads the WeChat profile (api.wxGetMess) and posts event 1142 with
 * {accessToken, openId, nickname, headimgurl, sex}; LoginActivity then sends
 * /login/thirdPartyLogin and handles the reply as it does for QQ.
 */
package com.example.tianheng.tianheng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Request;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as LoginActivity.initWxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                requestAccessToken(((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showToast("取消登陆");
            } else {
                showToast("登陆失败");
            }
        }
        finish();
    }

    //用授权码换取access_token
    private void requestAccessToken(String code) {
        String secret = SpUtil.getString(this, "appConstant");
        HttpClient.getWithParams(api.wxLogin, RequestParams.getInstance().buildWechatTokenParams(code, secret),
                new HttpClient.Callback() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.e("IOException e :" + e);
                        showToast("登陆失败");
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        LogUtils.e("result :" + result);
                        JSONObject json = new JSONObject(result);
                        // An error answer carries errcode/errmsg and no access_token.
                        if (!json.has("access_token")) {
                            showToast("登陆失败");
                            return;
                        }
                        requestUserInfo(json.getString("access_token"), json.getString("openid"));
                    }
                });
    }

    //获取微信资料
    private void requestUserInfo(final String accessToken, final String openId) {
        HttpClient.getWithParams(api.wxGetMess, RequestParams.getInstance().buildWechatUserInfoParams(accessToken, openId),
                new HttpClient.Callback() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        LogUtils.e("IOException e :" + e);
                        showToast("登陆失败");
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        LogUtils.e("result :" + result);
                        JSONObject json = new JSONObject(result);
                        String[] wechatUser = {accessToken, openId, json.optString("nickname"),
                                json.optString("headimgurl"), json.optString("sex")};
                        EventBusUtil.postEvent(new EventBean<>(1142, wechatUser));
                    }
                });
    }

    private void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
