/*
 * Carries the wallet transaction list, where each DataBean is one record with an id, a type code,
 * an amount, a time and a balance.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 钱包收支明细列表的返回: code 200 成功.
 */
public class WalletDetailBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * Because type is text, match it as a string such as "0". A missing value is null, not 0.
         */
        private String type; //0 充值, 1 消费, 2 系统返还, 3 提现
        private double money;
        private String createTime;
        private double balance;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public double getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getBalance() {
            return balance;
        }
    }
}
