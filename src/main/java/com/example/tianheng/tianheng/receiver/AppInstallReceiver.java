package com.example.tianheng.tianheng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.example.tianheng.tianheng.util.LogUtils;

/** Listens for packages being installed or removed and logs them. */
public class AppInstallReceiver extends BroadcastReceiver {

    /** Registers on the application context, so it outlives the registering screen. */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        Context app = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i(intent.getAction() + " " + intent.getDataString());
    }
}
