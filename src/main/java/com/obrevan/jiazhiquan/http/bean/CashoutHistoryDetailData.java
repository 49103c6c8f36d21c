/*
 * Holds one cashout history detail: a float amount, id, title and a list of property rows.
 * getProps and setProps hand over the list reference itself, so changes made through either are
 * shared.
 */
package com.obrevan.jiazhiquan.http.bean;

import java.util.List;

public class CashoutHistoryDetailData {

    /**
     * Stored as float, so decimal amounts may not be exact. Rounding for display is left to the
     * reader.
     */
    private float amount;
    private String id;
    private List<CashoutHistoryDetailDataProp> props;
    private String title;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CashoutHistoryDetailDataProp> getProps() {
        return props;
    }

    public void setProps(List<CashoutHistoryDetailDataProp> props) {
        this.props = props;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
