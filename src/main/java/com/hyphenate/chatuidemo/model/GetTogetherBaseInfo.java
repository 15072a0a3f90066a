/*
 * Plain bean for a reply carrying code, msg and one data object; the nested DataBean holds the
 * group id and the distance.
 */
package com.hyphenate.chatuidemo.model;

/**
 * Reply of POST /fate/createFatemeet: the nearby group the user was put in and its distance.
 */
public class GetTogetherBaseInfo {

    private int code;
    private String msg;
    /**
     * Stays null until set, so check it before reading the group.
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
        private String groupId;
        /**
         * A primitive that defaults to 0.0, so an unset distance reads the same as zero.
         */
        private double distance;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
}
