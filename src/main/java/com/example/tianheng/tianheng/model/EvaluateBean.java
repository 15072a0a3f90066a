/*
 * Review-list reply: a status code, a message and a list of reviews. Each review holds the
 * reviewer's name, avatar URL, creation time and rating text. It also holds the city and district
 * of both the loading and the unloading address, so a route shows as two city-district pairs.
 * Every field is a string read through a getter, and absent ones stay null.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 用户评价列表的返回: code 200 成功.
 */
public class EvaluateBean {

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

        private String name;
        private String imageurl;
        private String createTime;
        private String evaluate; //好评/中评/差评
        /**
         * The four address parts are separate strings; any of them can be null on its own.
         */
        private String loadingAddressCity;
        private String loadingAddressDistrict;
        private String unloadingAddressCity;
        private String unloadingAddressDistrict;

        public String getName() {
            return name;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEvaluate() {
            return evaluate;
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
    }
}
