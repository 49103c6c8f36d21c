/*
 * Pairs a title with a list of label strings; the setters store the references they receive
 * without copying or checking them.
 */
package com.obrevan.jiazhiquan.http.bean.request;

import java.util.List;

public class RecommendSettingRequestBean {
    private String title;
    private List<String> labels;

    public List<String> getLabels() {
        return labels;
    }

    public String getTitle() {
        return title;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints labels through List.toString, e.g. labels=[a, b], or labels=null when the list was
     * never set.
     */
    @Override
    public String toString() {
        return "RecommendSettingRequestBean{" +
                "title='" + title + '\'' +
                ", labels=" + labels +
                '}';
    }
}
