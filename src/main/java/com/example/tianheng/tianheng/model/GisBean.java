/*
 * Driver-location reply: a status code, a message and a DataBean that holds a list of history
 * points. The points carry latitude and longitude as doubles and have setters for every field.
 * Only HisBean is Serializable; GisBean and its DataBean are not.
 */
package com.example.tianheng.tianheng.model;

import java.io.Serializable;
import java.util.List;

/**
 * 司机位置 (driverGisInfo) 的返回: code 200 成功, his 是历史位置点.
 */
public class GisBean {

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

        private List<HisBean> his;

        /**
         * Returns null when the reply had no his list.
         */
        public List<HisBean> getHis() {
            return his;
        }

        /**
         * 一个位置点; 列表随 Intent 传给 DriverLocationActivity
         */
        public static class HisBean implements Serializable {

            private String address;
            private String pointTime;
            /**
             * As doubles, missing coordinates read 0.0 rather than null, so an absent point looks
             * like 0,0.
             */
            private double latitude;
            private double longitude;

            public String getAddress() {
                return address;
            }

            /**
             * The setters let a point be filled or changed field by field after it has been
             * created.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public String getPointTime() {
                return pointTime;
            }

            public void setPointTime(String pointTime) {
                this.pointTime = pointTime;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
