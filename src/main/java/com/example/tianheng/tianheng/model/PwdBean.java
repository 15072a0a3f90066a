package com.example.tianheng.tianheng.model;

/**
 * 支付密码接口的返回: code 200 成功; 查询时 data 为 0 未设置, 1 已设置.
 */
public class PwdBean {

    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
