/*
 * Plain bean for a location reply: code, msg and a list of DataBean entries, each naming a chat
 * user with nickname, image URL and a latitude and longitude pair.
 */
package com.hyphenate.chatuidemo.model;

import java.util.List;

/**
 * Last known positions of chat users (GET /chat/findImUserLocationsByImUserNames/{names}).
 */
public class GroupUserLocation {

    private int code;
    private String msg;
    /**
     * Null until set, so check before iterating; entries come in whatever order the reply lists
     * them.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String imUserName;
        private String nickname;
        private String imageurl;
        /**
         * latitude and longitude are primitives that default to 0.0, so a user with no reported
         * position reads as the point 0,0 rather than as missing.
         */
        private double latitude;
        private double longitude;

        public String getImUserName() {
            return imUserName;
        }

        public void setImUserName(String imUserName) {
            this.imUserName = imUserName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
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
