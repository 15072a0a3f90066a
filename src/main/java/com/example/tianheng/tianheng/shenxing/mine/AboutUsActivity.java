/*
 * Shows the about screen: the installed version name, fixed release notes and a server version
 * check. On creation it starts an update request through AppUpdateRequester and fills the static
 * text. The requester reports back through onVersionLoaded, which compares the server version with
 * the installed one. When the server version is newer, it offers an update dialog whose confirm
 * button hands the download address to UpdateService. Tapping the update row repeats the request,
 * so the dialog can appear again.
 */
package com.example.tianheng.tianheng.shenxing.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.model.AppVersionBean;
import com.example.tianheng.tianheng.service.UpdateService;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.home.BannerAddressActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.AppUpdateRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.VersionCallbacks;
import com.example.tianheng.tianheng.textview.TextImageView;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;

public class AboutUsActivity extends BaseActivity<Object> implements VersionCallbacks.VersionCallback {

    @BindView(R.id.title)
    TextImageView title;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.updataTv)
    TextView updataTv;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.tv_content_about)
    TextView tvContentAbout;

    private AppUpdateRequester presenter;
    private ActivityUtils activityUtils;
    /**
     * Installed version name, filled by showVersionInfo; onVersionLoaded compares every server version
     * against it.
     */
    private String currentVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.setStatus(this);
        activityUtils = new ActivityUtils(this);
        presenter = new AppUpdateRequester(this);
        // Starts the version check as soon as the screen opens; the response is delivered to
        // onVersionLoaded.
        presenter.requestAppUpdate();
        showVersionInfo();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_aboutus);
    }

    /**
     * Fills the static views.
     */
    private void showVersionInfo() {
        title.setText("关于我们");
        currentVersion = AppUtil.getAppVersionName(this);
        versionName.setText("当前版本:" + currentVersion);
        tvContentAbout.setText("版本更新说明：\n" +
                "一：货主端，发镖界面：发布中=》进行中\n" +
                "二：运单列表部分：“取消运单”，在不能操作的时候需要去掉：司机端已通过自测，货主端待测\n" +
                "三：运单列表部分：“评价运单”，在已评价的时候需要去掉：司机端和货主端待测\n" +
                "四：货主评价司机页面，要素信息不对（以及查看用户信息评价页面好像也不对）问题解决\n" +
                "五：好评率功能实现，已通过自测\n" +
                "六：积分功能实现\n" +
                "七：用户登录时拒绝权限，无法进入app，已自测\n" +
                "八：评价管理功能完善，已自测");
    }

    @OnClick({R.id.toolbar_left, R.id.updataLinear, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updataLinear:
                // Repeats the version check; a dialog appears again only if the server still
                // reports a newer version.
                presenter.requestAppUpdate();
                break;
            case R.id.agreement:
                activityUtils.startActivity(AgreementActivity.class);
                break;
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void onVersionLoaded(AppVersionBean result) {
        // Only a non-null response with code 200 is acted on; a null response or any other code
        // leaves the screen unchanged and shows no message.
        if (result != null) {
            int code = result.getCode();
            String msg = result.getMsg();
            if (code == 200) {
                AppVersionBean.DataBean data = result.getData();
                String appName = data.getAppName();
                String versionDes = data.getVersionDes();
                String versionName = data.getVersionName();
                String versionAddress = data.getVersionAddress();
                boolean forceUpdate = data.isForceUpdate();
                // Any return value other than 1 leaves updataTv as it was and shows no dialog.
                if (AppUtil.compareVersion(versionName, currentVersion) == 1) {//返回1表示有新版本
                    updataTv.setText("检测到新版本");
                    showUpdateDialog(forceUpdate, appName, versionDes, versionAddress);
                }
            }
        }
    }

    /**
     * Builds a confirm dialog holding the version notes; for a forced update it also calls
     * hideCancel and turns off dismissal by touching outside the dialog.
     */
    private void showUpdateDialog(boolean forceUpdate, String appName, String versionDes, String versionAddress) {
        CommonDialog.ConfirmDialog dialog = new CommonDialog.ConfirmDialog(this);
        dialog.setTitle("版本更新");
        dialog.setContent(versionDes);
        dialog.setContentVisiable();
        if (forceUpdate) {
            dialog.hideCancel();
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                // Confirming closes the dialog and starts UpdateService; the download address
                // travels only in the apkUrl extra, so that key must match what the service reads.
                dialog.dismiss();
                Intent startServiceIntent = new Intent(AboutUsActivity.this, UpdateService.class);
                startServiceIntent.setAction("android.intent.action.RESPOND_VIA_MESSAGE");
                startServiceIntent.putExtra("apkUrl", versionAddress);
                startService(startServiceIntent);
            }
        });
        dialog.show();
    }
}
