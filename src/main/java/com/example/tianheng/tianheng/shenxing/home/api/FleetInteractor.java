/*
 * Queries a fleet's members and adds a vehicle to a team, form-posting parameters built by
 * RequestParams. Parsed FleetBean results go to an AddMemberContract view held from construction.
 * Both calls report transport failures to onError. The member query drops empty responses
 * silently, while the add call parses whatever body it receives.
 */
package com.example.tianheng.tianheng.shenxing.home.api;

import android.text.TextUtils;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.AddMemberContract;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class FleetInteractor {

    private AddMemberContract.View view;

    public FleetInteractor(AddMemberContract.View view) {
        this.view = view;
    }

    /**
     * Every argument, page included, is a string passed unchanged to the parameter builder, so the
     * caller formats the page number itself, e.g. "1".
     */
    public void queryFleetMembers(String userAccount, String searchName, String page, String fleetId) {
        Map map = RequestParams.getInstance().buildSearchNameFleetParams(userAccount, searchName, page, fleetId);
        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/fleet/queryallmemberByFleetId", map, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                // Network failures reach the view through onError; nothing is retried here.
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                // An empty or null body returns with no callback at all, so the view receives
                // neither onFleetLoaded nor onError for that request.
                if (TextUtils.isEmpty(result) || result == null) {
                    return;
                }

                FleetBean fleet = GsonUtil.GsonToBean(result, FleetBean.class);
                view.onFleetLoaded(fleet);
            }
        });
    }

    /**
     * position is not sent to the server. It is returned unchanged, so addTeamMember(2, ...) ends
     * in onMemberAdded(2, fleet) and the view can update the row that started the add.
     */
    public void addTeamMember(int position, String userAccount, String fleetId, String vehicleId) {
        Map map = RequestParams.getInstance().buildFleetVehicleParams(userAccount, fleetId, vehicleId);

        HttpClient.postForm(ApiConfig.baseUrl + "/consignor/fleet/addteammember", map, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                // Unlike the member query, no empty-body check precedes this parse.
                FleetBean fleet = GsonUtil.GsonToBean(result, FleetBean.class);
                view.onMemberAdded(position, fleet);
            }
        });
    }
}
