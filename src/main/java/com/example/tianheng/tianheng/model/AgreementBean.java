package com.example.tianheng.tianheng.model;

/**
 * 协议 (/system/protocol) 的返回: code 200 成功, content 为 HTML 实体转义后的协议正文.
 */
public class AgreementBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
