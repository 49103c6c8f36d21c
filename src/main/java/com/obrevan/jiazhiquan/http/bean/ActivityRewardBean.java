/*
 * Carries one activity reward record: the activity it came from, the goods given, a receive state
 * with its display name, and an optional nested order info. The class only stores values; nothing
 * here checks or converts them.
 */
package com.obrevan.jiazhiquan.http.bean;

public class ActivityRewardBean {

    private int activityId;
    private String activityName;
    /**
     * createAt and expiredAt are kept as raw strings, and nothing in this class parses or compares
     * them.
     */
    private String createAt;
    private String expiredAt;
    private String goodsThumbnail;
    private String goodsTitle;
    private int goodsType;
    private int id;
    /**
     * Nested shipping and virtual-goods details. This can stay null when not set, so callers
     * should check it before reading from it.
     */
    private ActivityRewardOrderInfoBean orderInfo;
    /**
     * receiveState is stored as a plain int paired with stateName text. The setters accept any
     * value, so mapping codes to meaning happens elsewhere.
     */
    private int receiveState;
    private String stateName;
    private String url;

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public String getGoodsThumbnail() {
        return goodsThumbnail;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getId() {
        return id;
    }

    public ActivityRewardOrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public String getStateName() {
        return stateName;
    }

    public String getUrl() {
        return url;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public void setGoodsThumbnail(String goodsThumbnail) {
        this.goodsThumbnail = goodsThumbnail;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderInfo(ActivityRewardOrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
