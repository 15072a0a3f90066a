/*
 * Maps an input-tips response: the infocode plus a list of TipsBean.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 高德输入提示 (inputtips) 的返回: infocode "10000" 成功.
 * tips 的字段为 Object, 因为高德对空值返回 []
 */
public class PoiBean {

    private String infocode;
    private List<TipsBean> tips;

    public String getInfocode() {
        return infocode;
    }

    public List<TipsBean> getTips() {
        return tips;
    }

    public static class TipsBean {

        /**
         * Because these are typed Object, check instanceof String before casting. An empty value
         * arrives as a list rather than a string, and a blind cast throws ClassCastException.
         */
        private Object name;
        private Object address;
        private Object location; //"经度,纬度"

        public Object getName() {
            return name;
        }

        public Object getAddress() {
            return address;
        }

        public Object getLocation() {
            return location;
        }
    }
}
