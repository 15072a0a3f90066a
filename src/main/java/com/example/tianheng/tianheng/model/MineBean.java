/*
 * Summary reply for the "mine" page. Its payload sits in a field named userInfo rather than data.
 * That field holds the VIP level, the good-rating rate as a string, the balance and the points
 * count.
 */
package com.example.tianheng.tianheng.model;

/**
 * 我的页面汇总信息的返回: code 200 成功.
 */
public class MineBean {

    private int code;
    private UserInfo userInfo;

    public int getCode() {
        return code;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {

        private int vipLevel;
        private String goodEvaluateRate; //好评率
        /**
         * Held as a double, so an amount such as 0.1 is stored only approximately.
         */
        private double money;
        private int integralNum;

        public int getVipLevel() {
            return vipLevel;
        }

        public String getGoodEvaluateRate() {
            return goodEvaluateRate;
        }

        public double getMoney() {
            return money;
        }

        public int getIntegralNum() {
            return integralNum;
        }
    }
}
