/*
 * Describes one entry of a data-center list: a float value, a date string, a read breakdown, a
 * validity flag, and public type and title fields that callers set directly.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class DataCenterContentListData implements Serializable {

    private static final long serialVersionUID = 1234567890012L;

    private float amount;
    private float count;
    private String date;
    private DataCenterContentInfoReadData read;
    private boolean valid;
    public int type;
    public String title;

    // falls back to amount when no count is set
    public float getCount() {
        // Example: count 0 and amount 12.5 return 12.5, while count 3 returns 3. A count of
        // exactly 0 always yields amount.
        return count == 0 ? amount : count;
    }

    public String getDate() {
        return date;
    }

    public DataCenterContentInfoReadData getRead() {
        return read;
    }

    public boolean isValid() {
        return valid;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRead(DataCenterContentInfoReadData read) {
        this.read = read;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
