/*
 * Holds three int codes, all 0 by default; only contentType has a setter, while sync2Diary and
 * activityId have only getters.
 */
package com.obrevan.jiazhiquan.bean;

/**
 * The extra of an H5 request to publish a note: which kind of note, and the diary sync and activity that createPost passes on.
 */
public class CreatePostExtra {
    private int contentType;
    private int sync2Diary;
    private int activityId;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSync2Diary() {
        return sync2Diary;
    }

    public int getActivityId() {
        return activityId;
    }
}
