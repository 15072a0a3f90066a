/*
 * Wraps JPush SDK calls behind one shared helper. initJPush sets debug mode and starts the SDK,
 * stopJPush halts delivery, and setAlias resumes delivery if needed before it registers an alias
 * with sequence 1. Alias results return through handleAliasResult, which counts consecutive
 * failures. While that count is 10 or less, it posts a message that the Handler runs 3 seconds
 * later to register again. The context comes from SxApp when the helper is built, so
 * SxApp.getInstance() must already return the application before first use.
 */
package com.example.tianheng.tianheng.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.util.LogUtils;
import com.example.tianheng.tianheng.util.SpUtil;

/**
 * 极光推送管理器
 */

public class JPushHelper {

    private static JPushHelper instance;
    /**
     * Counts consecutive alias failures; any success resets it to 0, and it is compared with 10 to
     * cap retries.
     */
    private int failCount = 0;
    private Context context;

    public static JPushHelper getInstance() {
        // The instance is created inside the class lock, so concurrent first calls share one
        // helper.
        synchronized (JPushHelper.class) {
            if (instance == null) {
                instance = new JPushHelper();
            }
            return instance;
        }
    }

    public JPushHelper() {
        context = SxApp.getInstance();
    }

    public void initJPush(boolean isDebug) {
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(context);
    }

    public void stopJPush() {
        LogUtils.d("stopJPush: " + "--------------");
        if (!JPushInterface.isPushStopped(context)) {
            JPushInterface.stopPush(context);
        }
        LogUtils.d("stopJPush:" + JPushInterface.isPushStopped(context));
    }

    public void setAlias(String alias) {
        LogUtils.d("setAlias: " + alias);
        // A null or empty alias returns before resuming, so a stopped push stays stopped.
        if (TextUtils.isEmpty(alias)) {
            LogUtils.d("alias为空");
            return;
        }
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        LogUtils.d("setAlias:hasStoped -----" + JPushInterface.isPushStopped(context));
        JPushInterface.setAlias(context, 1, alias);
    }

    // retries setting the alias after a failed attempt
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String deviceId = (String) msg.obj;
            switch (msg.what) {
                // 1001 is the code that handleAliasResult posts; obj holds the stored deviceId,
                // which becomes the alias for this retry.
                case 1001:
                    JPushInterface.setAlias(context, 1, deviceId);
                    break;
                default:
                    LogUtils.d("Unhandled msg - " + msg.what);
            }
        }
    };

    public void handleAliasResult(JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        String alias = jPushMessage.getAlias();
        if (jPushMessage.getErrorCode() == 0) {
            failCount = 0;
            LogUtils.d("action - modify alias Success,sequence:" + sequence + ",alias:" + alias + ",native:" + getDeviceId());
        } else {
            LogUtils.d("Failed to  alias, errorCode:" + jPushMessage.getErrorCode());
            failCount = failCount + 1;
            // Example: failures 1 to 10 each schedule a retry; the 11th and later schedule none
            // until a success resets the count.
            if (failCount <= 10) {
                Message message = handler.obtainMessage();
                message.obj = getDeviceId();
                message.what = 1001;
                handler.sendMessageDelayed(message, 1000 * 3);
            }
        }
    }

    private String getDeviceId() {
        return SpUtil.getString(context, "deviceId", "");
    }
}
