/*
 * Carries the user-profile response: a status code and one DataBean with account, identity-card,
 * display, IM and company fields. There are only getters, so fields keep their defaults (0 or
 * null) until filled from outside, and data or companyInformation may be null. The DataBean fields
 * match UserInfoBean except that this one has drivername and companyInformation and lacks
 * userType. Copying a profile into UserInfoBean must therefore supply userType from somewhere
 * else.
 */
package com.example.tianheng.tianheng.model;

/**
 * 用户信息 (getUserInfoByUserType) 的返回: code 200 成功, data 是要缓存的用户资料.
 */
public class PersonBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive long, the same type as the UserInfoBean key it corresponds to; it reads 0
         * rather than null when the response omits it.
         */
        private long idcardseqno;
        private String useraccount;
        private String password;
        private String faceurl;
        private int state;
        private String nickname;
        private String imageurl;
        private String idcardfronturl;
        private String idcardbackurl;
        private String consignorname;
        private String drivername;
        private String id; //身份证号
        private String sex;
        private String nation;
        private String birthday;
        private String address;
        private String authority;
        private String timelimit;
        /**
         * companyid is an int, so a missing value reads 0 and cannot be told apart from a real 0.
         * The company's own details come separately in companyInformation.
         */
        private int companyid;
        private String imUserName;
        private String imUserPassword;
        /**
         * Nested object that is null when the response has no company block, so check it before
         * calling any of its getters.
         */
        private CompanyInformationBean companyInformation;

        public long getIdcardseqno() {
            return idcardseqno;
        }

        public String getUseraccount() {
            return useraccount;
        }

        public String getPassword() {
            return password;
        }

        public String getFaceurl() {
            return faceurl;
        }

        public int getState() {
            return state;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getIdcardfronturl() {
            return idcardfronturl;
        }

        public String getIdcardbackurl() {
            return idcardbackurl;
        }

        public String getConsignorname() {
            return consignorname;
        }

        public String getDrivername() {
            return drivername;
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

        public String getAuthority() {
            return authority;
        }

        public String getTimelimit() {
            return timelimit;
        }

        public int getCompanyid() {
            return companyid;
        }

        public String getImUserName() {
            return imUserName;
        }

        public String getImUserPassword() {
            return imUserPassword;
        }

        public CompanyInformationBean getCompanyInformation() {
            return companyInformation;
        }

        /**
         * 公司认证资料
         */
        public static class CompanyInformationBean {

            private String companyname;
            private String comanyaadress;
            private String detailedaddress;
            private String companytel;
            /**
             * businesslicenseNum is kept as text, not a number, so leading zeros and letters
             * survive unchanged. The two url fields point to the licence and permit images.
             */
            private String businesslicenseNum;
            private String businesslicenseurl;
            private String roadpermiturl;

            public String getCompanyname() {
                return companyname;
            }

            public String getComanyaadress() {
                return comanyaadress;
            }

            public String getDetailedaddress() {
                return detailedaddress;
            }

            public String getCompanytel() {
                return companytel;
            }

            public String getBusinesslicenseNum() {
                return businesslicenseNum;
            }

            public String getBusinesslicenseurl() {
                return businesslicenseurl;
            }

            public String getRoadpermiturl() {
                return roadpermiturl;
            }
        }
    }
}
