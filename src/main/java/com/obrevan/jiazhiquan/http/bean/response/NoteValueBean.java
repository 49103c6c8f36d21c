/*
 * A label and an int value; it implements Serializable, so instances can go through Java
 * serialization, and the no-argument constructor leaves label null and value 0.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

/**
 * A label and its value.
 */
public class NoteValueBean implements Serializable {
    private String label;
    private int value;

    public NoteValueBean() {
    }

    public NoteValueBean(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
