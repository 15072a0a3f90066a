/*
 * Shared reply with a string code, a message, a list of uploaded image URIs and one DataBean.
 * DataBean mixes person fields (name, id, sex, nation, birthday, address) with company fields
 * (companyname, comanyaadress, businesslicenseNum). In any one reply the group that does not apply
 * stays null. Getters only.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 证件识别 / 图片上传 / 认证提交的返回: code 为字符串 ("200" 成功), uris 是上传后的图片地址.
 */
public class IdCardBean {

    private String code;
    private String msg;
    /**
     * Null when the reply carries no uris, so check it before indexing.
     */
    private List<String> uris;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getUris() {
        return uris;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 识别结果 (身份证或营业执照), path 是图片地址
     */
    public static class DataBean {

        /**
         * Image address of the recognised picture, kept apart from the top-level uris list.
         */
        private String path;
        private String name;
        private String id; //身份证号
        private String sex;
        private String nation;
        private String birthday;
        private String address;
        private String companyname;
        private String comanyaadress;
        private String businesslicenseNum;

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getSex() {
            return sex;
        }

        public String getNation() {
            return nation;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getComanyaadress() {
            return comanyaadress;
        }

        public String getBusinesslicenseNum() {
            return businesslicenseNum;
        }
    }
}
