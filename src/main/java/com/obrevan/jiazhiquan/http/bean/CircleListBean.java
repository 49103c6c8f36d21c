/*
 * Holds one circle entry as a plain mutable bean: text fields, an integer id, and a set of integer
 * counters and flags, each read and written through its own getter and setter with no checks.
 * Identity comes from id together with title, which equals and hashCode both use, so instances can
 * serve as keys in hash-based sets and maps. It implements Serializable and is embedded in
 * DraftBean and HotDiscussInfo.
 */
package com.obrevan.jiazhiquan.http.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 个股圈
 */
public class CircleListBean implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 123456L;

    private String tags;

    private String description;

    private int id;
    private String title;
    private String thumbnail;
    /**
     * The counter and flag fields from here on are plain ints. Setters store any value, including
     * negatives, and nothing keeps related counts such as readCount and unreadCount consistent
     * with each other.
     */
    private int postCount;
    private int subscribed;

    private int focusedCount;

    private int focused;

    private int readCount;

    private int unreadCount;

    private int hot;

    private int hotIcon;

    private int primaryType;

    private int disabled;

    public String getDescription() {
        return description;
    }

    public int getDisabled() {
        return disabled;
    }

    public int getFocused() {
        return focused;
    }

    public int getFocusedCount() {
        return focusedCount;
    }

    public int getHot() {
        return hot;
    }

    public int getHotIcon() {
        return hotIcon;
    }

    public int getId() {
        return id;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getPrimaryType() {
        return primaryType;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public String getTags() {
        return tags;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setFocused(int focused) {
        this.focused = focused;
    }

    public void setFocusedCount(int focusedCount) {
        this.focusedCount = focusedCount;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setHotIcon(int hotIcon) {
        this.hotIcon = hotIcon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setPrimaryType(int primaryType) {
        this.primaryType = primaryType;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String toString() {
        // Only id, title, description, thumbnail, postCount, focusedCount, focused, unreadCount,
        // tags and subscribed are printed; hot, hotIcon, readCount, primaryType and disabled do
        // not appear in the text.
        return "CircleListBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", postCount=" + postCount +
                ", focusedCount=" + focusedCount +
                ", focused=" + focused +
                ", unreadCount=" + unreadCount +
                ", tags='" + tags + '\'' +
                ", subscribed=" + subscribed +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // When this title is null, two distinct instances are never equal even if their ids match.
        // An instance still equals itself through the identity check above.
        if (title == null) {
            return false;
        }
        // Two beans match when both ids and titles are equal, for example id 7 and the same title
        // on both sides. All other fields are ignored.
        return id == ((CircleListBean) obj).id && title.equals(((CircleListBean) obj).title);
    }

    @Override
    public int hashCode() {
        // Uses the same id and title that equals compares, so equal beans hash alike; Objects.hash
        // also accepts a null title.
        return Objects.hash(id, title);
    }

}
