package com.example.tianheng.tianheng.model;

/**
 * 是否为公司管理员 (getCompanyAdmin) 的返回: code 200 成功, data 为 true 时可管理员工.
 */
public class AdminBean {

    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
