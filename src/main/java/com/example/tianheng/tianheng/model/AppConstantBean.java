/*
 * Reply holder with a status code, a message and one data object. The same DataBean carries a
 * parameter value for parameter calls, and a token, ID-card sequence number, account and two flags
 * for third-party login, so any one reply fills only some of its fields. Only getters exist.
 */
package com.example.tianheng.tianheng.model;

/**
 * 系统参数 (/parameters) 与第三方登录的返回: code 200 成功.
 */
public class AppConstantBean {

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

        private String parameterValue;
        private String token;
        private String idcardseqno;
        private String useraccount;
        /**
         * Both flags read false when the reply leaves them out.
         */
        private boolean needRegister;
        private boolean needBoundMobile;

        public String getParameterValue() {
            return parameterValue;
        }

        public String getToken() {
            return token;
        }

        public String getIdcardseqno() {
            return idcardseqno;
        }

        public String getUseraccount() {
            return useraccount;
        }

        public boolean isNeedRegister() {
            return needRegister;
        }

        public boolean isNeedBoundMobile() {
            return needBoundMobile;
        }
    }
}
