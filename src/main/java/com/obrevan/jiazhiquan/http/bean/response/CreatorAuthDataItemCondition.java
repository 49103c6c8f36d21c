/*
 * Pairs a condition's text with an int state; any value other than 1, including the default 0,
 * counts as not met.
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * A condition of a creator application and whether it is met (state 1).
 */
public class CreatorAuthDataItemCondition {
    private String content;
    private int state;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
