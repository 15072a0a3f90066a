package com.example.tianheng.tianheng.model;

import java.util.List;

/**
 * 图片上传 / 修改头像的返回: code 为字符串 ("200" 成功), uris 是图片地址.
 */
public class IconPathBean {

    private String code;
    private List<String> uris;

    public String getCode() {
        return code;
    }

    public List<String> getUris() {
        return uris;
    }
}
