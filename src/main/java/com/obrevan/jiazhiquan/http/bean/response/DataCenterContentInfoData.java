/*
 * Carries content statistics for the data center: integer engagement counters, a nested read
 * breakdown and a tip text. The getters and setters copy fields directly with no checks, so unset
 * counters stay 0 and an unset read reference stays null.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class DataCenterContentInfoData implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1234567890010L;

    private int collection; //收藏
    private int comment; //评论
    private int ppVisit; //帖子有效阅读
    /**
     * Uses the same two-part breakdown type as the other data-center beans; callers must check for
     * null before reading fans or normal.
     */
    private DataCenterContentInfoReadData read; //帖子新增阅读
    private int share; //分享
    private int thumbsup; //点赞
    private String tip; //粉丝阅读结构的文字说明

    public int getCollection() {
        return collection;
    }

    public int getComment() {
        return comment;
    }

    public int getPpVisit() {
        return ppVisit;
    }

    public DataCenterContentInfoReadData getRead() {
        return read;
    }

    public int getShare() {
        return share;
    }

    public int getThumbsup() {
        return thumbsup;
    }

    public String getTip() {
        return tip;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setPpVisit(int ppVisit) {
        this.ppVisit = ppVisit;
    }

    public void setRead(DataCenterContentInfoReadData read) {
        this.read = read;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setThumbsup(int thumbsup) {
        this.thumbsup = thumbsup;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
