package com.example.tianheng.tianheng.init;

import android.app.Application;
import android.content.SharedPreferences;

import com.example.tianheng.tianheng.rx.BaseSubscriber;
import com.example.tianheng.tianheng.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import evvirix.android.lanqin.model.Report;

public class AppInitializer {

    /**
     * Static so createReport can read preferences later; it stays null until init runs.
     */
    private static Application application;

    public AppInitializer() {

    }

    //友盟配置的初始化
    public void init(Application application) {
        this.application = application;
        // Analytics setup runs on the calling thread before the other SDK is started in the
        // background.
        UMConfigure.init(this.application, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setScenarioType(this.application, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //加密传输
        UMConfigure.setEncryptEnabled(true);
        //调用LOG获得调试日志
        UMConfigure.setLogEnabled(true);

        // The SDK setup is moved onto the io scheduler; any exception from initLanQin reaches
        // onError and is only logged.
        Flowable.just(this.application)
                .concatMap((app) -> initLanQin(app))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Boolean>() {
            @Override
            public void onError(Throwable t) {
                LogUtils.d("Init LanQin SDK failed.");
            }
        });

    }

    private static Publisher<Boolean> initLanQin(Application application)
            throws Exception {
        evvirix.android.lanqin.LanQinConfig config = new evvirix.android.lanqin.LanQinConfig("YOUR_LANQIN_APP_KEY", "release", com.example.common.ApiConfig.reportServer, 7, false);
        evvirix.android.lanqin.LanQin.init(application, config);
        evvirix.android.lanqin.LanQin.upload();
        return Flowable.just(true);
    }

    /**
     * Phone and login time are filled only after init has stored the application; before that they
     * stay unset.
     */
    public static Report createReport(int type) {
        Report report = new Report();
        report.setType(type);
        if (application != null) {
            SharedPreferences phone = application.getSharedPreferences("SP_phone", 0);
            // An empty string is used when no phone was saved.
            String ph=phone.getString("phone","");
            report.setPhone(ph);
            SharedPreferences sp = application.getSharedPreferences("SP_login_time",0);
            report.setLoginTime(sp.getString("login_time",""));
        }
        return report;
    }

    /**
     * Upload runs on the io scheduler; the subscriber gets no error handler of its own here.
     */
    public static void uploadReport(Report report) {
        Flowable.just(report)
                .concatMap((user) -> recordAndUpload(report, user))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<Boolean>());
    }

    private static Publisher<Boolean> recordAndUpload(Report report, Report user) throws Exception {
        evvirix.android.lanqin.LanQin.record(report);
        evvirix.android.lanqin.LanQin.upload();
        return Flowable.just(true);
    }
}
