package com.example.tianheng.tianheng.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keep-alive service (Android before 5.0): stays started, restarted by the system when killed. */
public class LocalService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
