/*
 * Bank-card list reply: a status code plus a list of cards. Each card has its bank name, card
 * type, card number and icon URL as strings. There are getters only, and data is null when the
 * reply omits it.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 已绑定银行卡列表的返回: code 200 成功.
 */
public class BackCardBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type; //银行名称
        private String remark; //卡类型
        private String num; //卡号
        private String iconUrl;

        public String getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }

        public String getNum() {
            return num;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
