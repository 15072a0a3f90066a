/*
 * Abstract activity base that wires shared screen plumbing and turns request failures into toasts
 * or a stateful placeholder view. onCreate asks the subclass to set its content view through
 * setContentLayout before binding views and looking up state_full_layout, so the layout must exist
 * by then. onError hides the progress indicator, classifies IOException subtypes, and either
 * routes host or SSL failures to the offline view via showOfflineState or shows a toast, then calls
 * showEmptyState for the empty state. Subclasses steer this through the protected hooks
 * isStateDisabled, getEmptyMessage, shouldShowContent, getOfflineBannerText and onOfflineRetry, and opt
 * into EventBus through isEventBusEnabled.
 */
package com.example.tianheng.tianheng.shenxing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.base.ErrorListener;
import com.example.tianheng.tianheng.net.DataParseException;
import com.example.tianheng.tianheng.net.ResponseException;
import com.example.tianheng.tianheng.shenxing.network.NetworkTipsActivity;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.ProgressUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.ViewUtils;
import com.example.tianheng.tianheng.view.StatefulLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T> extends AppCompatActivity implements ErrorListener<T> {
    public SxApp app;
    protected Context context;
    /**
     * Shared instance from ProgressUtil.instance(); it is hidden by hideProgress and
     * onDestroy.
     */
    protected ProgressUtil progress; //底部的菊花
    private Unbinder unbinder;
    /**
     * Stays null when the subclass layout has no state_full_layout view, in which case showOfflineState
     * and showEmptyState return without doing anything.
     */
    private StatefulLayout statefulLayout;
    private ActivityUtils activityUtils; //提示吐司
    private final int defaultState = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress = ProgressUtil.instance();
        context = this;
        activityUtils = new ActivityUtils(this);

        // Must run before ButterKnife.bind and findViewById, because both resolve views from the
        // content set here.
        setContentLayout();
        unbinder = ButterKnife.bind(this);
        statefulLayout = findViewById(R.id.state_full_layout);
        // onDestroy repeats this check to unregister, so an override must return the same value
        // for the activity's whole life or registration and unregistration will not match.
        if (isEventBusEnabled()) {
            EventBusUtil.register(this);
        }
        this.app = (SxApp) this.getApplication();
    }

    protected abstract void setContentLayout();

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        // Forwards the resume and pause lifecycle to the push and analytics SDKs so they can track
        // the visible screen.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }


    public void showLoadingDialog() {
        progress.showLoading(this);
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        hideProgress();
    }

    public void showPaySuccess() {
        progress.showPaySuccess(this);
    }


    public boolean isEventBusEnabled() {
        return false;
    }

    /*******EventBus事件*******/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean messageEvent) {
        if (messageEvent != null) {
            this.onEvent(messageEvent);
        }
    }

    /**
     * No-op by default; subclasses that return true from isEventBusEnabled override this to handle
     * events.
     */
    public void onEvent(EventBean messageEvent) {

    }

    public void hideProgress() { //隐藏掉进度条
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        hideProgress(); //隐藏底部进度
        // Throwables that are not IOExceptions get no toast but still fall through to showEmptyState.
        if (e instanceof IOException) { //错误就提示出来
            IOException error = (IOException) e;
            String message = error.getLocalizedMessage();
            // Host-resolution and SSL failures show the offline view and return early, so
            // showEmptyState is skipped for them.
            if (error instanceof UnknownHostException
                    || error instanceof SSLException
                    ) {
                //无网络时处理
                showOfflineState();
                return;
            } else if (error instanceof SocketTimeoutException || error instanceof ConnectException) {
                activityUtils.showToast("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6,\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
            }
            // These checks are separate ifs rather than else-ifs, so they run for every
            // IOException that was not returned above.
            if (error instanceof FileNotFoundException) {
                activityUtils.showToast("\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5!");
            }
            if (error instanceof DataParseException) {
                activityUtils.showToast("\u6570\u636e\u89e3\u6790\u9519\u8bef");
            }
            if (error instanceof ResponseException) {
                ResponseException responseException = (ResponseException) error;
                // The server code is appended to the toast text, for example a ResponseException
                // with code 500 ends the message with "code:500".
                activityUtils.showToast("\u8bf7\u6c42\u9519\u8bef,code:" + responseException.getCode());
            }
        }
        // Reached for every error except the host and SSL cases, giving subclasses a chance to
        // show the empty state.
        showEmptyState();
    }

    /**
     * With the default isStateDisabled returning true, the else branch runs: a top offline
     * banner using getOfflineBannerText (0 by default) whose click opens NetworkTipsActivity; the other
     * branch offers a retry that calls onOfflineRetry.
     */
    private void showOfflineState() {
        if (statefulLayout == null) {
            return;
        }
        if (!isStateDisabled()) {
            statefulLayout.showOffline(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOfflineRetry();
                }
            });
        } else {
            statefulLayout.showOfflineForTop(getOfflineBannerText(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(BaseActivity.this, NetworkTipsActivity.class));
                }
            });
        }
    }

    /*
        关于隐藏白色背景部分，单独提取出来，作为接口留给子类实现
    */
    protected void showEmptyState() {
        if (statefulLayout == null) {
            return;
        }
        // Because isStateDisabled returns true by default, nothing happens here unless a
        // subclass overrides it to return false.
        if (!isStateDisabled()) {
            String message = getEmptyMessage();
            // A null or empty text from getEmptyMessage shows the plain empty view, otherwise the text
            // is shown; in both cases shouldShowContent decides whether the content is shown or
            // hidden.
            if (StringUtils.isEmpty(message)) {
                statefulLayout.showEmpty();
                statefulLayout.showOrHideContent(shouldShowContent());
            } else {
                statefulLayout.showEmpty(message);
                statefulLayout.showOrHideContent(shouldShowContent());
            }
        }
    }

    /*
        离线界面点击时调用，子类可以复写
    */
    protected void onOfflineRetry() {

    }

    /*
        是否显示白色，需要白色就返回true，不需要就返回false
    */
    protected boolean shouldShowContent() {
        return true;
    }
    /*
       子类是否显示文字提示
       可以复写，可以不复写
   */
    protected String getEmptyMessage() {
        return null;
    }

    protected boolean isStateDisabled() {
        return true;
    }

    protected int getOfflineBannerText() {
        return 0;
    }

    private boolean resumed = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // progress is assigned in onCreate, so it is non-null here and the indicator is always
        // dismissed when the screen is destroyed.
        progress.dismiss();
        if (isEventBusEnabled()) {
            EventBusUtil.unregister(this);
        }
        ViewUtils.fixInputMethodManagerLeak(this);
    }

}
