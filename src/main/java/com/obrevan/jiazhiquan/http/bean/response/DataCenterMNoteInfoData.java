/*
 * Summarises statistics for one piece of content: float earnings, reward and valid-read values,
 * integer engagement counters, and a nested fans-versus-normal read breakdown. Accessors copy
 * fields directly, so an unset read reference comes back null and unset numbers come back 0.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class DataCenterMNoteInfoData implements Serializable {

    private static final long serialVersionUID = 123456789001012L;

    private float amount; // 文章总收益
    private int collection; // 收藏
    private int comment; // 评论
    /**
     * Has the same DataCenterContentInfoReadData type as the content info and list beans, so its
     * fans and normal split reads the same way here.
     */
    private DataCenterContentInfoReadData read; // 阅读
    private float reward; // 打赏
    private int share; // 分享
    private int thumbsup; // 点赞
    /**
     * A float, while the other counters are ints, so fractional values from the response are kept.
     */
    private float validRead; // 有效阅读

    public float getAmount() {
        return amount;
    }

    public int getCollection() {
        return collection;
    }

    public int getComment() {
        return comment;
    }

    public DataCenterContentInfoReadData getRead() {
        return read;
    }

    public float getReward() {
        return reward;
    }

    public int getShare() {
        return share;
    }

    public int getThumbsup() {
        return thumbsup;
    }

    public float getValidRead() {
        return validRead;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setRead(DataCenterContentInfoReadData read) {
        this.read = read;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setThumbsup(int thumbsup) {
        this.thumbsup = thumbsup;
    }

    public void setValidRead(float validRead) {
        this.validRead = validRead;
    }
}
