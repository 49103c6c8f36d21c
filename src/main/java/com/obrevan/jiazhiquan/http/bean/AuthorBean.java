/*
 * Describes a user profile: identity and images, relationship flags, counters, invite data, job
 * and privacy details, and a list of posts. RealCallback rebuilds it from the MMKV info string
 * with Gson and reads getId, so field names double as JSON keys. Implementing Serializable also
 * lets it travel through Java serialization.
 */
package com.obrevan.jiazhiquan.http.bean;

import java.io.Serializable;
import java.util.List;

public class AuthorBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible field
     * changes. Gson skips static fields by default, so this value never appears in JSON.
     */
    private static final long serialVersionUID = 123456789L;
    /**
     * A String id, which RealCallback passes to PushHelper.removeAlias when the token becomes
     * invalid.
     */
    private String id;

    private String alias;

    private String authName;

    private int authType;

    private String headImage;

    private String bgImage;

    private int vip;

    /**
     * Flags such as inBlackList, selfInBlackList, isCreator, focused, isFan, hasNews and
     * hasStandpoints are ints rather than booleans, and their setters accept any int.
     */
    private int inBlackList;

    private int selfInBlackList;

    private int isCreator;

    private int watermark;

    private String domainTalent;

    private int focused;

    private String description;

    private int postCount;

    private int fansCount;

    private int focusUserCount;

    private int points;

    private int collectedPostCount;

    private int userInviteIdentity;

    private String userInviteUrl;

    private int joinDays;

    private String curProvince; // 用户所在省

    private String recommendDesc;  //推荐理由

    private int hasNews;

    private int hasStandpoints;

    private String official;

    /**
     * Java serialization of a populated instance needs NoteListBean, AuthorJobInfo and
     * PrivacySetting to be serializable as well. Otherwise it fails with NotSerializableException.
     */
    private List<NoteListBean> posts;

    private int standpointCount;

    private int diaryCount;

    private int isFan;

    private int thumbsupCount;

    private AuthorJobInfo jobInfo;

    private PrivacySetting privacySetting;

    private String createAt;

    /**
     * tips and publicTags are public with no accessors, so they are only read or written directly.
     * Gson still maps them by name.
     */
    public String tips;
    public String publicTags;

    private int superior;

    /**
     * isMine and unFocusToFocus are public fields set and read directly by callers. Gson also
     * fills them if the JSON carries keys with those names.
     */
    public boolean isMine;

    public int unFocusToFocus;

    public String getAlias() {
        return alias;
    }

    public String getAuthName() {
        return authName;
    }

    public int getAuthType() {
        return authType;
    }

    public String getBgImage() {
        return bgImage;
    }

    public int getCollectedPostCount() {
        return collectedPostCount;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getCurProvince() {
        return curProvince;
    }

    public String getDescription() {
        return description;
    }

    public int getDiaryCount() {
        return diaryCount;
    }

    public String getDomainTalent() {
        return domainTalent;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusUserCount() {
        return focusUserCount;
    }

    public int getFocused() {
        return focused;
    }

    public int getHasNews() {
        return hasNews;
    }

    public int getHasStandpoints() {
        return hasStandpoints;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    public int getInBlackList() {
        return inBlackList;
    }

    public int getIsCreator() {
        return isCreator;
    }

    public int getIsFan() {
        return isFan;
    }

    public AuthorJobInfo getJobInfo() {
        return jobInfo;
    }

    public int getJoinDays() {
        return joinDays;
    }

    public String getOfficial() {
        return official;
    }

    public int getPoints() {
        return points;
    }

    public int getPostCount() {
        return postCount;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by a caller are seen by this bean.
     */
    public List<NoteListBean> getPosts() {
        return posts;
    }

    public PrivacySetting getPrivacySetting() {
        return privacySetting;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public int getSelfInBlackList() {
        return selfInBlackList;
    }

    public int getStandpointCount() {
        return standpointCount;
    }

    public int getSuperior() {
        return superior;
    }

    public int getThumbsupCount() {
        return thumbsupCount;
    }

    public int getUserInviteIdentity() {
        return userInviteIdentity;
    }

    public String getUserInviteUrl() {
        return userInviteUrl;
    }

    public int getVip() {
        return vip;
    }

    public int getWatermark() {
        return watermark;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCollectedPostCount(int collectedPostCount) {
        this.collectedPostCount = collectedPostCount;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setCurProvince(String curProvince) {
        this.curProvince = curProvince;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiaryCount(int diaryCount) {
        this.diaryCount = diaryCount;
    }

    public void setDomainTalent(String domainTalent) {
        this.domainTalent = domainTalent;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFocusUserCount(int focusUserCount) {
        this.focusUserCount = focusUserCount;
    }

    public void setFocused(int focused) {
        this.focused = focused;
    }

    public void setHasNews(int hasNews) {
        this.hasNews = hasNews;
    }

    public void setHasStandpoints(int hasStandpoints) {
        this.hasStandpoints = hasStandpoints;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInBlackList(int inBlackList) {
        this.inBlackList = inBlackList;
    }

    public void setIsCreator(int isCreator) {
        this.isCreator = isCreator;
    }

    public void setIsFan(int isFan) {
        this.isFan = isFan;
    }

    public void setJobInfo(AuthorJobInfo jobInfo) {
        this.jobInfo = jobInfo;
    }

    public void setJoinDays(int joinDays) {
        this.joinDays = joinDays;
    }

    public void setOfficial(String official) {
        this.official = official;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    /**
     * Stores the given list reference directly; later changes to that list show through getPosts.
     */
    public void setPosts(List<NoteListBean> posts) {
        this.posts = posts;
    }

    public void setPrivacySetting(PrivacySetting privacySetting) {
        this.privacySetting = privacySetting;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public void setSelfInBlackList(int selfInBlackList) {
        this.selfInBlackList = selfInBlackList;
    }

    public void setStandpointCount(int standpointCount) {
        this.standpointCount = standpointCount;
    }

    public void setSuperior(int superior) {
        this.superior = superior;
    }

    public void setThumbsupCount(int thumbsupCount) {
        this.thumbsupCount = thumbsupCount;
    }

    public void setUserInviteIdentity(int userInviteIdentity) {
        this.userInviteIdentity = userInviteIdentity;
    }

    public void setUserInviteUrl(String userInviteUrl) {
        this.userInviteUrl = userInviteUrl;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }

    /**
     * Covers identity, type, head image, vip, talent, focus, description, the main counters,
     * createAt and joinDays. Blacklist flags, invite data, job, privacy, posts and public fields
     * are left out.
     */
    @Override
    public String toString() {
        return "AuthorBean{" +
                "id='" + id + '\'' +
                ", alias='" + alias + '\'' +
                ", authType=" + authType +
                ", authName='" + authName + '\'' +
                ", headImage='" + headImage + '\'' +
                ", vip=" + vip +
                ", domainTalent='" + domainTalent + '\'' +
                ", focused=" + focused +
                ", description='" + description + '\'' +
                ", postCount=" + postCount +
                ", fansCount=" + fansCount +
                ", focusUserCount=" + focusUserCount +
                ", points=" + points +
                ", collectedPostCount=" + collectedPostCount +
                ", createAt='" + createAt + '\'' +
                ", joinDays=" + joinDays +
                '}';
    }
}
