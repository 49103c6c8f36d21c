/*
 * Plain mutable holder with a no-arg constructor and a getter and setter for each field; every
 * field is null until set, and nothing ties the fields together.
 */
package com.obrevan.jiazhiquan.bean;

/**
 * What an activity page shares: its address, title, description and icon.
 */
public class ActivityShareInfo {
    private String url;
    private String title;
    private String description;
    private String icon;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
