/*
 * A mutable address-book entry whose setters let the caller copy in a staff member's fields and
 * then assign the first-letter sort key. It mirrors the staff fields of PersonnelBean.DataBean,
 * drops value, and adds letters.
 */
package com.example.tianheng.tianheng.model;

/**
 * 员工通讯录的一项 (按拼音首字母排序), 由 GetBookDataUtil 从 PersonnelBean 生成
 */
public class SortModel {

    private String id;
    private String name;
    private String telPhone;
    private String imageurl;
    private int roleId;
    private int status; //0 未注册, 1 已注册
    /**
     * letters is set apart from name, so it stays null until assigned. Any sort that compares it
     * has to handle null.
     */
    private String letters; //拼音首字母

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
