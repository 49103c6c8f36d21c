/*
 * Holds a verified identity as a name, a code and an int auth value, each with a plain getter and
 * setter and no checks.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * The identity a creator has verified.
 */
public class AuthInfoBean {
    private String name;
    private String code;
    /**
     * auth is an int rather than a boolean, and no range is enforced here.
     */
    private int auth;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
}
