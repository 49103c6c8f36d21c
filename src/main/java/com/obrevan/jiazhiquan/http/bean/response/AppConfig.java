/*
 * Holds a flat set of app-wide settings: contact details, image and QR-code URLs, tab
 * configuration, an HTML template, point and timing numbers, and visibility flags. Every member is
 * a plain getter or setter, so the class does no parsing, range checks or defaulting. Its int
 * fields read 0 and its object fields read null until they are set.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.util.List;

public class AppConfig {
    /**
     * The NoteValueBean list is kept by reference, so it is shared with whoever set it rather than
     * copied.
     */
    private List<NoteValueBean> mainTypes;
    private int points;
    /**
     * One declaration covers both csPhone and csEmail, and both start null.
     */
    private String csPhone, csEmail;
    private String personalPageBGImage;
    private String wxcsQRCodeUrl;
    /**
     * Kept as an unparsed string beside the structured indexCusTabs list; nothing in this class
     * relates the two.
     */
    private String appIndexPageTabConfig;
    private List<IndexCusTabBean> indexCusTabs;
    private String companyEmail;
    /**
     * Stored verbatim, with no substitution or escaping in this class.
     */
    private String htmlTemplate;
    private int readMinSecs;
    /**
     * This int flag has no range check, unlike the documented 0/1 flag below, so any value passed
     * to the setter is kept.
     */
    private int activityHotIconInAppVisible;
    /**
     * The two sync values are independent ints; neither setter checks the other, and neither
     * rejects zero or negative input.
     */
    private int appSyncActionDataInterval;
    private int appSyncActionDataMaxSize;
    /**
     * 是否可见： 0：不可见，1：可见
     */
    private int appActivityHistoryRecordsBtnVisible;
    /**
     * 客户端心跳tick间隔时间
     */
    private int appAliveTickInterval;

    public int getActivityHotIconInAppVisible() {
        return activityHotIconInAppVisible;
    }

    public int getAppActivityHistoryRecordsBtnVisible() {
        return appActivityHistoryRecordsBtnVisible;
    }

    /**
     * Returned without conversion, in whatever unit the setter was given.
     */
    public int getAppAliveTickInterval() {
        return appAliveTickInterval;
    }

    public String getAppIndexPageTabConfig() {
        return appIndexPageTabConfig;
    }

    public int getAppSyncActionDataInterval() {
        return appSyncActionDataInterval;
    }

    public int getAppSyncActionDataMaxSize() {
        return appSyncActionDataMaxSize;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public String getCsEmail() {
        return csEmail;
    }

    public String getCsPhone() {
        return csPhone;
    }

    public String getHtmlTemplate() {
        return htmlTemplate;
    }

    public List<IndexCusTabBean> getIndexCusTabs() {
        return indexCusTabs;
    }

    public List<NoteValueBean> getMainTypes() {
        return mainTypes;
    }

    public String getPersonalPageBGImage() {
        return personalPageBGImage;
    }

    public int getPoints() {
        return points;
    }

    public int getReadMinSecs() {
        return readMinSecs;
    }

    public String getWxcsQRCodeUrl() {
        return wxcsQRCodeUrl;
    }

    public void setActivityHotIconInAppVisible(int activityHotIconInAppVisible) {
        this.activityHotIconInAppVisible = activityHotIconInAppVisible;
    }

    public void setAppActivityHistoryRecordsBtnVisible(int appActivityHistoryRecordsBtnVisible) {
        this.appActivityHistoryRecordsBtnVisible = appActivityHistoryRecordsBtnVisible;
    }

    public void setAppAliveTickInterval(int appAliveTickInterval) {
        this.appAliveTickInterval = appAliveTickInterval;
    }

    public void setAppIndexPageTabConfig(String appIndexPageTabConfig) {
        this.appIndexPageTabConfig = appIndexPageTabConfig;
    }

    public void setAppSyncActionDataInterval(int appSyncActionDataInterval) {
        this.appSyncActionDataInterval = appSyncActionDataInterval;
    }

    public void setAppSyncActionDataMaxSize(int appSyncActionDataMaxSize) {
        this.appSyncActionDataMaxSize = appSyncActionDataMaxSize;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public void setCsEmail(String csEmail) {
        this.csEmail = csEmail;
    }

    public void setCsPhone(String csPhone) {
        this.csPhone = csPhone;
    }

    public void setHtmlTemplate(String htmlTemplate) {
        this.htmlTemplate = htmlTemplate;
    }

    public void setIndexCusTabs(List<IndexCusTabBean> indexCusTabs) {
        this.indexCusTabs = indexCusTabs;
    }

    public void setMainTypes(List<NoteValueBean> mainTypes) {
        this.mainTypes = mainTypes;
    }

    public void setPersonalPageBGImage(String personalPageBGImage) {
        this.personalPageBGImage = personalPageBGImage;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setReadMinSecs(int readMinSecs) {
        this.readMinSecs = readMinSecs;
    }

    public void setWxcsQRCodeUrl(String wxcsQRCodeUrl) {
        this.wxcsQRCodeUrl = wxcsQRCodeUrl;
    }

    /**
     * The text reports only mainTypes, points, csPhone and csEmail; the other settings are left
     * out.
     */
    @Override
    public String toString() {
        return "NoteTitleListBean{" +
                "mainTypes=" + mainTypes +
                ", points=" + points +
                ", csPhone='" + csPhone + '\'' +
                ", csEmail='" + csEmail + '\'' +
                '}';
    }
}
