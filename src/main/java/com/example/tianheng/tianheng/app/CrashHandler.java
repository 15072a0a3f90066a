/*
 * Process-wide uncaught-exception handler, kept as a single instance, that uploads a crash report
 * through AppInitializer and then kills the process. install() records the previous default
 * handler before replacing it; SxApp calls it first during main-process startup.
 */
package com.example.tianheng.tianheng.app;

import android.util.Log;

import com.example.tianheng.tianheng.init.AppInitializer;

import evvirix.android.lanqin.model.Report;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void install() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // reportCrash returns false only for a null throwable, so only then, and only if a
        // previous handler was recorded, is the crash passed on. Every other case waits 3000 ms
        // and kills the process.
        if (!reportCrash(e) && defaultHandler != null) {
            // 不需要处理，交给系统
            defaultHandler.uncaughtException(t, e);
        } else {
            // 处理Crash，延迟3秒杀死程序
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ei) {
                Log.e("CrashHandler", "error : ", ei);
            }
            // The kill runs even when the sleep is interrupted.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private boolean reportCrash(Throwable ex) {
        if (ex == null) return false;
        ex.printStackTrace();
        Report report = AppInitializer.createReport(3);
        report.setError(Report.Trace.of(new Exception(ex)));
        report.setClassName(CrashHandler.class.getName());
        AppInitializer.uploadReport(report);
        return true;
    }
}
