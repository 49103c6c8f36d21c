/*
 * Pairs a picked image's local path with its server address: localUrl is fixed at construction,
 * while netUrl is replaced through setNetUrl after the upload.
 */
package com.obrevan.jiazhiquan.bean;

/**
 * An image of a form component: the local path picked on the device and the address it has on
 * the server once uploaded (empty until then).
 */
public class LNImage {
    private String localUrl;
    private String netUrl;

    public LNImage(String localUrl, String netUrl) {
        this.localUrl = localUrl;
        this.netUrl = netUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    @Override
    public String toString() {
        return "LNImage{localUrl='" + localUrl + "', netUrl='" + netUrl + "'}";
    }
}
