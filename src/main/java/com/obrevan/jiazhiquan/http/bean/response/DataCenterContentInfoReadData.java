/*
 * Splits a read count into two integer parts, fans and normal, and serves as the nested read value
 * in several data-center beans; both parts default to 0.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class DataCenterContentInfoReadData implements Serializable {

    private static final long serialVersionUID = 1234567890011L;

    private int fans; //粉丝
    private int normal; //阅读

    public int getFans() {
        return fans;
    }

    public int getNormal() {
        return normal;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }
}
