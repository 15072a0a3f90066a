/*
 * Decides where the app starts. On the first launch, when "first_launch_key" is missing or true,
 * it opens the guide and finishes at once. Otherwise it shows the launch layout for 600 ms and
 * then opens the main screen when any UserInfoBean is stored, or the login screen when none is.
 */
package com.example.tianheng.tianheng.shenxing.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.jpush.JPushHelper;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;

import java.util.List;

public class LaunchActivity extends BaseActivity {
    @Override
    protected void setContentLayout() {
        // No content view is set here; onCreate sets the layout only on the non-first-launch path,
        // so the guide path never inflates it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JPushHelper.getInstance().stopJPush();
        SharedPreferences preference = getSharedPreferences("first_launch", Context.MODE_PRIVATE);
        // The default true makes a missing key count as a first launch.
        boolean isFirstLaunch = preference.getBoolean("first_launch_key", true);
        if (isFirstLaunch) {
            //显示引导界面
            GuideActivity.start(this);
            this.finish();
        } else {
            this.setContentView(R.layout.layout_launch);
            // The Handler is created on the main thread, so the check and the activity start run
            // there after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 已有登录用户则进入主界面，否则进入登录界面
                    List<UserInfoBean> list = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
                    if (list != null && !list.isEmpty()) {
                        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    // Finishing removes the launch screen from the back stack for either
                    // destination.
                    LaunchActivity.this.finish();
                }
            }, 600);
        }
    }
}
