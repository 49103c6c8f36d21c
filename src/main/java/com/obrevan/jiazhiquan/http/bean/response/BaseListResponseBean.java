/*
 * Generic page wrapper in which items holds one page of T and hasMore tells whether to request the
 * next page. items stays null when absent, so check it before iterating.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.util.List;

/**
 * One page of a list: the items and whether another page follows.
 */
public class BaseListResponseBean<T> {
    private List<T> items;
    private boolean hasMore;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
