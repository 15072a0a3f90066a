/*
 * Fixed pair of a contact's name and phone number, set once in the constructor and read through
 * getters.
 */
package com.example.tianheng.tianheng.model;

/**
 * 通讯录联系人: 姓名与电话 (以 JSON 数组上传)
 */
public class ContactBean {

    private String name;
    private String telPhone;

    public ContactBean(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }
}
