/*
 * Holds a single certify id string behind a plain getter and setter.
 */
package com.obrevan.jiazhiquan.http.bean;

public class AliCertifyBean {

    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
