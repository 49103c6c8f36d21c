/*
 * Generic holder pairing a list of items of type T with a Pagination object; both stay null until
 * their setters run.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.util.List;

public class PaginationResponse <T>{
    private List<T> items;
    private Pagination pagination;

    public List<T> getItems() {
        return items;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    @Override
    public String toString() {
        // Concatenation calls List.toString on items, which prints each element's own toString; an
        // unset list or pagination prints as "null".
        return "PaginationResponse{" +
                "items=" + items +
                ", pagination=" + pagination +
                '}';
    }
}
