/*
 * Base fragment that hosts a page inside a BaseActivity. It inflates the layout the subclass
 * names, binds its views with ButterKnife, forces portrait orientation and reports page start and
 * end to Umeng analytics. It also turns request failures into toasts and an optional empty or
 * content state. The lifecycle sets up state in a fixed order: onCreate caches the activity and
 * progress helper, onCreateView binds views, and onViewCreated creates ActivityUtils and looks up
 * the StatefulLayout. onDestroy releases the binding, the progress dialog and the EventBus
 * registration in turn.
 */
package com.example.tianheng.tianheng.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.net.DataParseException;
import com.example.tianheng.tianheng.net.ResponseException;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.ProgressUtil;
import com.example.tianheng.tianheng.util.StringUtils;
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

/**
 * Subclasses must supply getLayoutId and may override the hooks useEventBus, onEvent,
 * shouldShowContent, getEmptyMessage and isStateDisabled.
 */
public abstract class BaseFragment<T> extends Fragment implements ErrorListener<T> {

    /**
     * Stays null until onCreate runs, which is why dismissProgress checks it; showProgress has no
     * such check.
     */
    protected ProgressUtil progressUtil;
    private Unbinder unbinder;
    private StatefulLayout statefulLayout;
    /**
     * Cast from getActivity in onCreate, so a host that is not a BaseActivity fails there with a
     * ClassCastException.
     */
    private BaseActivity activity;

    private ActivityUtils activityUtils;

    @Override
    public Context getContext() {
        // Returns the cached activity rather than the framework's context, so it is null before
        // onCreate.
        return getBaseActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        // Each fragment created re-applies portrait to its host activity.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        progressUtil = ProgressUtil.instance();

        // onDestroy calls useEventBus again to decide whether to unregister, so an override must
        // return the same value both times.
        if (useEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        // Kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, so onError throws a NullPointerException if it runs before onViewCreated.
        activityUtils = new ActivityUtils(getBaseActivity());
        // Null when the layout has no view with this id, and refreshStatefulLayout then does
        // nothing.
        statefulLayout = view.findViewById(R.id.state_full_layout);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every subclass reports under the same page name, paired with the start call in onResume.
        MobclickAgent.onPageEnd("fragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("fragment");

    }


    public void showProgress() {
        progressUtil.showLoading(getBaseActivity());
    }

    public void dismissProgress() {
        if (progressUtil != null) {
            progressUtil.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Runs first, so a failed request never leaves the loading dialog on screen.
        dismissProgress();
        if (throwable instanceof IOException) {
            IOException exception = (IOException) throwable;
            exception.getLocalizedMessage();
            // These two types return early, so the state layout is not refreshed for them.
            if (exception instanceof UnknownHostException || exception instanceof SSLException) {
                activityUtils.showToast("无网络,请稍后重试!");
                return;
            }

            if (exception instanceof SocketTimeoutException || exception instanceof ConnectException) {
                activityUtils.showToast("网络请求超时,请稍后重试!");
            }

            if (exception instanceof FileNotFoundException) {
                activityUtils.showToast("文件上传失败,请稍后重试!");
            }

            if (exception instanceof DataParseException) {
                activityUtils.showToast("数据解析错误");
            }

            if (exception instanceof ResponseException) {
                // The status code set by HttpClient for a non-2xx response; a 404 shows a toast
                // that ends in "code:404".
                int code = ((ResponseException) exception).getCode();
                activityUtils.showToast("请求错误,code:" + code);
            }
        }

        // Reached for every other error, including ones that are not IOExceptions, which show no
        // toast.
        refreshStatefulLayout();
    }

    /**
     * With the default isStateDisabled of true this returns without change, so a subclass must
     * return false to use the empty view. A null or empty message shows the layout's default empty
     * view; any other text replaces it. In both cases shouldShowContent decides whether the
     * content stays visible.
     */
    protected void refreshStatefulLayout() {
        if (statefulLayout == null) {
            return;
        }
        if (!isStateDisabled()) {
            String emptyMessage = getEmptyMessage();
            if (StringUtils.isEmpty(emptyMessage)) {
                statefulLayout.showEmpty();
                statefulLayout.showOrHideContent(shouldShowContent());
            } else {
                statefulLayout.showEmpty(emptyMessage);
                statefulLayout.showOrHideContent(shouldShowContent());
            }
        }
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }


    protected abstract int getLayoutId();

    public boolean useEventBus() {
        return false;
    }


    @Override
    public void onDestroy() {
        // Bindings are released here rather than in onDestroyView, so bound view fields stay set
        // while the fragment sits on the back stack.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        progressUtil.dismiss();
        if (useEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * EventBus delivers on the main thread and only while the fragment is registered, which
     * happens only when useEventBus is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean event) {
        if (event != null) {
            onEvent(event);
        }
    }

    /**
     * No-op by default; receiveEvent has already dropped null events before this is called.
     */
    public void onEvent(EventBean event) {

    }

    protected boolean shouldShowContent() {
        return true;
    }

    public String getEmptyMessage() {
        return null;
    }

    //是否禁用页面状态控制
    protected boolean isStateDisabled() {
        return true;
    }
}
