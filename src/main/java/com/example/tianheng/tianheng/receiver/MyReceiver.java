/*
 * Handles broadcasts from the JPush SDK, logging each action with a dump of its extras; only two
 * actions lead to further work. A received notification is spoken aloud through SpecechUtil when a
 * user record exists, its JSON extra has type 2 or 3, and the "isvolume" preference is on. An
 * opened notification starts the app if needed. Then, if a user record exists, it disables the
 * keyguard and posts an EventBus event one second later; if not, it clears all notifications.
 * onReceive stores the user DAO in a field before dispatching, and both handlers read that field,
 * so they depend on that order.
 */
package com.example.tianheng.tianheng.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.shenxing.home.MainActivity;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.SpecechUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Holds the "isvolume" preference, re-read on every type 2 or 3 notification before deciding
     * whether to speak.
     */
    private boolean isVolumeOn;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Every branch runs inside this try. A null extras bundle, which makes bundleToString or
        // the getString calls throw, is only logged instead of crashing the receiver.
        try {
            Bundle bundle = intent.getExtras();
            // Set before dispatching because both handle methods read userInfoDao, and
            // handleNotificationReceived has no null check of its own.
            userInfoDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
            Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
                    + bundleToString(bundle));
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

                Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                handleNotificationReceived(context, intent);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d("JPush", "[MyReceiver] 用户点击打开了通知");

                handleNotificationOpened(context, bundle);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e("JPush", "[MyReceiver] onReceive error", e);
        }
    }

    /**
     * 用户点击打开了通知
     *
     * @param context
     * @param bundle
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {

        // The app is launched when isAppAlive returns 0 or 2 for this package, or when
        // isExsitMianActivity does not find MainActivity; any other return value with MainActivity
        // present skips the launch.
        if (AppUtil.isAppAlive(context, context.getPackageName()) == 0 || AppUtil.isAppAlive(context, context.getPackageName()) == 2 ||
                !AppUtil.isExsitMianActivity(context, MainActivity.class)) {
            AppUtil.startAPP(context);
        }

        // 没有已登录用户时只清除通知
        if (userInfoDao == null || userInfoDao.loadAll() == null || userInfoDao.loadAll().size() <= 0) {
            JPushInterface.clearAllNotifications(context);
            return;
        }
        try {
            unlockKeyguard();
            // new Handler() binds to the looper of the calling thread, the main thread for
            // onReceive, so the event is still posted 1000 ms later after onReceive has returned.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    EventBusUtil.postEvent(new EventBean<>(1144, 148));
                }
            }, 1000);
            // Parsing throws when the extra is absent or not valid JSON, and the catch logs it;
            // the keyguard and delayed-event steps above have already run by then.
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject c = new JSONObject(message);
        } catch (Exception e) {
            Log.e("JPush", "[MyReceiver] handleNotificationOpened error", e);
        }
    }

    private UserInfoBeanDao userInfoDao;

    /**
     * Disables the keyguard through a newly created KeyguardLock obtained from the application
     * context; the lock object is not kept, so nothing here re-enables the keyguard.
     */
    private void unlockKeyguard() {
        KeyguardManager km = (KeyguardManager) SxApp.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("");
        kl.disableKeyguard();
    }

    /**
     * 接收到推送通知
     * 语音播报
     *
     * @param context
     * @param intent
     */
    private void handleNotificationReceived(Context context, Intent intent) {
        // A null DAO throws here, outside the local try, and the exception reaches the catch in
        // onReceive.
        if (userInfoDao.loadAll() == null || userInfoDao.loadAll().size() == 0) {
            return;
        }

        try {
            Bundle bundle = intent.getExtras();
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject c = new JSONObject(message);

            // optInt yields 0 when "type" is missing or not numeric, so such messages return at
            // the next check; {"type":3,"content":"hi"} is spoken, while {"type":1} falls to the
            // default case and does nothing.
            int type = c.optInt("type");
            if (type == -1 || type == 0) {
                return;
            }
            switch (type) {
                case 2:
                case 3:
                    // Defaults to true, so speech stays on until "isvolume" is stored as false; a
                    // missing "content" gives an empty string, which speak ignores.
                    isVolumeOn = SpUtil.getBoolean(context, "isvolume", true);
                    if (isVolumeOn) {
                        String contents = c.optString("content");
                        speak(context, contents);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private SpecechUtil speechUtil;

    /**
     * Returns at once for null or empty text; otherwise it passes the text to the SpecechUtil
     * instance from getInstance. Exceptions from speech are printed and not rethrown.
     */
    public void speak(Context context, String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            speechUtil = new SpecechUtil();
            speechUtil = SpecechUtil.getInstance();
            speechUtil.StartSpecech(context, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification ID and connection-change extras use typed getters, because
            // Bundle.getString returns null for values that are not Strings.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i("JPush", "This message has no Extra data");
                    continue;
                }
                try {
                    // Each top-level key of the extra JSON gets its own line: {"type":2} appends
                    // "value: [type - 2]". Malformed JSON is logged, and the remaining bundle keys
                    // are still printed.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e("JPush", "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
