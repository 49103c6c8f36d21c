/*
 * Mutable holder of six strings, all null with the no-arg constructor. The full constructor takes
 * them in the order type, id, categoryType, contentType, url, msg; since all six are strings,
 * swapping two arguments still compiles and mixes the values. Each field has a plain getter and
 * setter with no parsing, so categoryType and contentType stay strings.
 */
package com.obrevan.jiazhiquan.bean;

/**
 * What a push message hands to the start screen.
 */
public class LaunchData {
    private String type;
    private String id;
    private String categoryType;
    private String contentType;
    private String url;
    private String msg;

    public LaunchData() {
    }

    public LaunchData(String type, String id, String categoryType, String contentType, String url, String msg) {
        this.type = type;
        this.id = id;
        this.categoryType = categoryType;
        this.contentType = contentType;
        this.url = url;
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
