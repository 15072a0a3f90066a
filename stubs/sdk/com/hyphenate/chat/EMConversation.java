// Stand-in for the Hyphenate IM SDK (com.hyphenate.chat): one conversation (with a user, a group
// or a chat room) as this device holds it: its messages and its unread count. The IM server (the
// backend replacement) keeps the same; loadAllConversations takes the server's copy, new messages
// are added as they arrive, and reading is reported back to the server.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int unread;

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Clears the unread count here and on the IM server.
     */
    public void markAllMessagesAsRead() {
        synchronized (this) {
            unread = 0;
        }
        final EMLink link = EMClient.getInstance().link();
        link.async(new Runnable() {
            @Override
            public void run() {
                try {
                    link.call("conversation/read", EMLink.body("id", id));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds a message unless it is already here; a received one counts as unread. Returns whether
     * it was added.
     */
    synchronized boolean add(EMMessage message, boolean received) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(message.getMsgId())) {
                return false;
            }
        }
        messages.add(message);
        if (received) {
            unread++;
        }
        return true;
    }

    synchronized void setUnread(int unread) {
        this.unread = unread;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversationType.ChatRoom;
        }
        return EMConversationType.Chat;
    }
}
