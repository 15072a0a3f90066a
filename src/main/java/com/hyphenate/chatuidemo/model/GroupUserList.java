/*
 * Plain bean for a three-level reply: data holds a list of groups, and each group holds its id,
 * its name and its list of users. Each UsersBean pairs a chat name, nickname and image URL with a
 * conversation object that only client code fills in after the list arrives. Every list and object
 * field starts null, so callers walking data.group[].users[] must check each level.
 */
package com.hyphenate.chatuidemo.model;

import com.hyphenate.chat.EMConversation;

import java.util.List;

/**
 * The user's friends by friend group (GET /chat/listFriend): data.group[] holds each group with
 * its users[]. A user's conversation is set on the client only (transient, never sent).
 */
public class GroupUserList {

    private int code;
    private String msg;
    /**
     * Null until set, so calling getData().getGroup() on a reply without data throws.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * One entry per friend group.
         */
        private List<GroupBean> group;

        public List<GroupBean> getGroup() {
            return group;
        }

        public void setGroup(List<GroupBean> group) {
            this.group = group;
        }

        public static class GroupBean {
            /**
             * Same key name as in Group.GroupBean, so ids from either reply can be compared.
             */
            private String imUserGroupId;
            private String groupName;
            /**
             * Members of this group; may be null even when the group itself is present.
             */
            private List<UsersBean> users;

            public String getImUserGroupId() {
                return imUserGroupId;
            }

            public void setImUserGroupId(String imUserGroupId) {
                this.imUserGroupId = imUserGroupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public List<UsersBean> getUsers() {
                return users;
            }

            public void setUsers(List<UsersBean> users) {
                this.users = users;
            }

            public static class UsersBean {
                private String imUserName;
                private String nickname;
                private String imageurl;
                /**
                 * transient keeps this field out of Java serialization; it starts null and stays
                 * null until setConversation is called.
                 */
                private transient EMConversation conversation;

                public String getImUserName() {
                    return imUserName;
                }

                public void setImUserName(String imUserName) {
                    this.imUserName = imUserName;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getImageurl() {
                    return imageurl;
                }

                public void setImageurl(String imageurl) {
                    this.imageurl = imageurl;
                }

                /**
                 * Returns null for a user whose conversation was never set.
                 */
                public EMConversation getConversation() {
                    return conversation;
                }

                public void setConversation(EMConversation conversation) {
                    this.conversation = conversation;
                }
            }
        }
    }
}
