/*
 * Holds a disabled flag, a reason string and a list of CreatorAuthDataItem entries, and
 * isCreateAuth scans that list.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.util.List;

public class CreatorAuthData {
    private int disabled;
    private String reason;
    private List<CreatorAuthDataItem> items;

    public int getDisabled() {
        return disabled;
    }

    public List<CreatorAuthDataItem> getItems() {
        return items;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns true at the first item whose type is 2 to 4 inclusive and whose state is 2, e.g.
     * type 3 with state 2. A null or empty list gives false, and a null element in the list would
     * throw.
     */
    public boolean isCreateAuth() {
        if (items != null) {
            for (CreatorAuthDataItem item : items) {
                if (item.getType() >= 2 && item.getType() <= 4 && item.getState() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setItems(List<CreatorAuthDataItem> items) {
        this.items = items;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
