/*
 * A tree node: children holds nodes of this same type, so the hierarchy nests to any depth and is
 * walked recursively.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.util.List;

/**
 * A region (province, city or area) with the regions inside it.
 */
public class RegionResponseBean {
    private String code;
    private String name;
    private String py;
    /**
     * Null rather than empty when never set, so code walking the tree must check it before
     * descending; py is stored alongside name as given.
     */
    private List<RegionResponseBean> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public List<RegionResponseBean> getChildren() {
        return children;
    }

    public void setChildren(List<RegionResponseBean> children) {
        this.children = children;
    }
}
