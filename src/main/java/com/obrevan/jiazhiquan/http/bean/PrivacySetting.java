/*
 * Holds six int privacy switches for a user, each with a getter and setter. The setters accept any
 * int, not only 0 or 1. With only int fields, the class serializes with no further requirements on
 * what it holds.
 */
package com.obrevan.jiazhiquan.http.bean;

import java.io.Serializable;

/**
 * The privacy settings of a user (1 = on).
 */
public class PrivacySetting implements Serializable {
    /**
     * Each ...Hidden field is a separate flag, and setting one never touches the others.
     */
    private int likePostRecordsHidden;
    private int collectPostRecordsHidden;
    private int focusRecordsHidden;
    private int fansHidden;
    /**
     * personalRecommend and watermark are switches like the Hidden flags, stored and read the same
     * way with no link between them.
     */
    private int personalRecommend;
    private int watermark;

    public int getLikePostRecordsHidden() {
        return likePostRecordsHidden;
    }

    public void setLikePostRecordsHidden(int likePostRecordsHidden) {
        this.likePostRecordsHidden = likePostRecordsHidden;
    }

    public int getCollectPostRecordsHidden() {
        return collectPostRecordsHidden;
    }

    public void setCollectPostRecordsHidden(int collectPostRecordsHidden) {
        this.collectPostRecordsHidden = collectPostRecordsHidden;
    }

    public int getFocusRecordsHidden() {
        return focusRecordsHidden;
    }

    public void setFocusRecordsHidden(int focusRecordsHidden) {
        this.focusRecordsHidden = focusRecordsHidden;
    }

    public int getFansHidden() {
        return fansHidden;
    }

    public void setFansHidden(int fansHidden) {
        this.fansHidden = fansHidden;
    }

    public int getPersonalRecommend() {
        return personalRecommend;
    }

    public void setPersonalRecommend(int personalRecommend) {
        this.personalRecommend = personalRecommend;
    }

    public int getWatermark() {
        return watermark;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }
}
