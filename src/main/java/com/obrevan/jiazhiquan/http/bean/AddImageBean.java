/*
 * Holds one picked image with a local path, a url and a name. The int type field is also returned
 * by getItemType, so a multi-type list adapter picks the row layout from the same number that
 * setType stores.
 */
package com.obrevan.jiazhiquan.http.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An image picked for feedback or a report.
 */
public class AddImageBean implements MultiItemEntity {
    private int type;
    private String path;
    private String url;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        // Returns the same field as getType, so calling setType on an item already in a list
        // changes the layout it gets the next time it is bound.
        return type;
    }
}
