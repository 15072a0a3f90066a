/*
 * Sends the company account requests and hands each parsed response to the view given at
 * construction. Each network method builds its body from RequestParams or the passed list and
 * sends it through HttpClient. On success it logs the raw body, parses it with GsonUtil into a
 * bean and calls the matching View method. Transport failures go to view.onError instead. The view
 * is the only shared state; sendSms hands its work to SendSmsUtil and never uses the view.
 */
package com.example.tianheng.tianheng.shenxing.home.api;

import android.content.Context;
import android.telephony.SmsManager;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.AdminBean;
import com.example.tianheng.tianheng.model.AppConstantBean;
import com.example.tianheng.tianheng.model.ContactBean;
import com.example.tianheng.tianheng.model.PersonnelBean;
import com.example.tianheng.tianheng.model.SortModel;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.CompanyAccountContract;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.SendSmsUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Wraps the company account endpoints for a CompanyAccountContract view; each call reports back
 * through exactly one view callback or onError.
 */
public class CompanyAccountInteractor {

    /**
     * Receives every result and error; it is assigned only in the constructor, so all callbacks
     * from this instance reach the same view.
     */
    private CompanyAccountContract.View view;

    public CompanyAccountInteractor(CompanyAccountContract.View view) {
        this.view = view;
    }

    /**
     * Posts the contacts as one JSON array. The reply is parsed as a PersonnelBean and delivered
     * through onPersonnelLoaded, the same bean type most other calls here return.
     */
    public void uploadPhoneBook(List<ContactBean> params) {

        HttpClient.postJsonList(ApiConfig.baseUrl + "/companyAccount/phoneBooklist", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                // Only IOException failures from HttpClient land here; the Request is ignored and
                // the view receives just the exception.
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                // No try block surrounds the parse, so any exception it raises leaves
                // requestSuccess through its throws clause instead of reaching view.onError from
                // here.
                PersonnelBean personnel = GsonUtil.GsonToBean(result, PersonnelBean.class);
                view.onPersonnelLoaded(personnel);
            }
        });
    }

    /**
     * The id goes as a form post, but position is never sent. It comes back unchanged with the
     * parsed result, so deleteConsignorInfo("7", 3) ends in onPersonnelDeleted(bean, 3) and the
     * view knows which row to remove.
     */
    public void deleteConsignorInfo(String id, int position) {
        Map params = RequestParams.getInstance().buildIdParams(id);
        HttpClient.postForm(ApiConfig.baseUrl + "/companyAccount/delByConsignorinfoId", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                PersonnelBean personnel = GsonUtil.GsonToBean(result, PersonnelBean.class);
                view.onPersonnelDeleted(personnel, position);
            }
        });
    }

    /**
     * Posts id and roleId as a JSON object built by RequestParams.buildRoleParams; the reply is
     * parsed as PersonnelBean and reported through onPersonnelUpdated.
     */
    public void updateCompanyInfo(String id, String roleId) {
        Map params = RequestParams.getInstance().buildRoleParams(id, roleId);
        HttpClient.postJson(ApiConfig.baseUrl + "/companyAccount/updateInfo", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                PersonnelBean personnel = GsonUtil.GsonToBean(result, PersonnelBean.class);
                view.onPersonnelUpdated(personnel);
            }
        });
    }

    /**
     * Sends the whole list as one JSON array, so a single failure reports the entire batch through
     * onError.
     */
    public void addCompanyInfo(List<SortModel> params) {
        HttpClient.postJsonList(ApiConfig.baseUrl + "/companyAccount/addInfo", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                PersonnelBean personnel = GsonUtil.GsonToBean(result, PersonnelBean.class);
                view.onInfoAdded(personnel);
            }
        });
    }

    /**
     * Plain GET with no query parameters; the list comes back as a PersonnelBean and arrives
     * through onAccountListLoaded.
     */
    public void getCompanyAccountList() {
        HttpClient.get(ApiConfig.baseUrl + "/companyAccount/companyinformationAccountList", new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                PersonnelBean personnel = GsonUtil.GsonToBean(result, PersonnelBean.class);
                view.onAccountListLoaded(personnel);
            }
        });
    }

    /**
     * The only call here parsed into AdminBean rather than PersonnelBean; it is delivered through
     * onAdminLoaded.
     */
    public void getCompanyAdmin() {
        HttpClient.get(ApiConfig.baseUrl + "/companyAccount/getCompanyAdmin", new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                AdminBean admin = GsonUtil.GsonToBean(result, AdminBean.class);
                view.onAdminLoaded(admin);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread with no network callback, so it never reaches
     * onError.
     */
    public void sendSms(Context context, SmsManager smsManager, String phone, List<String> list) {
        SendSmsUtil.getInstance().sendSmsAll(context, smsManager, phone, list);
    }

    public void getParameters() {
        // The parameter name is a fixed literal, so this method requests that single named entry.
        // The reply is parsed into AppConstantBean.
        Map params = RequestParams.getInstance().buildParameterNameParams("new_user_send");
        HttpClient.postForm(ApiConfig.baseUrl + "/parameters", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result" + result);
                AppConstantBean constant = GsonUtil.GsonToBean(result, AppConstantBean.class);
                view.onParametersLoaded(constant);
            }
        });
    }

}
