/*
 * Finds a nearby group for the user and opens its group chat in this activity. It shows a progress
 * dialog, obtains one AMap location fix through GaodeUtils and stores the coordinates. It then
 * posts them to the server, which replies with a group id and distance. On success the group id
 * and distance are saved under the "IM_NAME" preferences and a ChatFragment is added for that
 * group. Until that happens chatFragment and userId are null, so back closes the screen normally.
 */
package com.example.tianheng.tianheng.shenxing.chat.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.GaodeUtils;
import com.example.tianheng.tianheng.util.SpUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.model.GetTogetherBaseInfo;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class GetTogetherActivity extends BaseActivity {

    /**
     * Set only in startChat, so it stays null while the search is still running.
     */
    public static GetTogetherActivity instance;
    /**
     * The group id of the opened chat; it is null until startChat runs.
     */
    public String userId;
    private ChatFragment chatFragment;
    private ProgressDialog progressDialog;
    private double latitude;
    private double longitude;
    /**
     * The server's distance cast to int, which drops the fraction, so 1234.9 becomes 1234.
     */
    private int distance;

    /**
     * Empty until the server reply supplies the group id.
     */
    String groupId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_together);
        progressDialog =  new ProgressDialog(this);
        progressDialog.setMessage("正在查找附近群，请稍后...");
        // The dialog is shown before the search starts and is dismissed in both HTTP callbacks.
        progressDialog.show();
        searchGroup();

    }

    private void searchGroup() {
        // The location lookup is passed as the runnable to the permission helper.
        GaodeUtils.requestPermissLoacation(this, new Runnable() {
            @Override
            public void run() {
                GaodeUtils.getInstance().onceLoacation().onGetLocation(new GaodeUtils.OnGaodeLocation() {
                    @Override
                    public void onLocation(AMapLocation location) {
                        if (location != null) {
                            // An error code of 0 means AMap returned a valid fix; any other code
                            // dismisses the dialog, while a null location also shows the failure toast.
                            if (location.getErrorCode() == 0) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                // Coordinates are saved to preferences as well as to the fields,
                                // so other code can read the last fix.
                                SpUtil.putObject(GetTogetherActivity.this, "latitude", location.getLatitude());
                                SpUtil.putObject(GetTogetherActivity.this, "longitude", location.getLongitude());
                                // The form is built from a fixed first argument and this fix's
                                // coordinates.
                                Map params = RequestParams.getInstance().searchGroup(100000, location.getLatitude(), location.getLongitude());

                                HttpClient.postForm(ApiConfig.baseUrl + "/fate/createFatemeet", params, new HttpClient.Callback() {
                                    @Override
                                    public void requestFailure(Request request, IOException e) {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void requestSuccess(String result) {
                                        progressDialog.dismiss();
                                        // Joined groups are fetched from the server on a
                                        // background thread; a failure there is only printed.
                                        refreshJoinedGroups();
                                        GetTogetherBaseInfo m = new Gson().fromJson(result, GetTogetherBaseInfo.class);
                                        groupId = m.getData().getGroupId();
                                        distance = (int) m.getData().getDistance();
                                        SharedPreferences sp = getSharedPreferences("IM_NAME", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edt = sp.edit();
                                        // The group id and distance are stored under the "IM_NAME"
                                        // and "DISTANCE" keys of the "IM_NAME" preferences file.
                                        edt.putString("IM_NAME",groupId);
                                        edt.putInt("DISTANCE",distance);
                                        // commit writes synchronously before the chat is started.
                                        edt.commit();
                                        startChat(groupId);
                                        Log.d("searchGroup", result);
                                    }
                                });
                            } else {
                                progressDialog.dismiss();
                            }
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(GetTogetherActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).onceLoacation().restartLocation();
            }
        });
    }

    private void refreshJoinedGroups() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sets instance and userId here, so onNewIntent and back handling only work as a chat once a
     * group is known.
     */
    void startChat(String groupId) {
        instance = this;
        userId = groupId;
        Bundle extras = new Bundle();
        // 2: group chat
        extras.putInt("chatType", 2);
        // The fragment reads the group id and a fixed title from these extras.
        extras.putString("userId", userId);
        extras.putString("nickName", "有缘相聚");
        chatFragment = new ChatFragment();
        chatFragment.setArguments(extras);
        // Each successful reply adds one ChatFragment to the container.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity is opened
        String userId = intent.getStringExtra("userId");
        // The comparison uses the group id set by startChat.
        if (this.userId.equals(userId)){
            super.onNewIntent(intent);
        }else{
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Once a chat exists back goes to the fragment, and before that the activity's default
        // back handling runs.
        if (chatFragment != null){
            chatFragment.onBackPressed();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets PermissionsManager resolve the requests it is waiting on, including the
        // location permission.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }


}
