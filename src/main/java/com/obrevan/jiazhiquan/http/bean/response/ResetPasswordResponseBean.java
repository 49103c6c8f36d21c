/*
 * Three strings, an id, an access token and encryptInfo, each with a getter and setter.
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * The answer to a password reset: a new token.
 */
public class ResetPasswordResponseBean {
    private String id;
    /**
     * The underscore in the field name carries into its accessors, getAccess_token and
     * setAccess_token.
     */
    private String access_token;
    private String encryptInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getEncryptInfo() {
        return encryptInfo;
    }

    public void setEncryptInfo(String encryptInfo) {
        this.encryptInfo = encryptInfo;
    }
}
