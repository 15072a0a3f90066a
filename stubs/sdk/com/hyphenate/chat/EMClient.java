// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): the client. It logs in against the IM
// account the app's server (the backend replacement) issued with the user's profile
// (imUserName / imUserPassword), then pulls the user's pending events from that server's /im
// routes — new messages, contact, group and room events — every syncIntervalMillis on a
// background thread (and at once when the app loads conversations), and lets the listeners hear
// them on that thread, as the real SDK does. State (messages, conversations, unread counts,
// contacts, groups, rooms) is kept by the server, so what one user sends reaches the other's
// conversation.
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    /**
     * How often the background thread pulls pending events; 0 or less: no background pulls (then
     * events arrive only on chatManager().fetchPendingMessages() and loadAllConversations()).
     * Read at login. Setting "sx.imSyncMillis".
     */
    public static long syncIntervalMillis = Long.parseLong(System.getProperty("sx.imSyncMillis", "1000"));

    /** The SDK's code for "already logged in". */
    private static final int USER_ALREADY_LOGIN = 200;

    private static final EMClient instance = new EMClient();

    private final EMLink link = new EMLink();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final List<EMClientListener> clientListeners = new CopyOnWriteArrayList<EMClientListener>();
    private final List<EMMultiDeviceListener> multiDeviceListeners = new CopyOnWriteArrayList<EMMultiDeviceListener>();
    private final Object pullLock = new Object();

    private EMOptions options = new EMOptions();
    private boolean debugMode;
    private volatile String currentUser;
    private volatile boolean loggedIn;
    private volatile boolean connected;
    private volatile int session;
    private long lastSeq;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    EMLink link() {
        return link;
    }

    /**
     * Checks the account with the IM server in the background; the callback is called on that
     * background thread.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        link.async(new Runnable() {
            @Override
            public void run() {
                if (loggedIn && connected && username.equals(currentUser)) {
                    if (callback != null) {
                        callback.onError(USER_ALREADY_LOGIN, "User is already login");
                    }
                    return;
                }
                JsonObject body = EMLink.body("username", username, "password", password);
                body.addProperty("acceptInvitationAlways", options.getAcceptInvitationAlways());
                JsonObject data;
                try {
                    data = link.call("login", body, null).getAsJsonObject();
                } catch (HyphenateException e) {
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                    return;
                }
                if (!username.equals(currentUser)) {
                    chatManager.clear();
                    groupManager.clear();
                }
                synchronized (pullLock) {
                    link.token = data.get("token").getAsString();
                    currentUser = username;
                    lastSeq = 0;
                }
                contactManager.setBlackList(data);
                loggedIn = true;
                connected = true;
                int mySession = ++session;
                log("logged in as " + username);
                for (EMConnectionListener l : connectionListeners) {
                    l.onConnected();
                }
                startPulling(mySession);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Ends the session here and on the IM server; the callback (may be null) is called in the
     * background.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        final String token = link.token;
        link.token = null;
        loggedIn = false;
        connected = false;
        session++;
        currentUser = null;
        chatManager.clear();
        groupManager.clear();
        contactManager.clear();
        link.async(new Runnable() {
            @Override
            public void run() {
                try {
                    if (token != null) {
                        link.call("logout", new JsonObject(), token);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (HyphenateException e) {
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }
        });
    }

    public boolean isConnected() {
        return loggedIn && connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addClientListener(EMClientListener listener) {
        if (listener != null && !clientListeners.contains(listener)) {
            clientListeners.add(listener);
        }
    }

    public void removeClientListener(EMClientListener listener) {
        clientListeners.remove(listener);
    }

    public void addMultiDeviceListener(EMMultiDeviceListener listener) {
        if (listener != null && !multiDeviceListeners.contains(listener)) {
            multiDeviceListeners.add(listener);
        }
    }

    public void removeMultiDeviceListener(EMMultiDeviceListener listener) {
        multiDeviceListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    private void startPulling(final int mySession) {
        final long interval = syncIntervalMillis;
        if (interval <= 0) {
            return;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (session == mySession) {
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (session != mySession) {
                        return;
                    }
                    try {
                        pull();
                    } catch (HyphenateException e) {
                        log("pull failed: " + e.getErrorCode() + " " + e.getMessage());
                    }
                }
            }
        }, "im-sync");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Asks the IM server for the events after the last one seen, lets the listeners hear them in
     * order and acknowledges them with the next pull. A lost link is reported once to the
     * connection listeners (with the server's code: 206 logged in elsewhere, 207 account removed),
     * and its return once.
     */
    int pull() throws HyphenateException {
        if (!loggedIn) {
            return 0;
        }
        synchronized (pullLock) {
            int mySession = session;
            JsonObject data;
            try {
                JsonObject body = new JsonObject();
                body.addProperty("since", lastSeq);
                data = link.call("sync", body).getAsJsonObject();
            } catch (HyphenateException e) {
                if (connected && mySession == session) {
                    connected = false;
                    for (EMConnectionListener l : connectionListeners) {
                        l.onDisconnected(e.getErrorCode());
                    }
                }
                throw e;
            }
            if (!connected) {
                connected = true;
                for (EMConnectionListener l : connectionListeners) {
                    l.onConnected();
                }
            }
            int count = 0;
            for (JsonElement e : data.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                lastSeq = Math.max(lastSeq, event.get("seq").getAsLong());
                dispatch(event);
                count++;
            }
            return count;
        }
    }

    private void dispatch(JsonObject event) {
        String kind = event.get("kind").getAsString();
        String username = str(event, "username");
        if ("message".equals(kind)) {
            chatManager.onReceived(EMMessage.fromJson(event.getAsJsonObject("message")));
            return;
        }
        for (EMContactListener l : contactManager.listeners) {
            if ("contactInvited".equals(kind)) {
                l.onContactInvited(username, str(event, "reason"));
            } else if ("contactAdded".equals(kind)) {
                l.onContactAdded(username);
            } else if ("contactDeleted".equals(kind)) {
                l.onContactDeleted(username);
            } else if ("friendRequestAccepted".equals(kind)) {
                l.onFriendRequestAccepted(username);
            } else if ("friendRequestDeclined".equals(kind)) {
                l.onFriendRequestDeclined(username);
            }
        }
        for (EMChatRoomChangeListener l : chatroomManager.listeners) {
            if ("memberJoined".equals(kind)) {
                l.onMemberJoined(str(event, "roomId"), username);
            } else if ("memberExited".equals(kind)) {
                l.onMemberExited(str(event, "roomId"), str(event, "roomName"), username);
            }
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private void log(String text) {
        if (debugMode) {
            Log.d("EMClient", text);
        }
    }
}
