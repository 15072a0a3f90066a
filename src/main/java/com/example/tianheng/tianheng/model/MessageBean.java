/*
 * Message-list reply: a status code and a list of messages. Each message has its text, creation
 * time, related order id as a string and an int messageType.
 */
package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 消息列表的返回: code 200 成功.
 */
public class MessageBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String createTime; //yyyy-MM-dd HH:mm:ss
        private String orderId;
        /**
         * An int, so a message that leaves it out reads 0, the same as the system type.
         */
        private int messageType; //0 系统 1 运单 5 好友

        public int getMessageType() {
            return messageType;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
