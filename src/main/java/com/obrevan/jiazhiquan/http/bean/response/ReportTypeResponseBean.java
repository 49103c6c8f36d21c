/*
 * An int id paired with a display name; id defaults to 0 and name to null when not set.
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * A reason a note can be reported for.
 */
public class ReportTypeResponseBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
