/*
 * A label with an int value and an int selected. selected is kept as a number rather than a
 * boolean, so callers compare it themselves, and both ints default to 0.
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * A choice of a recommendation setting.
 */
public class RecommendValueBean {
    private String label;
    private int value;
    private int selected;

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

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
