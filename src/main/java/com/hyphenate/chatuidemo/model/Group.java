/*
 * Plain bean for a list reply: code, msg and a list of GroupBean entries, each pairing a group id
 * with its display name.
 */
package com.hyphenate.chatuidemo.model;

import java.util.List;

/**
 * The user's friend groups (GET /chat/listFriendGroup, PUT /chat/updateGroup): code, msg and the
 * groups in data.
 */
public class Group {

    private int code;
    private String msg;
    /**
     * Null until set; an empty list and a missing one differ, so check for null before iterating.
     */
    private List<GroupBean> data;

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

    public List<GroupBean> getData() {
        return data;
    }

    public void setData(List<GroupBean> data) {
        this.data = data;
    }

    public static class GroupBean {
        /**
         * The group key as a string; the same field name appears in GroupUserList's GroupBean.
         */
        private String imUserGroupId;
        private String groupName;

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
    }
}
