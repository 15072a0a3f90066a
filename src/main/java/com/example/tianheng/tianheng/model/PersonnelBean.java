/*
 * Wraps role-list, staff-list and staff add, edit and delete responses in one shape of code, msg
 * and a list of DataBean. Which DataBean fields are set depends on the call, and the unset ones
 * stay null or 0.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 角色列表 / 员工列表 / 员工增删改的返回: code 200 成功.
 */
public class PersonnelBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 角色列表中是 value/name; 员工列表中是一名员工 (GetBookDataUtil 把它转成 SortModel)
     */
    public static class DataBean {

        private String value;
        private String name;
        private String id;
        private String telPhone;
        private String imageurl;
        /**
         * roleId and status are ints, so a role-list entry, which carries only value and name,
         * reads 0 for both.
         */
        private int roleId;
        private int status;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public String getImageurl() {
            return imageurl;
        }

        public int getRoleId() {
            return roleId;
        }

        public int getStatus() {
            return status;
        }
    }
}
