/*
 * Defines loading-time slots as an enum whose numeric codes are what gets serialized and whose
 * Chinese labels are what toString shows. Each constant can be rebuilt from either an int or that
 * int's decimal string.
 */
package com.example.tianheng.tianheng.model;

import com.example.tianheng.tianheng.net.Serializer;

public class ShipperStatus {

    /** 装货时间类型 */
    public enum LoadingTimeType implements Serializer<LoadingTimeType> {
        /** 凌晨 */
        WEE_HOURS(1, "凌晨"),
        /** 上午 */
        A_M(2, "上午"),
        /** 下午 */
        P_M(3, "下午"),
        /** 晚上 */
        NIGHT(4, "晚上"),

        ;

        /** 值 */
        private int value;
        /** 描述 */
        private String name;


        LoadingTimeType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * 获取 值
         *
         * @return 值
         */
        public int getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * 通过数值 转化为枚举值
         *
         * @param value        数值
         * @param defaultValue 默认值
         * @return 返回枚举
         */
        public static LoadingTimeType fromValue(int value, LoadingTimeType defaultValue) {
            // Linear scan over the four constants; fromValue(3, null) gives P_M, and fromValue(9,
            // NIGHT) falls through to NIGHT.
            for (LoadingTimeType type : values()) {
                if (null != type) {
                    if (type.getValue() == value) {
                        return type;
                    }
                }
            }

            return defaultValue;
        }

        @Override
        public Object serialize() {
            // Sends the number, not the label, e.g. NIGHT serializes to the boxed Integer 4.
            return this.getValue();
        }

        /**
         * 解析字符串为枚举
         *
         * @param value 字符串
         * @return 返回枚举
         */
        public static LoadingTimeType parse(String value) {
            if (null == value || value.length() <= 0) {
                return null;
            }

            try {
                // Passing null as the default makes unknown numbers such as "9" return null, while
                // non-numeric text such as "abc" or " 2" fails in parseInt and is rethrown as an
                // unchecked RuntimeException.
                return LoadingTimeType.fromValue(Integer.parseInt(value), null);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }

    }
}
