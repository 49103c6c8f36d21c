package com.obrevan.jiazhiquan.http.bean.response;

/**
 * A label and its value.
 */
public class NoteValueBean {
    private String label;
    private String value;

    public NoteValueBean() {
    }

    public NoteValueBean(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
