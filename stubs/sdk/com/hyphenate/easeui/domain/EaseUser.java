// Stand-in for the EaseUI module (com.hyphenate.easeui.domain): a chat user as the UI shows it
// (IM name, nickname, avatar), with the conversation the app links to it.
package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMConversation;

public class EaseUser {

    private final String username;
    private String nickname;
    private String avatar;
    private EMConversation conversation;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The IM name when no nickname is known.
     */
    public String getNickname() {
        return nickname == null || nickname.isEmpty() ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }
}
