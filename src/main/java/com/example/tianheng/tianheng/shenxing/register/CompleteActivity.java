/*
 * Shows the submitted-for-review screen, and every way of leaving it signs the user out and opens
 * the login screen. The back key, the toolbar button and the commit button all lead to logoutAndOpenLogin.
 * It wipes stored user data and stops the push and analytics sessions before starting
 * LoginActivity.
 */
package com.example.tianheng.tianheng.shenxing.register;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.jpush.JPushHelper;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.login.LoginActivity;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

public class CompleteActivity extends BaseActivity {


    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_commit)
    TextImageView tvCommit;
    private ActivityUtils activityUtils;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.layout_complete);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before title is used a few lines below.
        ButterKnife.bind(this);
        activityUtils = new ActivityUtils(this);
        AppUtil.setStatus(this);
        title.setText("提交审核");
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; logoutAndOpenLogin then still starts the login screen.
        super.onBackPressed();
        logoutAndOpenLogin();
    }

    @OnClick({R.id.toolbar_left, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                logoutAndOpenLogin();
                break;
            case R.id.tv_commit:
                logoutAndOpenLogin();
                break;
        }
    }
    //返回登录界面

    private void logoutAndOpenLogin() {
        UserInfoBeanDao customDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
        MobclickAgent.onProfileSignOff();
        // Deletes every stored UserInfoBean row, not only the current user's.
        customDao.deleteAll();
        SharedPreferences sp = SxApp.getInstance().getAppContext().getSharedPreferences("token", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // commit writes synchronously, so the token preferences are empty before the login screen
        // starts.
        editor.commit();
        SpUtil.clear(this);
        JPushHelper.getInstance().stopJPush();
        // This method does not finish the activity itself.
        LoginActivity.start(this);
    }
}
