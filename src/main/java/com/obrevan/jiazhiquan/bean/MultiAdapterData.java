/*
 * Immutable pairing of a view type and a payload of any type; getItemType returns the style given
 * at construction, which never changes.
 */
package com.obrevan.jiazhiquan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list row whose view type is the style of the section it belongs to.
 */
public class MultiAdapterData<T> implements MultiItemEntity {
    private final int style;
    private final T data;

    public MultiAdapterData(int style, T data) {
        this.style = style;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return style;
    }

    public T getData() {
        return data;
    }
}
