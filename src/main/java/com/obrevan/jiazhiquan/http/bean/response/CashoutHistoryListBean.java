/*
 * Holds one cash-out record: a string id, int type and state codes, a title, an amount and a
 * creation time. amount and createAt are Strings shown as received, so parse amount before
 * summing, since joining strings gives "1.00" + "2.00" = "1.002.00".
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * One cash-out.
 */
public class CashoutHistoryListBean {
    private String id;
    private int type;
    private String title;
    private String amount;
    private String createAt;
    /**
     * The setter does no range check on this state code.
     */
    private int state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
