/*
 * Carries the invite-friend response. A missing data block gives a null data, not an empty link,
 * so check data before calling getLink.
 */
package com.example.tianheng.tianheng.model;

/**
 * 推荐好友链接的返回: code 200 成功.
 */
public class RecommandBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String link;

        public String getLink() {
            return link;
        }
    }
}
