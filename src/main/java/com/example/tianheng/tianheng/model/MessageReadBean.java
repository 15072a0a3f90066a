package com.example.tianheng.tianheng.model;

/**
 * 消息已读的返回; 调用方不读任何字段
 */
public class MessageReadBean {
}
