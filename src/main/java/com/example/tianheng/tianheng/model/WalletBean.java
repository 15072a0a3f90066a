/*
 * One shape serves balance, transaction-detail and withdrawal responses. Each call fills only the
 * DataBean fields it needs, and the rest stay 0, 0.0 or null.
 */
package com.example.tianheng.tianheng.model;

/**
 * 钱包余额 / 收支明细详情 / 提现的返回: code 200 成功.
 */
public class WalletBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double balanceMoney; //余额
        private double keepMoney; //保证金
        /**
         * type is a String code, so compare it as text, for example "3".equals(type) for a
         * withdrawal, not as a number.
         */
        private String type; //0 充值, 1 消费, 2 系统返还, 3 提现
        private String createTime;
        /**
         * resource and optType are ints with no meaning defined here, and they read 0 when the
         * response omits them.
         */
        private int resource;
        private double balance;
        private String remark;
        private double money;
        private int optType;
        private String tradeId;

        public double getBalanceMoney() {
            return balanceMoney;
        }

        public double getKeepMoney() {
            return keepMoney;
        }

        public String getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getResource() {
            return resource;
        }

        public double getBalance() {
            return balance;
        }

        public String getRemark() {
            return remark;
        }

        public double getMoney() {
            return money;
        }

        public int getOptType() {
            return optType;
        }

        public String getTradeId() {
            return tradeId;
        }
    }
}
