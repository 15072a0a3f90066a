// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): conversations and messages of the
// logged-in user. Messages are sent to the IM server (the backend replacement), which hands them
// to the receivers' conversations; received messages arrive when the SDK pulls the user's pending
// events (every EMClient.syncIntervalMillis in the background, and at once on
// fetchPendingMessages / loadAllConversations).
package com.hyphenate.chat;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient client;
    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Pulls the pending events now (listeners hear them), then takes the server's copy of all
     * conversations with their unread counts.
     */
    public void loadAllConversations() {
        try {
            client.pull();
            JsonElement data = client.link().call("conversations", new JsonObject());
            Map<String, EMConversation> loaded = new LinkedHashMap<String, EMConversation>();
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                EMConversation conversation = new EMConversation(c.get("id").getAsString(),
                        EMConversation.EMConversationType.valueOf(c.get("type").getAsString()));
                for (JsonElement m : c.getAsJsonArray("messages")) {
                    conversation.add(EMMessage.fromJson(m.getAsJsonObject()), false);
                }
                conversation.setUnread(c.get("unread").getAsInt());
                loaded.put(conversation.conversationId(), conversation);
            }
            synchronized (conversations) {
                conversations.clear();
                conversations.putAll(loaded);
            }
        } catch (HyphenateException e) {
            Log.e("EMChatManager", "loadAllConversations: " + e.getMessage());
        }
    }

    /**
     * Pulls the user's pending events from the IM server now and lets the listeners hear them;
     * returns how many there were.
     */
    public int fetchPendingMessages() throws HyphenateException {
        return client.pull();
    }

    public int getUnreadMessageCount() {
        int count = 0;
        synchronized (conversations) {
            for (EMConversation c : conversations.values()) {
                count += c.getUnreadMsgCount();
            }
        }
        return count;
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new LinkedHashMap<String, EMConversation>(conversations);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation c = conversations.get(id);
            if (c == null && createIfNotExists) {
                c = new EMConversation(id, type);
                conversations.put(id, c);
            }
            return c;
        }
    }

    /**
     * Removes the conversation here and on the IM server.
     */
    public boolean deleteConversation(final String username, final boolean deleteMessages) {
        EMConversation removed;
        synchronized (conversations) {
            removed = conversations.remove(username);
        }
        client.link().async(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonObject body = EMLink.body("id", username);
                    body.addProperty("deleteMessages", deleteMessages);
                    client.link().call("conversation/delete", body);
                } catch (HyphenateException e) {
                    Log.e("EMChatManager", "deleteConversation: " + e.getMessage());
                }
            }
        });
        return removed != null;
    }

    /**
     * Adds the message to its conversation at once and hands it to the IM server in the
     * background. A command message is not kept in a conversation.
     */
    public void sendMessage(final EMMessage message) {
        if (message.getType() != EMMessage.Type.CMD) {
            getConversation(message.getTo(), EMConversation.typeOf(message.getChatType()), true).add(message, false);
        }
        client.link().async(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonElement sent = client.link().call("send", message.toJson());
                    message.setMsgTime(sent.getAsJsonObject().get("time").getAsLong());
                } catch (HyphenateException e) {
                    Log.e("EMChatManager", "send failed (" + e.getErrorCode() + "): " + e.getMessage());
                }
            }
        });
    }

    /** Called by EMClient.pull for each message event, in order. */
    void onReceived(EMMessage message) {
        List<EMMessage> list = Collections.singletonList(message);
        if (message.getType() == EMMessage.Type.CMD) {
            for (EMMessageListener l : listeners) {
                l.onCmdMessageReceived(list);
            }
            return;
        }
        boolean added = getConversation(message.conversationId(), EMConversation.typeOf(message.getChatType()), true)
                .add(message, true);
        if (added) {
            for (EMMessageListener l : listeners) {
                l.onMessageReceived(new ArrayList<EMMessage>(list));
            }
        }
    }

    void clear() {
        synchronized (conversations) {
            conversations.clear();
        }
    }
}
