/*
 * Holds the result of a token request: an id, an access token with its type and expiry, and an
 * encrypted info string kept as text. toString prints every field, the access token included.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class LogResponseBean {

    private String id;
    /**
     * A long, but setExpires_in takes an int, so values set through it are limited to the int
     * range; getExpires_in returns the long.
     */
    private long expires_in;
    private String access_token;
    private String token_type;
    /**
     * Kept as the received string; nothing in this class decrypts it.
     */
    private String encryptInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getEncryptInfo() {
        return encryptInfo;
    }

    public void setEncryptInfo(String encryptInfo) {
        this.encryptInfo = encryptInfo;
    }

    @Override
    public String toString() {
        return "LogResponseBean{" +
                "id='" + id + '\'' +
                ", expires_in=" + expires_in +
                ", access_token='" + access_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", encryptInfo='" + encryptInfo + '\'' +
                '}';
    }
}
