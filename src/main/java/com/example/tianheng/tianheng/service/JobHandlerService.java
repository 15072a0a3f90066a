package com.example.tianheng.tianheng.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/** Keep-alive service (Android 5.0+), started with startService: stays started; it has no job work. */
public class JobHandlerService extends JobService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
