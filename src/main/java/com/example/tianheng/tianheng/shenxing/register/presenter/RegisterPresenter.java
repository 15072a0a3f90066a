/*
 * Sends register, profile and SMS-code requests as form posts to endpoints under
 * ApiConfig.baseUrl. Parameters come from LoginParams, and each response string is logged and
 * parsed by GsonUtil into a RegisterBean. register and both branches of updateProfile report to
 * onRegisterResult, and sendVerificationCode reports to onCodeResult. updateProfile chooses a
 * plain form post when no image Uri is given. Otherwise it turns the Uri into a file, compresses
 * it and sends a multipart request with the same parameters to the same endpoint.
 */
package com.example.tianheng.tianheng.shenxing.register.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.login.LoginParams;
import com.example.tianheng.tianheng.shenxing.register.presenter.contract.RegisterContract;
import com.example.tianheng.tianheng.model.RegisterBean;
import com.example.tianheng.tianheng.util.FileUtils;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.LubanUtil;
import com.example.tianheng.tianheng.util.OnCompressImageListerer;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Sends register, profile and SMS-code requests and reports each result or IOException to the
 * View it was built with.
 */
public class RegisterPresenter {
    /**
     * Receives every result and error; the same View gets callbacks from all requests, so it
     * cannot tell a register reply from a profile reply by callback alone.
     */
    private RegisterContract.View view;
    private Context context;

    public RegisterPresenter(RegisterContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void register(final String phone, final String code, final String password) {
        // The fixed "2" is passed as registerParams' last argument on every call.
        Map<String, String> formParams = LoginParams.getInstance().registerParams(phone, code, password, "2");
        HttpClient.postForm(ApiConfig.baseUrl + "/user/register", formParams, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                view.onError(e);
            }
            @Override
            public void requestSuccess(String s) throws Exception {
                LogUtils.e("result " + s);
                // The raw response is logged before parsing, so a body that fails to parse is
                // still visible in the log.
                RegisterBean bean = GsonUtil.GsonToBean(s, RegisterBean.class);
                view.onRegisterResult(bean);
            }
        });
    }


    /**
     * With a null uri only the nickname form is sent; otherwise the image file goes up as a
     * multipart part alongside the same params.
     */
    public void updateProfile(Activity activity, final String nickname, Uri uri, final String idCardSeqNo) {
        // Final so the compression callback can hand the same map to uploadImage.
        final Map<String, String> params = LoginParams.getInstance().nicknameParams(idCardSeqNo, nickname);
        if (uri == null){
            HttpClient.postForm(ApiConfig.baseUrl + "/consignor/addNicknameAndImage", params, new HttpClient.Callback() {
                @Override
                public void requestFailure(Request request, IOException e) {
                    LogUtils.e("IOException e " + e);
                    view.onError(e);
                }
                @Override
                public void requestSuccess(String s) throws Exception {
                    LogUtils.e("result " + s);
                    RegisterBean bean = GsonUtil.GsonToBean(s, RegisterBean.class);
                    view.onRegisterResult(bean);
                }
            });
        }else {
            // The Uri is resolved into a File through FileUtils before compression.
            File file = FileUtils.uriToFile(uri, activity);
            LubanUtil.compressImage(activity, file, new OnCompressImageListerer() {
                @Override
                public void onCompressError() {
                    // A compression failure is reported through onError as an IOException, so the
                    // view handles it like a network failure.
                    view.onError(new IOException("Image compression failed"));
                }

                @Override
                public File onCompressSuccess(File file) {
                    uploadImage(file, params);
                    return file;
                }
            });
        }

    }

    private void uploadImage(File file, Map<String, String> params) {
        // The server-side file name is the current time in milliseconds followed by ".jpg", so
        // uploads within the same millisecond get the same name.
        String submitFileName = System.currentTimeMillis() + ".jpg";
        // The compressed file is sent as the multipart part named "image", next to the nickname
        // params.
        HttpClient.uploadImageWithParams(ApiConfig.baseUrl + "/consignor/addNicknameAndImage", "image", file, submitFileName, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String s) throws Exception {
                LogUtils.e("result " + s);
                RegisterBean bean = GsonUtil.GsonToBean(s, RegisterBean.class);
                view.onRegisterResult(bean);
            }
        });
    }

    /**
     * Sends with the fixed first parameter "1"; the reply goes to onCodeResult rather than
     * onRegisterResult.
     */
    public void sendVerificationCode(String phone) {
        Map<String, String> params = LoginParams.getInstance().sendCodeParams("1", phone);
        HttpClient.postForm(ApiConfig.baseUrl + "/user/sendShortmessageCode", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                view.onError(e);
            }
            @Override
            public void requestSuccess(String s) throws Exception {
                LogUtils.e("result" + s);
                RegisterBean bean = GsonUtil.GsonToBean(s, RegisterBean.class);
                view.onCodeResult(bean);
            }
        });
    }
}
