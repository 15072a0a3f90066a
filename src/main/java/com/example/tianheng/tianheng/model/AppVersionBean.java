/*
 * Version-check reply: a status code, a message and one DataBean with the app name, version name,
 * description, download address and a force-update flag. Every member is read through a getter
 * only, and forceUpdate reads false when it is absent.
 */
package com.example.tianheng.tianheng.model;

/**
 * 检查新版本的返回: code 200 成功.
 */
public class AppVersionBean {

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

        private String appName;
        private String versionDes; //版本说明
        private String versionName;
        private String versionAddress; //安装包下载地址
        private boolean forceUpdate; //是否强制更新

        public String getAppName() {
            return appName;
        }

        public String getVersionDes() {
            return versionDes;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionAddress() {
            return versionAddress;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
