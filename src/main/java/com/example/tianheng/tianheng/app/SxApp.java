/*
 * Application class that runs the app's startup only in the main process, which it identifies as
 * the process whose name equals the package name. Startup runs in a fixed order: crash handler,
 * AppInitializer, DisplayUtil, Fresco and JPush, the chat client and EaseUI, the greenDAO
 * database, the onAppReady hook, then map configuration. It keeps the static instance, the DAO
 * session and the last fetched friend group and friend list. loadFriendGroup and loadFriendList
 * fill these over HTTP and signal completion through FetchCallback.
 */
package com.example.tianheng.tianheng.app;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.example.common.ApiConfig;
import com.example.tianheng.tianheng.greendao.DaoMaster;
import com.example.tianheng.tianheng.greendao.DaoSession;
import com.example.tianheng.tianheng.init.AppInitializer;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.net.HttpClient;
import com.example.tianheng.tianheng.shenxing.home.params.RequestParams;
import com.example.tianheng.tianheng.util.DisplayUtil;
import com.example.tianheng.tianheng.util.GaodeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chatuidemo.DemoApplication;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.model.Group;
import com.hyphenate.chatuidemo.model.GroupUserList;
import com.hyphenate.easeui.EaseUI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class SxApp extends DemoApplication {

    public static List<LivenessTypeEnum> livenessTypes = new ArrayList<LivenessTypeEnum>();

    /**
     * Assigned only in the main process, so getInstance returns null in any other process of the
     * app.
     */
    private static SxApp instance;
    private DaoMaster.DevOpenHelper dbOpenHelper;
    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    /**
     * currentGroup and currentUserList stay null until the matching load call succeeds, and a
     * failed call leaves the previous value in place.
     */
    public Group currentGroup;
    public GroupUserList currentUserList;
    public static boolean debugMode = false;

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        String processName = getProcessName(android.os.Process.myPid());
        // A null name, from a missing ActivityManager or no matching pid, also skips all
        // initialization.
        if (processName != null && processName.equalsIgnoreCase(getPackageName())) {
            // Must be set before the steps below: initEaseUI passes instance to DemoHelper, and
            // getCurrentUserInfo reaches the DAO session through getInstance.
            instance = this;
            // Installed first, so exceptions thrown by the remaining startup steps reach the crash
            // handler.
            initCrashHandler();
            new AppInitializer().init(this);
            DisplayUtil.init(this);
            initThirdPartySdks();
            initEaseUI();
            // Runs before onAppReady, so the hook can already use getDaoSession.
            initDatabase();
            onAppReady();
            GaodeUtils.getInstance().initConfig();
        }
    }

    private void initCrashHandler() {
        CrashHandler.getInstance().install();
    }

    private void initThirdPartySdks() {
        if ("robolectric".equals(android.os.Build.FINGERPRINT)) {
            // Robolectric, the host here, has no native libraries for Fresco's SoLoader.
            com.facebook.soloader.SoLoader.setInTestMode();
        }
        Fresco.initialize(this);
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
    }

    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        // Linear scan of the running processes for the given pid; returns null when no entry
        // matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            try {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void initEaseUI() {
        EMOptions options = new EMOptions();
        // set if accept the invitation automatically
        options.setAcceptInvitationAlways(false);
        EMClient.getInstance().init(this, options);
        // debug mode, you'd better set it to false, if you want release your App officially.
        EMClient.getInstance().setDebugMode(true);
        //init easeui
        EaseUI.getInstance().init(this, options);
        //init demo helper
        DemoHelper.getInstance().init(instance);

        // AppStateManager is set up only when EaseUI also reports the main process.
        if (EaseUI.getInstance().isMainProcess(this)) {
            AppStateManager.getInstance().init(this);
        }
    }

    private void initDatabase() {
        // Opens or creates the "shipperSx-db" database with the default cursor factory;
        // getWritableDatabase runs on the calling thread.
        dbOpenHelper = new DaoMaster.DevOpenHelper(this, "shipperSx-db", null);
        database = dbOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        // The single session that getDaoSession shares with all callers; it stays null outside the
        // main process.
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static SxApp getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Treats the first row of the UserInfoBean table as the current user and returns null when the
     * table is empty.
     */
    public UserInfoBean getCurrentUserInfo() {
        List<UserInfoBean> userInfoBeanList =
                getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
        if (userInfoBeanList != null && !userInfoBeanList.isEmpty()) {
            return userInfoBeanList.get(0);
        }
        return null;
    }

    /**
     * Empty hook that runs after the database is ready and before map configuration.
     */
    public void onAppReady() {
    }

    public void loadFriendGroup(final FetchCallback callback) {
        // Without a stored user the method returns without ever calling onFetched.
        if (getCurrentUserInfo() == null) return;
        Map<String, String> params =
                RequestParams.getInstance().buildImUserParams(SxApp.getInstance().getCurrentUserInfo().getImUserName());
        HttpClient.getWithParams(ApiConfig.baseUrl + "/chat/listFriendGroup", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // onFetched also fires on failure, so it means the request finished, not that
                // currentGroup changed.
                e.printStackTrace();
                if (callback != null) {
                    callback.onFetched();
                }
            }

            @Override
            public void requestSuccess(String result) {
                // The parsed group replaces currentGroup on the main-process instance before the
                // callback runs.
                Group group = new Gson().fromJson(result, Group.class);
                SxApp.instance.currentGroup = group;
                if (callback != null) {
                    callback.onFetched();
                }
            }
        });
    }

    public void loadFriendList(final FetchCallback callback) {
        // Mirrors loadFriendGroup: no stored user means no request and no callback, and the
        // callback fires on both failure and success.
        if (getCurrentUserInfo() == null) return;
        Map<String, String> params =
                RequestParams.getInstance().buildImUserParams(SxApp.getInstance().getCurrentUserInfo().getImUserName());
        HttpClient.getWithParams(ApiConfig.baseUrl + "/chat/listFriend", params, new HttpClient.Callback() {
            @Override
            public void requestFailure(Request request, IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFetched();
                }
            }

            @Override
            public void requestSuccess(String result) {
                // The parsed list replaces currentUserList before onFetched is called.
                GroupUserList userList = new Gson().fromJson(result, GroupUserList.class);
                SxApp.instance.currentUserList = userList;
                if (callback != null) {
                    callback.onFetched();
                }
            }
        });
    }

    /**
     * Carries no data; receivers read currentGroup or currentUserList after it fires.
     */
    public interface FetchCallback {
        void onFetched();
    }
}
