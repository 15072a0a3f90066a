/*
 * Receives JPush alias-operation callbacks, logs each error code, and forwards the result to the
 * shared JPushHelper so its failure count and retry schedule update before the base receiver runs.
 */
package com.example.tianheng.tianheng.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.example.tianheng.tianheng.util.LogUtils;

public class MyJPushResult extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.d("" + jPushMessage.getErrorCode());
        JPushHelper.getInstance().handleAliasResult(jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
