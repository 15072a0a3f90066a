package com.example.tianheng.tianheng.model;

/**
 * 登录/验证码/找回密码等接口的返回: code 为字符串 ("200" 成功), msg 用 getmsg() 取.
 */
public class LoginBean {

    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public String getmsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
