/*
 * Sends company certification requests on behalf of a CompanyInfoCallback view: two image uploads
 * and one form submission. Each request is an asynchronous HttpClient call. Its JSON reply is
 * parsed into IdCardBean and passed to a view method specific to that request. Every network
 * failure goes to the same onError, so the view can tell which request failed only from what it
 * was waiting for. The calls share nothing but the view reference and need no order; the
 * submission takes its image values as plain strings from the caller.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment.auth;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.IdCardBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.shenxing.login.LoginParams;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract.CompanyInfoCallbacks.CompanyInfoCallback;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class AuthContract {
    /**
     * Set once in the constructor and read by every callback; the class keeps no other state.
     */
    private CompanyInfoCallback view;

    public AuthContract(CompanyInfoCallback view) {
        this.view = view;
    }

    public void uploadBusinessLicense(File file) {
        // The upload name is the millisecond clock plus a suffix, e.g. 1234 gives "1234.jpg"; two
        // uploads begun in the same millisecond share a name.
        String fileName = System.currentTimeMillis()+".jpg";
        // The license goes to the OCR endpoint under the form field "file", unlike the "files"
        // field used by uploadAdPic.
        HttpClient.uploadSingleFile(ApiConfig.baseUrl + "/userAuthentication/ocrBusinessLicense", "file", file, fileName, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e "+e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String response) throws Exception {

                LogUtils.e("result "+response);
                // A reply that does not parse as IdCardBean throws out of requestSuccess to
                // HttpClient; onError is reached only from requestFailure.
                IdCardBean result = GsonUtil.GsonToBean(response,IdCardBean.class);

                view.onLicenseRecognized(result);
            }
        });
    }

    public void uploadAdPic(File file) {
        String fileName = System.currentTimeMillis()+".jpg";
        HttpClient.uploadSingleFile(ApiConfig.baseUrl + api.function.AD_PIC, "files", file, fileName, new HttpClient.Callback() {
            @Override
            public void  requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e "+e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String response) throws Exception {

                LogUtils.e("result "+response);
              IdCardBean result = GsonUtil.GsonToBean(response,IdCardBean.class);

                view.onAdPicUploaded(result);
            }
        });
    }

    //实名认证提交
    public void submitAuthentication
    (
        String userAccount,
        String idCardFrontUrl,
        String idCardBackUrl,
        String userName,
        String idNumber,
        String sex,
        String nation,
        String birthday,
        String address,
        String authority,
        String timeLimit,
        String faceUrl,
        String businessLicenseUrl,
        String roadPermitUrl,
        String companyName,
        String companyAddress,
        String detailedAddress,
        String companyTel,
        String businessLicenseNum
    ) {

        // All nineteen arguments are Strings passed by position, so their order must match
        // authenticationParams; a swapped pair still compiles but hands each value to the wrong
        // parameter.
        Map<String, String> params = LoginParams.getInstance().authenticationParams(
                userAccount, idCardFrontUrl, idCardBackUrl, userName, idNumber,
                sex, nation, birthday, address, authority,
                timeLimit, faceUrl, businessLicenseUrl, roadPermitUrl,
                companyName, companyAddress,
                detailedAddress, companyTel, businessLicenseNum
        );
        postAuthentication(params);

    }

    private void postAuthentication(Map<String, String> params) {

        // Same endpoint as the PersonAuthContract submission; only the view method that receives
        // the parsed IdCardBean differs.
        HttpClient.postForm(ApiConfig.baseUrl + "/user/consignor/authentication", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.d("IOException e" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String response) throws Exception {
                LogUtils.d("result " + response);
                IdCardBean authenticationBean = GsonUtil.GsonToBean(response, IdCardBean.class);
                view.onAuthSubmitted(authenticationBean);
            }
        });

    }
}
