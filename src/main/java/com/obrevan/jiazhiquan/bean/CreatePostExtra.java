package com.obrevan.jiazhiquan.bean;

/**
 * The extra of an H5 request to publish a note: which kind of note.
 */
public class CreatePostExtra {
    private int contentType;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
