package com.hyphenate.chatuidemo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.db.UserDao;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat part's shared state: the contact list (kept in the chat database and refreshed from
 * the IM server), the notifier that alerts of invitations, and the provider that says which
 * screen a message notification opens.
 */
public class DemoHelper {

    private static DemoHelper instance;

    public UserDao userDao;
    public EaseNotifier.EaseNotificationInfoProvider provider;
    private Context appContext;
    private EaseNotifier notifier;
    private Map<String, EaseUser> contactList;
    private String contactsUser;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        userDao = new UserDao(appContext);
        notifier = new EaseNotifier(appContext);
        provider = new EaseNotifier.EaseNotificationInfoProvider() {
            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // A notification opens the message's conversation.
                Intent intent = new Intent(appContext, ChatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userId", message.conversationId());
                if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    intent.putExtra("chatType", 2);
                } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    intent.putExtra("chatType", 3);
                }
                return intent;
            }
        };
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /**
     * The contacts by IM name; read from the chat database the first time (and again after the
     * chat account changes).
     */
    public synchronized Map<String, EaseUser> getContactList() {
        String user = String.valueOf(EMClient.getInstance().getCurrentUser());
        if (contactList == null || !user.equals(contactsUser)) {
            contactList = new ConcurrentHashMap<String, EaseUser>(userDao.getContactList());
            contactsUser = user;
        }
        return contactList;
    }

    /**
     * Reads the contacts from the IM server in the background, stores them and reports the names
     * to the callback (may be null).
     */
    public void asyncFetchContactsFromServer(final EMValueCallBack<List<String>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> names = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    Map<String, EaseUser> contacts = getContactList();
                    List<EaseUser> users = new ArrayList<EaseUser>();
                    for (String name : names) {
                        EaseUser user = contacts.get(name);
                        users.add(user != null ? user : new EaseUser(name));
                    }
                    userDao.saveContactList(users);
                    synchronized (DemoHelper.this) {
                        contacts.clear();
                        for (EaseUser user : users) {
                            contacts.put(user.getUsername(), user);
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(names);
                    }
                } catch (HyphenateException e) {
                    Log.e("DemoHelper", "fetch contacts: " + e.getMessage());
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }
        }, "fetch-contacts").start();
    }
}
