/*
 * Serializable description of one photo or video: its local path, width, height and duration, plus
 * two further paths and a video id. Three constructors cover growing argument lists, and each
 * field can also be read and changed through its getter and setter.
 */
package com.obrevan.jiazhiquan.bean;

import java.io.Serializable;

/**
 * 照片或视频
 */
public class MMedia implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after the class changes; altering it makes
     * streams written with the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 12345678922224L;
    private String localPath;//本地路径
    private int    width;
    private int    height;
    private long   duration;
    private String postPath;
    private String postNetPath;
    /**
     * postNetPath and videoId are set by no constructor, so they stay null until their setters are
     * called.
     */
    private String videoId;

    public long getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPostNetPath() {
        return postNetPath;
    }

    public String getPostPath() {
        return postPath;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPostNetPath(String postNetPath) {
        this.postNetPath = postNetPath;
    }

    public void setPostPath(String postPath) {
        this.postPath = postPath;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "MMedia{" +
                "localPath='" + localPath + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", duration=" + duration +
                ", postPath='" + postPath + '\'' +
                ", postNetPath='" + postNetPath + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }

    /**
     * Fields not taken by a constructor keep Java defaults: here duration is 0, and postPath,
     * postNetPath and videoId are null.
     */
    public MMedia(String localPath, int width, int height) {
        this.localPath = localPath;
        this.width = width;
        this.height = height;
    }

    /**
     * Same as the three-argument form plus duration; postPath stays null.
     */
    public MMedia(String localPath, int width, int height, long duration) {
        this.localPath = localPath;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public MMedia(String localPath, int width, int height, long duration, String postPath) {
        this.localPath = localPath;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.postPath = postPath;
    }
}
