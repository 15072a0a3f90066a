/*
 * Stand-in for the JPush SDK's PushReceiver: the receiver of the push service's own broadcasts
 * (the app's HMSPushReceiver extends it). The push service is not available here and nothing is
 * pushed, so it has nothing to do with what it receives.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
