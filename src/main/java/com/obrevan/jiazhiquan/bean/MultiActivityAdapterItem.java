/*
 * Row model whose view type is read from the first activity on every call, so it follows that
 * activity's current style.
 */
package com.obrevan.jiazhiquan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obrevan.jiazhiquan.http.bean.Activity;

/**
 * A row of the activity list; its view type is the activity's list item style. A style-3 row may
 * carry a second activity shown beside the first.
 */
public class MultiActivityAdapterItem implements MultiItemEntity {
    private final Activity activity;
    /**
     * The only mutable field; null unless setActivity2 adds a second activity.
     */
    private Activity activity2;

    /**
     * The first activity is fixed and must not be null, because getItemType calls into it.
     */
    public MultiActivityAdapterItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemType() {
        return activity.getListItemStyle();
    }

    public Activity getActivity() {
        return activity;
    }

    public Activity getActivity2() {
        return activity2;
    }

    public void setActivity2(Activity activity2) {
        this.activity2 = activity2;
    }
}
