/*
 * Drives the personal real-name flow for a RealNameView.Callback: identity-card face OCR, two
 * general image uploads, a user info lookup and the final form submission. Each method starts one
 * asynchronous HttpClient request and parses the JSON reply into IdCardBean or PersonBean. It
 * hands the result to a view method of its own, so the view tells replies apart by which method
 * fires. The calls share only the view reference and need no order. The submission carries its
 * image values as strings supplied by the caller.
 */
package com.example.tianheng.tianheng.shenxing.mine.fragment.auth;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.IdCardBean;
import com.example.tianheng.tianheng.model.PersonBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.shenxing.login.LoginParams;
import com.example.tianheng.tianheng.shenxing.mine.fragment.auth.contract.RealNameView;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class PersonAuthContract {
    /**
     * Every callback reports here; it is set only by the constructor.
     */
    private RealNameView.Callback view;

    public PersonAuthContract(RealNameView.Callback view) {
        this.view = view;
    }

    //人像面
    public void uploadIdentityFace(File file) {
        // The name comes from the millisecond clock, e.g. 1234 becomes "1234.jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        // Sent under the form field "file", whereas the two plain uploads below use "files".
        HttpClient.uploadSingleFile(ApiConfig.baseUrl + "/userAuthentication/ocrIdentityFace", "file", file, fileName, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String response) throws Exception {
                LogUtils.e("result " + response);
                IdCardBean idCarBean = GsonUtil.GsonToBean(response, IdCardBean.class);

                view.onIdentityRecognized(idCarBean);
            }
        });
    }

    public void uploadAdPic(File file) {
        String fileName = System.currentTimeMillis() + ".jpg";
        // uploadAdPic and uploadAdPicSecond send to the same endpoint with the same field. They
        // differ only in the view method that receives the reply, which is how the view knows
        // which of its two images a reply belongs to.
        HttpClient.uploadSingleFile(ApiConfig.baseUrl + api.function.AD_PIC, "files", file, fileName, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String response) throws Exception {
                LogUtils.e("result " + response);
                IdCardBean idCarBean = GsonUtil.GsonToBean(response, IdCardBean.class);

                view.onFaceAdUploaded(idCarBean);
            }
        });
    }

    public void uploadAdPicSecond(File file) {
        String fileName = System.currentTimeMillis() + ".jpg";
        HttpClient.uploadSingleFile(ApiConfig.baseUrl + api.function.AD_PIC, "files", file, fileName, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e " + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String response) throws Exception {
                LogUtils.e("result " + response);
                IdCardBean idCarBean = GsonUtil.GsonToBean(response, IdCardBean.class);

                view.onAdPicSecondUploaded(idCarBean);
            }
        });
    }

    // 加载用户信息
    public void loadUserInfo(String userId, String userType) {
        // The form body is built entirely by buildAccountUserType from the user id and user type.
        Map<String, String> params = RequestParams.getInstance().buildAccountUserType(userId, userType);
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/getUserInfoByUserType", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // As with the other requests, a failure here is logged and passed to the view.
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String response) throws Exception {
                LogUtils.e("result:" + response);
                // A malformed reply throws out of requestSuccess; HttpClient then reports it through
                // requestFailure, so the view gets onError.
                PersonBean personBean = GsonUtil.GsonToBean(response,PersonBean.class);
                view.onUserInfoLoaded(personBean);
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
        // Nineteen Strings go by position, so their order must match authenticationParams; a
        // swapped pair still compiles.
        Map<String, String> params = LoginParams.getInstance().authenticationParams(
                userAccount, idCardFrontUrl, idCardBackUrl, userName, idNumber,
                sex, nation, birthday, address, authority, timeLimit,
                faceUrl, businessLicenseUrl, roadPermitUrl,
                companyName, companyAddress,
                detailedAddress, companyTel, businessLicenseNum
        );
        postAuthentication(params);
    }

    private void postAuthentication(Map<String, String> params) {
        // Same endpoint as the AuthContract submission; here the reply goes to
        // onPersonAuthSubmitted.
        HttpClient.postForm(ApiConfig.baseUrl + "/user/consignor/authentication", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.d("IOException e" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String response) throws Exception {
                LogUtils.d("result " + response);
                IdCardBean idCarBean = GsonUtil.GsonToBean(response, IdCardBean.class);
                view.onPersonAuthSubmitted(idCarBean);

            }
        });
    }

}
