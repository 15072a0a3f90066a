/*
 * Carries the points-exchange response. data is null if the response lacks it, and an absent
 * integralNum reads 0, the same as a real zero.
 */
package com.example.tianheng.tianheng.model;

/**
 * 积分兑换的返回: code 200 成功, integralNum 为兑换后的积分.
 */
public class PointDescriptionBean {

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

        private int integralNum;

        public int getIntegralNum() {
            return integralNum;
        }
    }
}
