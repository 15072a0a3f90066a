package com.example.tianheng.tianheng.shenxing.home;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.app.AppStateManager;
import com.example.tianheng.tianheng.app.SxApp;
import com.example.tianheng.tianheng.greendao.UserInfoBeanDao;
import com.example.tianheng.tianheng.jpush.JPushHelper;
import com.example.tianheng.tianheng.model.AppVersionBean;
import com.example.tianheng.tianheng.model.UserInfoBean;
import com.example.tianheng.tianheng.receiver.AppInstallReceiver;
import com.example.tianheng.tianheng.service.JobHandlerService;
import com.example.tianheng.tianheng.service.LocalService;
import com.example.tianheng.tianheng.service.RemoteService;
import com.example.tianheng.tianheng.service.UpdateService;
import com.example.tianheng.tianheng.shenxing.BaseActivity;
import com.example.tianheng.tianheng.shenxing.chat.api.ContactApi;
import com.example.tianheng.tianheng.shenxing.darts.ReleaseActivity;
import com.example.tianheng.tianheng.shenxing.home.fragment.ChatFragment;
import com.example.tianheng.tianheng.shenxing.home.fragment.HomeFragment;
import com.example.tianheng.tianheng.shenxing.home.fragment.MineFragment;
import com.example.tianheng.tianheng.shenxing.home.fragment.OrderFragment;
import com.example.tianheng.tianheng.shenxing.mine.MineAuthActivity;
import com.example.tianheng.tianheng.shenxing.mine.account.AppUpdateRequester;
import com.example.tianheng.tianheng.shenxing.mine.callback.VersionCallbacks;
import com.example.tianheng.tianheng.util.ActivityUtils;
import com.example.tianheng.tianheng.util.AndroidWorkaround;
import com.example.tianheng.tianheng.util.AppUtil;
import com.example.tianheng.tianheng.util.CommonDialog;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.NotificationUtil;
import com.example.tianheng.tianheng.util.SpUtil;
import com.example.tianheng.tianheng.util.StringUtils;
import com.example.tianheng.tianheng.util.cache.UserCacheManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.bus.GroupUserChange;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.domain.InviteMessage;
import com.hyphenate.chatuidemo.model.Group;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.GroupsActivity;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<Object> implements SxApp.FetchCallback, VersionCallbacks.VersionCallback {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tiv_home)
    LinearLayout tivHome;
    @BindView(R.id.tiv_chat)
    LinearLayout tivChat;
    @BindView(R.id.tiv_order)
    LinearLayout tivOrder;
    @BindView(R.id.tiv_mine)
    LinearLayout tivMine;
    @BindView(R.id.lin_release)
    LinearLayout linRelease;
    @BindView(R.id.tiv_release)
    RelativeLayout tivRelease;
    @BindView(R.id.unReadNumber)
    TextView unReadNumber;
    @BindView(R.id.linear)
    LinearLayout linear;
    private ActivityUtils activityUtils;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private int currentTab;
    private UserInfoBeanDao userInfoDao;
    private List<UserInfoBean> userInfos;
    private EMMessageListener messageListener;
    private ChatFragment chatFragment;
    private EaseUI easeUI;
    NotificationUtil notificationUtil;
    private AppUpdateRequester versionPresenter;
    private CommonDialog.SuccesDialog successDialog;
    private AppInstallReceiver installReceiver;
    private InviteMessgeDao inviteMessgeDao;
    private BroadcastReceiver contactReceiver;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void setContentLayout() {
        AppUtil.setWindowImmersiveState(this);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments = new ArrayList<>();
        currentTab = 0;
        easeUI = EaseUI.getInstance();
        JPushHelper.getInstance().initJPush(true);
        startServices();
        initData();
        register();
        initVersionCheck();
        registerListeners();

        installReceiver = new com.example.tianheng.tianheng.receiver.AppInstallReceiver();
        installReceiver.register(this);
        app.loadFriendGroup(null);
    }

    MultiDeviceEventHandler multiDeviceListener = new MultiDeviceEventHandler();
    private void refreshAfterMigration() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshUnreadBadge();
                if (chatFragment != null) {
                    chatFragment.refreshContacts();
                }
            }
        });
    }
    EMClientListener clientListener = new EMClientListener() {
        @Override
        public void onMigrate2x(boolean success) {
            Toast.makeText(MainActivity.this, "onUpgradeFrom 2.x to 3.x " + (success ? "success" : "fail"), Toast.LENGTH_LONG).show();
            if (success) {
                refreshAfterMigration();
            }
        }
    };

    private void registerListeners() {
        registerBroadcastReceiver();
        EMClient.getInstance().contactManager().setContactListener(contactListener);
        EMClient.getInstance().addClientListener(clientListener);
        EMClient.getInstance().addMultiDeviceListener(multiDeviceListener);
    }
    public class MultiDeviceEventHandler implements EMMultiDeviceListener{
        @Override
        public void onContactEvent(int i, String s, String s1) {
            DemoHelper.getInstance().asyncFetchContactsFromServer(null);
        }
        @Override
        public void onGroupEvent(int i, String s, List<String> list) {
            switch (i) {
                case 13:
                    ChatActivity.activityInstance.finish();
                    break;
                default:
                    Log.d("onGroupEvent", "");
                    break;
            }
        }
    }
    public class ContactEventHandler implements EMContactListener{

        @Override
        public void onContactAdded(String username) {

            Map<String, EaseUser> localUsers = DemoHelper.getInstance().getContactList();
            Map<String, EaseUser> toAdd = new HashMap<String, EaseUser>();
            EaseUser user = new EaseUser(username);
            if(!localUsers.containsKey(username)){
                DemoHelper.getInstance().userDao.saveContact(user);
            }
            toAdd.put(username, user);
            localUsers.putAll(toAdd);
            localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));
            ContactApi.addContact(String.valueOf(((Group.GroupBean) app.currentGroup.getData().get(0)).getImUserGroupId()), username, new ContactApi.ContactCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d("onContactAdded", s);
                }

                @Override
                public void onFailure(Exception e) {
                    Log.e("onContactAdded", e.toString());
                }
            });
            DemoHelper.getInstance().asyncFetchContactsFromServer(null);
            EventBus.getDefault().post(new GroupUserChange());
        }

        @Override
        public void onContactDeleted(String username) {
            DemoHelper.getInstance().getContactList().remove(username);
            DemoHelper.getInstance().userDao.deleteContact(username);
            inviteMessgeDao.deleteMessage(username);
            EMClient.getInstance().chatManager().deleteConversation(username,false);
            DemoHelper.getInstance().asyncFetchContactsFromServer(null);
            EventBus.getDefault().post(new GroupUserChange());
        }

        @Override
        public void onContactInvited(String username, String reason) {
            List<InviteMessage> msgs = inviteMessgeDao.getMessagesList();

            for(InviteMessage inviteMessage : msgs){
                if(inviteMessage.getGroupId() == null && inviteMessage.getFrom().equals(username)){
                    inviteMessgeDao.deleteMessage(username);
                }
            }

            InviteMessage msg = new InviteMessage();
            msg.setFrom(username);
            msg.setTime(System.currentTimeMillis());
            msg.setReason(reason);
            msg.setStatus(InviteMessage.InviteMessageStatus.BEINVITEED);

            saveInviteMessage(msg);

            DemoHelper.getInstance().asyncFetchContactsFromServer(null);
            UserCacheManager.get(username);
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            List<InviteMessage> msgs = inviteMessgeDao.getMessagesList();
            for(InviteMessage inviteMessage: msgs){
                if(inviteMessage.getFrom().equals(username)){
                    return;
                }
            }
            InviteMessage msg = new InviteMessage();
            msg.setFrom(username);
            msg.setTime(System.currentTimeMillis());
            msg.setStatus(InviteMessage.InviteMessageStatus.BEAGREED);
            saveInviteMessage(msg);
            localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));
            ContactApi.addContact(String.valueOf(((Group.GroupBean) app.currentGroup.getData().get(0)).getImUserGroupId()), username, new ContactApi.ContactCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d("onFriendRequestAccepted", s);
                }

                @Override
                public void onFailure(Exception e) {
                    Log.e("onFriendRequestAccepted", e.toString());
                }
            });
            DemoHelper.getInstance().asyncFetchContactsFromServer(null);
        }

        @Override
        public void onFriendRequestDeclined(String username) {
            List<InviteMessage> msgs = inviteMessgeDao.getMessagesList();
            for(InviteMessage inviteMessage: msgs){
                if(inviteMessage.getFrom().equals(username)){
                    return;
                }
            }
            InviteMessage msg = new InviteMessage();
            msg.setFrom(username);
            msg.setTime(System.currentTimeMillis());
            msg.setStatus(InviteMessage.InviteMessageStatus.BEREFUSED);
            saveInviteMessage(msg);
            localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));
            DemoHelper.getInstance().asyncFetchContactsFromServer(null);
        }
    }

    ContactEventHandler contactListener = new ContactEventHandler();


    public int getUnreadInviteCount() {
        if (inviteMessgeDao == null) {
            inviteMessgeDao = new InviteMessgeDao(this);
        }
        return inviteMessgeDao.getUnreadMessagesCount();
    }
    public void refreshUnreadInvites() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getUnreadInviteCount();
            }
        });
    }

    private void registerBroadcastReceiver() {

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        contactReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshUnreadBadge();
                refreshUnreadInvites();
                if (chatFragment != null && chatFragment.contactListFragment != null){
                    chatFragment.contactListFragment.refresh();
                }

                String action = intent.getAction();
                if(action.equals("action_group_changed")){
                    if (EaseCommonUtils.getTopActivity(MainActivity.this).equals(GroupsActivity.class.getName())) {
                        GroupsActivity.instance.onResume();
                    }
                }
            }
        };
        localBroadcastManager.registerReceiver(contactReceiver, intentFilter);


    }
    public int getUnreadMessageCount() {
        return EMClient.getInstance().chatManager().getUnreadMessageCount();
    }

    @Override
    public void onFetched() {
        chatFragment.refreshContacts();
    }

    private void saveInviteMessage(InviteMessage msg) {
        if (inviteMessgeDao == null) {
            inviteMessgeDao = new InviteMessgeDao(MainActivity.this.getApplicationContext());
        }
        inviteMessgeDao.saveMessage(msg);
        inviteMessgeDao.saveUnreadMessageCount(1);
        DemoHelper.getInstance().getNotifier().vibrateAndPlayTone(null);
        UserCacheManager.get(msg.getFrom());
    }

    @TargetApi(19)
    private void checkNotificationPermission() {
        boolean e = NotificationUtil.isNotificationEnabled(this);
        if (!e) {
            successDialog = new CommonDialog.SuccesDialog(this);
            successDialog.setTitle("请开启通知权限,否则部分功能无法正常使用!");
            successDialog.setCanceledOnTouchOutside(false);
            successDialog.setOnDialogClickListener(new CommonDialog.SuccesDialog.OnDialogClickListener() {
                @Override
                public void onSure() {
                    Intent localIntent = new Intent();
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= 9) {
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(localIntent);
                }
            });
            successDialog.show();
        }
    }

    private void initVersionCheck() {
        versionPresenter = new AppUpdateRequester(this);
        versionPresenter.requestAppUpdate();
    }

    @Override
    public void onVersionLoaded(AppVersionBean versionBean) {
        if (versionBean != null) {
            int code = versionBean.getCode();
            String msg = versionBean.getMsg();
            if (code == 200) {
                AppVersionBean.DataBean data = versionBean.getData();
                String appName = data.getAppName();
                String des = data.getVersionDes();
                String versionName = data.getVersionName();
                String url = data.getVersionAddress();
                boolean isForce = data.isForceUpdate();

                if (AppUtil.compareVersion(versionName, AppUtil.getAppVersionName(this)) == 1) {
                    showUpdateDialog(isForce, des, url);
                }
            }
        }
    }

    private void showUpdateDialog(boolean isForce, String des, final String apkUrl) {
        final CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(this);
        confirmDialog.setTitle("版本更新");
        confirmDialog.setContent(des);
        confirmDialog.setContentVisiable();
        if (isForce) {
            confirmDialog.hideCancel();
            confirmDialog.setCanceledOnTouchOutside(false);
        }
        confirmDialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {
            @Override
            public void isOk() {
                confirmDialog.dismiss();
                Intent serIntent = new Intent(MainActivity.this, UpdateService.class);
                serIntent.setAction("android.intent.action.RESPOND_VIA_MESSAGE");
                serIntent.putExtra("apkUrl", apkUrl);
                startService(serIntent);
            }
        });
        confirmDialog.show();
    }


    private void startServices() {
        int v = Build.VERSION.SDK_INT;
        if (v >= Build.VERSION_CODES.LOLLIPOP) {
            startJobService();
        } else {
            startLegacyServices();
        }
    }

    private void startLegacyServices() {
        startService(new Intent(this, LocalService.class));
        startService(new Intent(this, RemoteService.class));
    }

    private void startJobService() {
        Intent intent = new Intent();
        intent.setClass(this, JobHandlerService.class);
        startService(intent);
    }

    private void register() {
        try {
            if (userInfos == null || userInfos.size() <= 0) {
            } else {
                String deviceId = SpUtil.getString(this, "deviceId", "");
                JPushHelper.getInstance().setAlias(deviceId);
                loginIm();
                setupUserProfileProvider();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onEvent(EventBean eventBean) {
        super.onEvent(eventBean);
        if (eventBean.getEventCode() == 1144) {
            new Handler().postDelayed(() -> {
                dispatchTabEvent(eventBean);
            }, 1_000);
        }
    }

    private void dispatchTabEvent(EventBean eventBean) {
        selectTabByCode((Integer) eventBean.getData());
    }

    private void selectTabByCode(int tabCode) {
        switch (tabCode) {
            case 148:
                onViewClicked(tivOrder);
                break;
            case 147:
                onViewClicked(tivChat);
                break;
        }
    }

    private void initData() {
        activityUtils = new ActivityUtils(this);
        userInfoDao = SxApp.getInstance().getDaoSession().getUserInfoBeanDao();
        userInfos = userInfoDao.loadAll();

        easeUI = EaseUI.getInstance();
        notificationUtil = new NotificationUtil();
        chatFragment = new ChatFragment();
        fragments.add(new HomeFragment());
        fragments.add(chatFragment);
        fragments.add(new OrderFragment());
        fragments.add(new MineFragment());

        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frameLayout, fragments.get(0), "0").commit();
        tivHome.setSelected(true);
    }

    @OnClick({R.id.tiv_home, R.id.tiv_chat, R.id.tiv_order, R.id.tiv_mine, R.id.tiv_release, R.id.lin_release})
    public void onViewClicked(View view) {
        // 先清除状态
        tivHome.setSelected(false);
        tivChat.setSelected(false);
        tivOrder.setSelected(false);
        tivMine.setSelected(false);

        switch (view.getId()) {
            case R.id.tiv_home:
                selectHomeTab();
                break;
            case R.id.tiv_chat:
                selectChatTab();
                break;
            case R.id.tiv_order:
                selectOrderTab();
                break;
            case R.id.tiv_mine:
                selectMineTab();
                break;
            case R.id.tiv_release:
            case R.id.lin_release:
                if (userInfos != null && userInfos.size() > 0) {
                    int state = userInfos.get(0).getState();
                    if (state == 2 || state == 3) {
                        activityUtils.startActivity(ReleaseActivity.class);
                    } else {
                        final CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(this);
                        confirmDialog.setTitle("您的账号未认证,是否前往认证?");
                        confirmDialog.setOnDialogClickListener(new CommonDialog.ConfirmDialog.OnDialogClickListener() {

                            @Override
                            public void isOk() {
                                confirmDialog.dismiss();
                                MineAuthActivity.start(MainActivity.this, SxApp.getInstance().getCurrentUserInfo().getState());
                            }
                        });
                        confirmDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showFragment(int position) {
        try {
            if (fragmentManager.findFragmentByTag(position + "") == null) {
                fragmentManager.beginTransaction().add(R.id.frameLayout, fragments.get(position), position + "").commit();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) {
                    fragmentTransaction.show(fragments.get(i));
                } else {
                    fragmentTransaction.hide(fragments.get(i));
                }
            }
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginIm() {
        final String userName = userInfos.get(0).getImUserName();
        final String password = userInfos.get(0).getImUserPassword();
        if (userName!=null&&password!=null) {
            EMClient.getInstance().login(userName, password, new EMCallBack() {//回调
                @Override
                public void onSuccess() {

                    Log.e("mlog", "环信登录成功");
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    AppStateManager.getInstance().init(MainActivity.this);
                    registerMessageListener();
                    refreshUnreadBadge();
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    Log.e("mlog", "环信登录error");
                }
            });
        }

    }

    public void registerMessageListener() {
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        notificationUtil=new NotificationUtil();
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                if (messages == null || messages.size() == 0) {
                    return;
                }

                for (final EMMessage message : messages) {

                    EMMessage.ChatType chatType = message.getChatType();
                    // 聊天室消息不处理
                    if (chatType == EMMessage.ChatType.ChatRoom) {
                        continue;
                    } else {
                        //判断消息界面是否在运行,运行了不显示通知
                        if (!isActivityRunning(getApplicationContext(), "MessageActivity")) {
                            String title = "";
                            if (message.getFrom() != null) {
                                title = EaseUserUtils.getUserInfo(message.getFrom()).getNickname();
                            }
                            Notification.Builder builder = notificationUtil.getNotificationBuilder(getApplicationContext(), title, "您有一条新的消息");
                            builder.setDefaults(8);
                            Intent msgPendingIntent = DemoHelper.getInstance().provider.getLaunchIntent(message);
                            if (msgPendingIntent != null) {
                                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                        341, msgPendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                builder.setContentIntent(pendingIntent);
                            }
                            notificationUtil.getNotificationManager(getApplicationContext()).notify(1, builder.build());

                        }
                    }
                    try {
                        String liaosao = message.getStringAttribute("action_liao_sao");
                        if (!StringUtils.isEmpty(liaosao)) {
                            playSoundAlert();
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                }
                chatFragment.refreshContacts();
                refreshUnreadBadge();
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }


    // 语音提示
    private void playSoundAlert() {
        try {
            AssetFileDescriptor afd = MainActivity.this.getAssets().openFd("liaosao.mp3");
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.setOnCompletionListener(mp -> mp.release());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }

    public void refreshUnreadBadge() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int unreadMessageCount = getUnreadMessageCount();
                if (inviteMessgeDao == null) {
                    inviteMessgeDao = new InviteMessgeDao(MainActivity.this.getApplicationContext());
                }
                int unreadNoticeCount = inviteMessgeDao.getUnreadMessagesCount();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof HomeFragment) {
                        HomeFragment homeFragment = (HomeFragment) fragment;
                        homeFragment.setMessageTip(unreadMessageCount);
                    }
                }
                if (unReadNumber != null) {
                    int tip = unreadMessageCount + unreadNoticeCount;
                    if (tip > 0) {
                        unReadNumber.setVisibility(View.VISIBLE);
                        unReadNumber.setText(tip > 99 ? "99+" : tip + "");
                    } else {
                        unReadNumber.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    protected void setupUserProfileProvider() {
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {

            @Override
            public EaseUser getUser(String username) {
                return lookupUser(username);
            }
        });
    }


    private EaseUser lookupUser(String username) { // 根据用户名返回用户信息，EaseUser是封装的User类
        return UserCacheManager.getEaseUser(username);
    }

    public static boolean isActivityRunning(Context paramContext, String activityName) {
        if (paramContext == null || TextUtils.isEmpty(activityName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) paramContext.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getShortClassName().contains(activityName)) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkNotificationPermission();
        refreshUnreadBadge();

        if (!EMClient.getInstance().isConnected() && userInfos != null && !userInfos.isEmpty()) {
            loginIm();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (successDialog != null) {
            successDialog.dismiss();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().contactManager().removeContactListener(contactListener);
        EMClient.getInstance().removeClientListener(clientListener);
        EMClient.getInstance().removeMultiDeviceListener(multiDeviceListener);
        localBroadcastManager.unregisterReceiver(contactReceiver);
    }

    private void selectHomeTab() {
        currentTab = 0;
        tivHome.setSelected(true);
        tivChat.setSelected(false);
        tivOrder.setSelected(false);
        tivMine.setSelected(false);
        showFragment(currentTab);
    }

    private void selectChatTab() {
        currentTab = 1;
        tivHome.setSelected(false);
        tivChat.setSelected(true);
        tivOrder.setSelected(false);
        tivMine.setSelected(false);
        showFragment(currentTab);
    }

    private void selectOrderTab() {
        currentTab = 2;
        tivHome.setSelected(false);
        tivChat.setSelected(false);
        tivOrder.setSelected(true);
        tivMine.setSelected(false);
        showFragment(currentTab);
    }

    private void selectMineTab() {
        currentTab = 3;
        tivHome.setSelected(false);
        tivChat.setSelected(false);
        tivOrder.setSelected(false);
        tivMine.setSelected(true);
        showFragment(currentTab);
    }
}
