/*
 * The accessors are named getUser and setUser but read and write the field info, so field-based
 * mapping uses info.
 */
package com.obrevan.jiazhiquan.http.bean;

public class BlackListBean {
    private int id;

    private AuthorBean info;

    public int getId() {
        return id;
    }

    public AuthorBean getUser() {
        return info;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser(AuthorBean info) {
        this.info = info;
    }
}
