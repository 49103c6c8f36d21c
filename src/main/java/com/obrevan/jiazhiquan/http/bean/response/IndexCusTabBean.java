/*
 * Describes one custom tab: an id, a label, a data string, and two image strings, activeImg and
 * deactiveImg. All five are strings copied in and out unchanged, and each is null until set.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class IndexCusTabBean {

    private String id;
    private String label;
    /**
     * Kept as a plain string; nothing here parses or validates it.
     */
    private String data;
    private String activeImg;
    private String deactiveImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getActiveImg() {
        return activeImg;
    }

    public void setActiveImg(String activeImg) {
        this.activeImg = activeImg;
    }

    public String getDeactiveImg() {
        return deactiveImg;
    }

    public void setDeactiveImg(String deactiveImg) {
        this.deactiveImg = deactiveImg;
    }
}
