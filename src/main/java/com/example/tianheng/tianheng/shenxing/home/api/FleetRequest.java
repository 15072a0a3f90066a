package com.example.tianheng.tianheng.shenxing.home.api;

import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.model.FleetBean;
import com.example.tianheng.tianheng.model.api;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.driver.contract.FleetMemberContract;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GsonUtil;
import com.example.tianheng.tianheng.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 我的车队: lists, edits and deletes the user's fleets for a FleetMemberContract view.
 * The edit reply goes to onMemberAdded and the delete reply to onMemberUpdated, as the screen
 * handles them.
 */
public class FleetRequest {

    private FleetMemberContract.View view;

    public FleetRequest(FleetMemberContract.View view) {
        this.view = view;
    }

    /**
     * @param phone 用户名
     * @param type  车队类型, "-1" for all
     */
    public void listFleets(String phone, String type) {
        Map<String, String> params = RequestParams.getInstance().buildTypeParams(phone, type);
        HttpClient.postForm(ApiConfig.baseUrl + api.function.QUERY_ALL_FLEET, params, new HttpClient.Callback() {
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
     * 编辑车队: sends the fleet's id, name and type as the editor returned them.
     */
    public void updateFleet(String userId, final FleetBean.DataBean fleetBean) {
        Map<String, String> params = RequestParams.getInstance().buildFleetUpdateParams(userId, fleetBean.getFleetId() + "",
                fleetBean.getFleetname(), fleetBean.getFleetType() + "");
        HttpClient.postForm(ApiConfig.baseUrl + api.function.EDITOR_FLEET, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                FleetBean fleet = GsonUtil.GsonToBean(result, FleetBean.class);
                view.onMemberAdded(fleet, fleetBean);
            }
        });
    }

    /**
     * 删除车队: the row is handed back with the reply so the screen can take it out of its list.
     */
    public void deleteFleet(String userId, final FleetBean.DataBean fleetBean) {
        Map<String, String> params = RequestParams.getInstance().buildUserIdParams(userId, fleetBean.getFleetId() + "");
        HttpClient.postForm(ApiConfig.baseUrl + api.function.DELETE_FLEET, params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.e("IOException e:" + e);
                view.onError(e);
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                LogUtils.e("result:" + result);
                FleetBean fleet = GsonUtil.GsonToBean(result, FleetBean.class);
                view.onMemberUpdated(fleet, fleetBean);
            }
        });
    }
}
