/*
 * One node of a region tree. Each area holds its id, its name and a map of child areas, so
 * provinces, cities and districts nest inside one another. Serializable, with setters for every
 * field.
 */
package com.example.tianheng.tianheng.model;

import java.io.Serializable;
import java.util.Map;

/**
 * assets/area.json 的一个地区节点 (省/市/区), childs 是下一级 (键 = 地区编号).
 */
public class AreaBean implements Serializable {

    private String id;
    private String addrName;
    private Map<String, AreaBean> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public Map<String, AreaBean> getChilds() {
        return childs;
    }

    public void setChilds(Map<String, AreaBean> childs) {
        this.childs = childs;
    }
}
