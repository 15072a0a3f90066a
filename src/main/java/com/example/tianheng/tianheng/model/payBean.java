/*
 * Shared result for payment, top-up and fleet-adding calls. data is only meaningful where a call
 * returns prepay parameters, and elsewhere it can be null.
 */
package com.example.tianheng.tianheng.model;

/**
 * 支付 / 充值 / 添加车队等接口的返回: code 200 成功; data 是微信支付预下单参数.
 */
public class payBean {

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

        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * All the prepay values are Strings and are read as received. orderPayId sits beside them
         * but is not one of the WeChat Pay request parameters.
         */
        private String timestamp;
        private String sign;
        private String orderPayId;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderPayId() {
            return orderPayId;
        }
    }
}
