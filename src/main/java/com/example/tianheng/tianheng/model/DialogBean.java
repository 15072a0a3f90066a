/*
 * Fixed name-and-id pair set in the constructor, with getters only.
 */
package com.example.tianheng.tianheng.model;

/**
 * 对话框列表的一项
 */
public class DialogBean {

    private String name;
    private String id;

    public DialogBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
