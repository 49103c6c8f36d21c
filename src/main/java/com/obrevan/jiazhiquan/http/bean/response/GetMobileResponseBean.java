/*
 * Wraps a single mobile number string, which is null until set or when the data lacks it.
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * The phone number got from the carrier.
 */
public class GetMobileResponseBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
