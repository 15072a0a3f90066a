package com.example.tianheng.tianheng.shenxing.home.api;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.PersonnelBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.PersonnelContract;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;

import okhttp3.Request;

/**
 * 员工角色列表: loads the role catalogue for a PersonnelContract view.
 */
public class RoleListRequest {

    private PersonnelContract.View view;

    public RoleListRequest(PersonnelContract.View view) {
        this.view = view;
    }

    public void fetchRoleList() {
        HttpClient.get(ApiConfig.baseUrl + api.function.GET_ROLE_LIST, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                PersonnelBean personnel = GsonUtil.GsonToBean(result, PersonnelBean.class);
                view.onPersonnelLoaded(personnel);
            }
        });
    }
}
