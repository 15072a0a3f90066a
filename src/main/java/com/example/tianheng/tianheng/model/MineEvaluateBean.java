/*
 * Holds one evaluation-list response: a status code and message, the user's averaged scores, a
 * count, a rate string and a list of single evaluations. The class has only getters, so nothing
 * here writes the fields; each keeps its Java default (0, 0.0 or null) unless filled from outside,
 * for example reflectively. Callers therefore need to null-check userEvaluate and data before
 * using them.
 */
package com.example.tianheng.tianheng.model;

import java.io.Serializable;
import java.util.List;

/**
 * 评价列表的返回: code 200 成功; userEvaluate 是三项平均分.
 */
public class MineEvaluateBean {

    private int code;
    private String msg;
    private UserEvaluateBean userEvaluate;
    /**
     * evaluateNum is an int and reads 0 when absent, while evaluateRate is a String, so it is
     * shown or parsed exactly as received.
     */
    private int evaluateNum;
    private String evaluateRate;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserEvaluateBean getUserEvaluate() {
        return userEvaluate;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public String getEvaluateRate() {
        return evaluateRate;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class UserEvaluateBean {

        /**
         * These three doubles mirror the goodsInfo, attitude and standard scores that each
         * DataBean carries, and each reads 0.0 when the response omits it.
         */
        private double goodsInfo;
        private double attitude;
        private double standard;

        public double getGoodsInfo() {
            return goodsInfo;
        }

        public double getAttitude() {
            return attitude;
        }

        public double getStandard() {
            return standard;
        }
    }

    /**
     * 一条评价; 随 Intent 传给 MineEvaluateActivity
     */
    public static class DataBean implements Serializable {

        /**
         * As a static nested class, DataBean holds no reference to a MineEvaluateBean, so
         * serializing it for an Intent writes only its own String and double fields. Neither the
         * enclosing bean nor UserEvaluateBean is Serializable.
         */
        private String id;
        private String orderId;
        private String name;
        private String imageurl;
        private String goodsname;
        private String loadingAddressCity;
        private String loadingAddressDistrict;
        private String unloadingAddressCity;
        private String unloadingAddressDistrict;
        private String evaluate; //好评/中评/差评
        private double goodsInfo;
        private double attitude;
        private double standard;
        private String remark;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getName() {
            return name;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getLoadingAddressCity() {
            return loadingAddressCity;
        }

        public String getLoadingAddressDistrict() {
            return loadingAddressDistrict;
        }

        public String getUnloadingAddressCity() {
            return unloadingAddressCity;
        }

        public String getUnloadingAddressDistrict() {
            return unloadingAddressDistrict;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public double getGoodsInfo() {
            return goodsInfo;
        }

        public double getAttitude() {
            return attitude;
        }

        public double getStandard() {
            return standard;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
