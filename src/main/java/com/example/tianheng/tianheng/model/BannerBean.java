/*
 * Home banner reply: a status code and a list of slides. Each slide has an image URL, a title, a
 * target address and two int codes. bannerAddress is read according to bannerType, and both codes
 * read 0 when absent, which matches neither listed value.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 首页轮播图的返回: code 200 成功.
 */
public class BannerBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String bannerImg;
        private String bannerTitle;
        private String bannerAddress;
        private int bannerType; //1 链接, 2 图文页
        private int clientType; //2 货主端

        public String getBannerImg() {
            return bannerImg;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }

        public String getBannerAddress() {
            return bannerAddress;
        }

        public int getBannerType() {
            return bannerType;
        }

        public int getClientType() {
            return clientType;
        }
    }
}
