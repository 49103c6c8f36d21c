/*
 * Mutable holder; images is null and index 0 until set, and index is not checked against the size
 * of the list.
 */
package com.obrevan.jiazhiquan.bean;

import java.util.List;

/**
 * The images an H5 page asks to preview and the one to show first.
 */
public class CheckImageBean {
    private List<String> images;
    private int index;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
