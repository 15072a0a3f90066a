/*
 * Stand-in for the JPush SDK's JPushMessageReceiver: the BroadcastReceiver the app extends to get
 * the results of JPush operations. It receives the "cn.jpush.android.intent.RECEIVE_MESSAGE"
 * broadcast the stand-in JPushInterface.setAlias sends and calls onAliasOperatorResult with the
 * JPushMessage it carries.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /** The broadcast that carries operation results (declared for the app's receiver in its manifest). */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Stand-in only: the extra holding the alias result. */
    public static final String EXTRA_ALIAS_RESULT = "cn.jpush.android.ALIAS_RESULT";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        Serializable result = intent.getSerializableExtra(EXTRA_ALIAS_RESULT);
        if (result instanceof JPushMessage) {
            onAliasOperatorResult(context, (JPushMessage) result);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
