/*
 * Groups a circle's search entries under its int id; the list keeps whatever order it is given in,
 * so newest-first depends on whoever fills it.
 */
package com.obrevan.jiazhiquan.http.bean;

import java.util.List;

/**
 * The search history kept for one circle (id): its searches, newest first.
 */
public class SearchHistoryPostBean {
    private int id;
    private List<SearchHistoryBean> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<SearchHistoryBean> getList() {
        return list;
    }

    public void setList(List<SearchHistoryBean> list) {
        this.list = list;
    }
}
