/*
 * Hosts the chat tab. When the view is created it styles the status bar, attaches or reuses a
 * ContactListFragment in R.id.container, and registers an EMClient connection listener;
 * onDestroyView removes that listener again. The listener drives the status banner: it is hidden
 * while connected, and on a disconnect it is shown with a message and loginIm is called to log in
 * again with the credentials from the first stored UserInfoBean. An EventBus event with code 1153
 * sets needRefresh. The next time the fragment is shown, onHiddenChanged passes that flag to the
 * contact list and then clears it.
 */
package com.example.tianheng.tianheng.shenxing.home.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.app.AppStateManager;
import com.example.tianheng.tianheng.base.BaseFragment;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.shenxing.chat.fragment.ContactListFragment;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.StatusBarCompat;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;

import java.util.List;

public class ChatFragment extends BaseFragment {

    @BindView(R.id.chatLinear)
    LinearLayout chatLinear;
    @BindView(R.id.status)
    TextView status;

    public ContactListFragment contactListFragment;

    private ConnectionListener connectionListener;

    /**
     * Records that a refresh was asked for, possibly while the fragment was hidden. It is read and
     * reset in onHiddenChanged, so each request causes at most one refresh on the next show.
     */
    private boolean needRefresh = false;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onEvent(EventBean tbean) {
        super.onEvent(tbean);
        // Only event code 1153 is handled here; every other event goes only to the superclass
        // handler.
        if (tbean.getEventCode() == 1153) {
            needRefresh = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initStatusBar reads chatLinear, so it must run after super.onCreateView has produced the
        // view.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        initStatusBar();
        return view;
    }

    private void initStatusBar() {
        // Above KitKat, chatLinear is padded at the top by the status bar height so its content
        // starts below the status bar. On M and later the status bar text is also made dark. On
        // KitKat and below only the status bar colour is set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            chatLinear.setPadding(0, AppUtil.getWindowStateHeight(getBaseActivity()), 0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppUtil.setDarkStatusBarTextColor(getActivity(), R.color.common_bg);
            }
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.common_bg));
            getBaseActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ActivityUtils.StatusBarLightMode(getBaseActivity());
        } else {
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.common_bg));
        }

        // An existing ContactListFragment in the activity's container is reused, so a recreated
        // view does not add a second list on top of the first. The activity's fragment manager is
        // used, not the child manager, so the list belongs to the activity's container.
        if (getBaseActivity().getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContactListFragment) {
            contactListFragment = (ContactListFragment) getBaseActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        } else {
            contactListFragment = new ContactListFragment();
            getBaseActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, contactListFragment).commit();
        }

        // A listener is registered each time the view is created and removed in onDestroyView.
        connectionListener = new ConnectionListener();
        EMClient.getInstance().addConnectionListener(connectionListener);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onDestroyView() {
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
            connectionListener = null;
        }
        super.onDestroyView();
    }


    /**
     * Only the first UserInfoBean row is used, and the method returns quietly when there are no
     * rows. A null name or password becomes "", so the isEmpty check skips the login when either
     * one is missing.
     */
    public void loginIm() {
        List<UserInfoBean> infoBean = SxApp.getInstance().getDaoSession().getUserInfoBeanDao().loadAll();
        if(infoBean == null || infoBean.isEmpty()) {
            return;
        }
        String imUser = infoBean.get(0).getImUserName() == null ? "" : infoBean.get(0).getImUserName();
        String imPwd = infoBean.get(0).getImUserPassword() == null ? "" : infoBean.get(0).getImUserPassword();
        if(!TextUtils.isEmpty(imUser) && !TextUtils.isEmpty(imPwd)) {
            // The view change in onSuccess is posted with runOnUiThread rather than made directly
            // in the callback.
            EMClient.getInstance().login(imUser, imPwd, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // getActivity can be null if the fragment was detached before the login
                    // finished. The status check covers a view that has already been destroyed.
                    final Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(status != null) {
                                    status.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    Log.e("mlog", "环信登录成功");
                    // After a successful login, groups and conversations are loaded first, and
                    // then AppStateManager is told that the IM login happened.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    AppStateManager.getInstance().onImLogin(getBaseActivity());
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("mlog","环信登录error");
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }


    }

    /**
     * Does nothing when the contact list has not been set up yet.
     */
    public void refreshContacts() {
        if (contactListFragment != null) {
            contactListFragment.refresh();
        }
    }

    /**
     * 实现环信的连接监听
     */
    private class ConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
            // A null activity means the fragment is detached, so there is no UI to update.
            if(getActivity()==null){
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(status != null) {
                        status.setVisibility(View.GONE);
                    }
                }
            });

        }

        @Override
        public void onDisconnected(final int error) {
            if(getActivity()==null){
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every disconnect shows the banner and starts a new login attempt. Codes 207,
                    // 204 and 206 each get their own fixed message.
                    status.setVisibility(View.VISIBLE);
                    loginIm();
                    if (error == 207) {
                        status.setText("您的聊天账号已被移除");
                    } else if (error == 204) {
                        status.setText("您的聊天账号不存在");
                    } else if (error == 206) {
                        status.setText("聊天账号异地登录提示");
                    } else {

                        // For any other code, the message depends on whether NetUtils reports a
                        // network connection.
                        if (NetUtils.hasNetwork(getActivity())) {
                            status.setText("连接不到聊天服务器");
                        }else {
                            status.setText("当前网络不可用，请检查网络设置");
                        }
                    }
                }
            });

        }
    }


    /**
     * Each time the fragment is shown, it applies any pending contact refresh. It also applies the
     * same status bar styling as initStatusBar again, because that styling acts on the activity's
     * window and not only on this fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The flag is passed first and then cleared, so a later show does not refresh again
            // unless a new 1153 event arrives.
            contactListFragment.refreshIfNeeded(needRefresh);
            needRefresh = false;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AppUtil.setDarkStatusBarTextColor(getActivity(), R.color.common_bg);
                }
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.common_bg));
                getBaseActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                ActivityUtils.StatusBarLightMode(getBaseActivity());
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.common_bg));
            }
        }
    }
}
