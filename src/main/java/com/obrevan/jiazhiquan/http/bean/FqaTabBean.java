/*
 * Holds a help category as a tree node: each node has an id, a name and children of the same type,
 * so categories can nest to any depth.
 */
package com.obrevan.jiazhiquan.http.bean;

import java.util.List;

/**
 * A help category with its sub-categories.
 */
public class FqaTabBean {
    private int id;
    private String name;
    /**
     * Stays null until set, so code walking the tree must check it before iterating.
     */
    private List<FqaTabBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FqaTabBean> getChildren() {
        return children;
    }

    public void setChildren(List<FqaTabBean> children) {
        this.children = children;
    }
}
