/*
 * Describes a content region with id, style, state, title, size, creation time and a list of
 * CreatorHomeItemInspirationContentData. Regions can nest, because tabs holds further instances of
 * this same class, and each of those has its own contents and possibly its own tabs.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;
import java.util.List;

public class CreatorHomeItemInspirationData implements Serializable {
    /**
     * Fixed serialization version id; Java serialization also walks the nested tabs and contents
     * lists.
     */
    private static final long serialVersionUID = 12345678900006L;

    private int id;
    private int style;
    private int state;
    private String title;
    /**
     * size is stored independently of contents, and nothing here keeps it equal to
     * contents.size().
     */
    private int size;
    /**
     * createAt is kept as a string, and no date parsing happens here.
     */
    private String createAt;
    private String styleDesc;
    /**
     * hasTab is separate from tabs and is not derived from whether tabs is null or empty, so the
     * two must be set together.
     */
    private boolean hasTab;
    private List<CreatorHomeItemInspirationContentData> contents;
    private List<CreatorHomeItemInspirationData> tabs;

    public List<CreatorHomeItemInspirationContentData> getContents() {
        return contents;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public int getStyle() {
        return style;
    }

    public String getStyleDesc() {
        return styleDesc;
    }

    public List<CreatorHomeItemInspirationData> getTabs() {
        return tabs;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasTab() {
        return hasTab;
    }

    public void setContents(List<CreatorHomeItemInspirationContentData> contents) {
        this.contents = contents;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setHasTab(boolean hasTab) {
        this.hasTab = hasTab;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setStyleDesc(String styleDesc) {
        this.styleDesc = styleDesc;
    }

    public void setTabs(List<CreatorHomeItemInspirationData> tabs) {
        this.tabs = tabs;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
