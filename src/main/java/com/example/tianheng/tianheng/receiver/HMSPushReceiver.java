/*
 * Inherits all push-receiving behavior from JPush's PushReceiver unchanged, adding only a log tag
 * constant.
 */
package com.example.tianheng.tianheng.receiver;

import cn.jpush.android.service.PushReceiver;

public class HMSPushReceiver extends PushReceiver {
    private static final String TAG = "HMSPushReceiver";
}
