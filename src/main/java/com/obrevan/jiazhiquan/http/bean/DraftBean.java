/*
 * Holds a saved draft: a nullable Long id, owner and topic identifiers, an update time, text,
 * several int type codes, and nested topic, stock and media objects. It is built either all at
 * once through the thirteen-argument constructor, or empty and then filled by setters. Default
 * serialization writes the nested objects along with it.
 */
package com.obrevan.jiazhiquan.http.bean;

import com.obrevan.jiazhiquan.bean.MMedias;
import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean;

import java.io.Serializable;

/**
 * 保存草稿
 */
public class DraftBean implements Serializable {
    /**
     * Changing this value stops previously serialized drafts from deserializing.
     */
    private static final long serialVersionUID = 1234567893322222L;
    /**
     * A boxed Long, so it stays null until set, as on a draft made with the no-argument
     * constructor. Callers that unbox it must handle that null.
     */
    private Long id;
    private int type;
    private String userId;
    /**
     * topicId and topic are stored separately, and nothing here keeps them in step.
     */
    private int topicId;
    /**
     * Stored exactly as given; no unit or clock is enforced here.
     */
    private long updateTime;
    private int mediaType;
    private String title;
    private String content;
    private int noteType;
    private int authType;
    private CircleListBean topic;
    private StockResponseBean stockResponseBean;
    private MMedias medias;

    /**
     * Arguments are assigned in declaration order, and the eleventh, circleListBean, becomes the
     * topic field. Nothing is checked or copied, so the draft shares the passed topic, stock and
     * media objects with the caller.
     */
    public DraftBean(Long id, int type, String userId, int topicId, long updateTime, int mediaType,
                     String title, String content, int noteType, int authType,CircleListBean circleListBean,
                     StockResponseBean stockResponseBean,MMedias medias) {
        this.id = id;
        this.type = type;
        this.userId = userId;
        this.topicId = topicId;
        this.updateTime = updateTime;
        this.mediaType = mediaType;
        this.title = title;
        this.content = content;
        this.noteType = noteType;
        this.authType = authType;
        this.topic = circleListBean;
        this.stockResponseBean = stockResponseBean;
        this.medias = medias;
    }

    /**
     * Leaves every field at its default: null references and a null id, and zero for the int and
     * long fields.
     */
    public DraftBean() {

    }

    public int getAuthType() {
        return authType;
    }

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public MMedias getMedias() {
        return medias;
    }

    public int getNoteType() {
        return noteType;
    }

    public StockResponseBean getStockResponseBean() {
        return stockResponseBean;
    }

    public String getTitle() {
        return title;
    }

    public CircleListBean getTopic() {
        return topic;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMedias(MMedias medias) {
        this.medias = medias;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public void setStockResponseBean(StockResponseBean stockResponseBean) {
        this.stockResponseBean = stockResponseBean;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(CircleListBean topic) {
        this.topic = topic;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Embeds the toString output of the nested topic, stock and media objects, and prints null
        // for any that is unset.
        return "DraftBean{" +
                "id=" + id +
                ", type=" + type +
                ", userId='" + userId + '\'' +
                ", topicId=" + topicId +
                ", updateTime=" + updateTime +
                ", mediaType=" + mediaType +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", noteType=" + noteType +
                ", authType=" + authType +
                ", topic=" + topic +
                ", stockResponseBean=" + stockResponseBean +
                ", medias=" + medias +
                '}';
    }
}
