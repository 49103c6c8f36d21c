/*
 * Label and value pair for one option; the two-argument constructor sets both at once, while the
 * empty constructor and setters let it be filled after creation.
 */
package com.obrevan.jiazhiquan.bean;

/**
 * A choice of a form component: its label and value.
 */
public class Source {
    private String label;
    private String value;

    public Source() {
    }

    public Source(String label, String value) {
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
