package com.example.tianheng.tianheng.model;

/**
 * 通讯录联系人 (以 JSON 数组上传); 调用方不读写任何字段
 */
public class ContactBean {
}
