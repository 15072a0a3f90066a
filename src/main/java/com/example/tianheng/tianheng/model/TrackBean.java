/*
 * Carries an order's track response: route cities, a list of track points each tagged with the
 * driver at that point, and a last point plus history of type FollowTransBean.DataBean.HisBean.
 * The two point shapes differ: OrderTrackRespDtoListBean has latitude and longitude doubles, and
 * HisBean is defined in another class. Each of the four data fields may be null when absent.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 运单轨迹 (findOrderTrack) 的返回: code 200 成功.
 */
public class TrackBean {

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

        private OrderDetailBean orderDetail;
        private List<OrderTrackRespDtoListBean> orderTrackRespDtoList;
        /**
         * last and his reuse FollowTransBean's nested HisBean, so changing that class also changes
         * the shape of this response.
         */
        private FollowTransBean.DataBean.HisBean last;
        private List<FollowTransBean.DataBean.HisBean> his;

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public List<OrderTrackRespDtoListBean> getOrderTrackRespDtoList() {
            return orderTrackRespDtoList;
        }

        public FollowTransBean.DataBean.HisBean getLast() {
            return last;
        }

        public List<FollowTransBean.DataBean.HisBean> getHis() {
            return his;
        }

        public static class OrderDetailBean {

            private String loadingAddressCity;
            private String unloadingAddressCity;

            public String getLoadingAddressCity() {
                return loadingAddressCity;
            }

            public String getUnloadingAddressCity() {
                return unloadingAddressCity;
            }
        }

        /**
         * 一个轨迹点及当时的司机
         */
        public static class OrderTrackRespDtoListBean {

            /**
             * A missing coordinate reads 0.0, which is itself a valid position, so a point left
             * unfilled looks like a real one.
             */
            private double latitude;
            private double longitude;
            private String nickname;
            private String imageurl;
            private String useraccount;

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getNickname() {
                return nickname;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getUseraccount() {
                return useraccount;
            }
        }
    }
}
