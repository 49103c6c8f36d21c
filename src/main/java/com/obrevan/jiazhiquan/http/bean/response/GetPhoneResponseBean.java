/*
 * Holds one string, mobile, read and written through its getter and setter; it is null until set.
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * The phone number of the logged-in user.
 */
public class GetPhoneResponseBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
