/*
 * Bank list reply: a status code and a list of banks, each with a display name and an icon URL.
 * Getters only; nothing here sets the fields.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 银行列表 / 绑定银行卡的返回: code 200 成功.
 */
public class BackListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cname; //银行名称
        private String iconUrl;

        public String getCname() {
            return cname;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
