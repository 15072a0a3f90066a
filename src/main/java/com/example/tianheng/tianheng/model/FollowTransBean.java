/*
 * Built in code through its constructors rather than read from a reply. A FollowTransBean wraps a
 * message and a DataBean that holds the last point and the list of history points. Each HisBean
 * point keeps its coordinates, time and address as strings, with getters only.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 运单跟踪: 司机最后位置与历史位置 (由 TrackBean 的数据组装).
 */
public class FollowTransBean {

    private DataBean data;
    private String msg;

    /**
     * Stores the given object as is, with no copy.
     */
    public FollowTransBean(DataBean data, String msg) {
        this.data = data;
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private HisBean last;
        private List<HisBean> his;

        /**
         * Keeps the given list itself, not a copy, so later changes to that list show through
         * getHis.
         */
        public DataBean(HisBean last, List<HisBean> his) {
            this.last = last;
            this.his = his;
        }

        public List<HisBean> getHis() {
            return his;
        }

        /**
         * 一个位置点, 经纬度为字符串
         */
        public static class HisBean {

            private String latitude;
            private String longitude;
            private String pointTime; //yyyy-MM-dd HH:mm:ss
            private String address;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPointTime() {
                return pointTime;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
