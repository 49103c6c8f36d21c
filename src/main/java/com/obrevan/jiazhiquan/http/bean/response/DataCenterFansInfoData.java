/*
 * Holds a total fan count and a tip string for the data center.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class DataCenterFansInfoData implements Serializable {

    private static final long serialVersionUID = 123456789001011L;

    private int count; // 粉丝总数
    private String tips; // 提示语句

    public int getCount() {
        return count;
    }

    public String getTips() {
        return tips;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Despite its name, this setter writes the tips field that getTips reads.
     */
    public void setTip(String tips) {
        this.tips = tips;
    }
}
