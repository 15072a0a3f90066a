package com.example.tianheng.tianheng.shenxing.home.api;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.FleetTeamContract;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 车队司机: lists, adds and removes the drivers of one fleet for a FleetTeamContract view.
 * The add reply goes to onTeamMemberRemoved and the remove reply to onTeamMemberAdded(bean,
 * position), as the screen handles them.
 */
public class TeamMemberRequest {

    private FleetTeamContract.View view;

    public TeamMemberRequest(FleetTeamContract.View view) {
        this.view = view;
    }

    /**
     * @param phone     用户名
     * @param fleetId   车队id
     * @param vehicleId 车辆id
     */
    public void addTeamMember(String phone, String fleetId, String vehicleId) {
        Map<String, String> params = RequestParams.getInstance().buildFleetVehicleParams(phone, fleetId, vehicleId);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.ADD_DRIVER, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                FleetBean fleet = GsonUtil.GsonToBean(result, FleetBean.class);
                view.onTeamMemberRemoved(fleet);
            }
        });
    }

    public void listMembers(String phone, String fleetId, String page) {
        Map<String, String> params = RequestParams.getInstance().buildFleetPageParams(phone, fleetId, page);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.QUERY_ALL_FLEET_DRIVER, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                FleetBean fleet = GsonUtil.GsonToBean(result, FleetBean.class);
                view.onFleetLoaded(fleet);
            }
        });
    }

    /**
     * The position only travels back with the reply so the screen can drop that row.
     */
    public void deleteDriverFromFleet(String idcardseqno, String fleetId, String vehicleId, final int position) {
        Map<String, String> params = RequestParams.getInstance().buildFleetVehicleIdParams(idcardseqno, fleetId, vehicleId);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.REMOVE_DRIVE, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                FleetBean fleet = GsonUtil.GsonToBean(result, FleetBean.class);
                view.onTeamMemberAdded(fleet, position);
            }
        });
    }
}
