/*
 * Pairs an EMConversation with an EMGroup in one mutable object. Each field is null until its
 * setter runs, and each getter returns exactly what was last set.
 */
package com.hyphenate.chatuidemo.model;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;

public class ChatGroup {

    EMConversation emConversation;

    public EMGroup getEmGroup() {
        return emGroup;
    }

    public void setEmGroup(EMGroup emGroup) {
        this.emGroup = emGroup;
    }

    EMGroup emGroup;

    public EMConversation getEmConversation() {
        return emConversation;
    }

    public void setEmConversation(EMConversation emConversation) {
        this.emConversation = emConversation;
    }
}
