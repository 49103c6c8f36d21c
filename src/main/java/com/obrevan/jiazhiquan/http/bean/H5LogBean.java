/*
 * Holds an access token and an id, both Strings, through plain getters and setters. The accessor
 * names keep the field's underscore, and toString prints both values.
 */
package com.obrevan.jiazhiquan.http.bean;

public class H5LogBean {

    private String access_token;
    private String id;

    public String getAccess_token() {
        return access_token;
    }

    public String getId() {
        return id;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "H5LogBean{" +
                "access_token='" + access_token + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
