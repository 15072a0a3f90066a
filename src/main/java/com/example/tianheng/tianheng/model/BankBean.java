/*
 * Withdrawable-card reply: a status code, a message and a list of cards, each with a numeric id, a
 * bank name and a card number. Getters only.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 可提现的银行卡列表的返回: code 200 成功.
 */
public class BankBean {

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

    public static class DataBean {

        /**
         * An int, so it reads 0 when absent.
         */
        private int id;
        private String type; //银行名称
        private String num; //卡号

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getNum() {
            return num;
        }
    }
}
