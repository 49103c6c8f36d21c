/*
 * Wraps a list of RecommendSettingRequestBean entries in the single field items; the list
 * reference is stored and returned as given, so the caller and this bean share one list.
 */
package com.obrevan.jiazhiquan.http.bean.request;

import java.util.List;

public class RecommendItemsRequestBean {
    private List<RecommendSettingRequestBean> items;

    public List<RecommendSettingRequestBean> getItems() {
        return items;
    }

    public void setItems(List<RecommendSettingRequestBean> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "RecommendItemsRequestBean{" +
                "items=" + items +
                '}';
    }
}
