/*
 * Describes, read-only, the note a comment belongs to: an id, a title, a summary, a thumbnail, two
 * int codes and the author. With no setters, its fields are filled only by reflection during
 * deserialization.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * The note one of my comments was written on.
 */
public class MCommentPostInfo {
    private String id;
    private String title;
    private String summary;
    private String thumbnail;
    /** 0 and 2 articles, otherwise notes. */
    private int categoryType;
    /** 1 video, otherwise images. */
    private int type;
    private AuthorBean user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getType() {
        return type;
    }

    public AuthorBean getUser() {
        return user;
    }
}
