/*
 * Stand-in for the JPush SDK's JPushInterface: the JPush push service is not available here, so
 * nothing is ever pushed (no registration id, message or notification broadcast is sent and no
 * notification is posted). It keeps the service's state: init, stopPush/resumePush/isPushStopped.
 * setAlias keeps the alias and answers like the SDK, through the app's JPushMessageReceiver: it
 * sends the result to the app as the "cn.jpush.android.intent.RECEIVE_MESSAGE" broadcast (limited
 * to the app's package), which JPushMessageReceiver turns into onAliasOperatorResult. The result is
 * success (error code 0) unless init was never called or push is stopped. The action and extra
 * constants are the names the app's receiver compares intents with.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    // Error code of an alias operation refused because the service is not running (this
    // stand-in's own number; the app only tests for 0).
    private static final int ERROR_NOT_RUNNING = -1;

    private static volatile boolean initialized;
    private static volatile boolean stopped;
    private static volatile boolean debugMode;
    private static volatile String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        int errorCode = 0;
        if (!initialized || stopped) {
            errorCode = ERROR_NOT_RUNNING;
        } else {
            alias = newAlias;
        }
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_ALIAS_RESULT, new JPushMessage(sequence, newAlias, errorCode));
        context.sendBroadcast(intent);
    }

    /** Nothing is pushed here, so there are no push notifications to clear. */
    public static void clearAllNotifications(Context context) {
    }

    /** Page statistics of the SDK: nothing is recorded here. */
    public static void onResume(Context context) {
    }

    /** Page statistics of the SDK: nothing is recorded here. */
    public static void onPause(Context context) {
    }
}
