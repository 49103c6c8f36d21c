/*
 * Holds one activity entry for list display, with style, navigation, state and time window fields.
 * Two getters derive display text: getHotText joins a label with the hot count, and getTimeSpan
 * turns the start and end strings into a month.day range.
 */
package com.obrevan.jiazhiquan.http.bean;

import android.text.TextUtils;

public class Activity {

    private int id;
    private String stitle;
    private String title;   // 标题
    private String thumbnail;
    private String url;

    private String hotText;
    /**
     * Public and also behind setHot, so callers may write it either way; getHotText reads the same
     * value.
     */
    public int hot;
    private int listItemStyle;
    /**
     * Public flag with no accessor, written and read directly by callers.
     */
    public boolean isAdd;

    private int appNavigationVisible;
    private String navigationTitle;

    private int state;
    private String startTime;
    private String endTime;

    public Activity() {
    }

    /**
     * Sets only the list item style, leaving every other field at its default (zero, false or
     * null).
     */
    public Activity(int listItemStyle) {
        this.listItemStyle = listItemStyle;
    }

    public int getAppNavigationVisible() {
        return appNavigationVisible;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getHot() {
        return hot;
    }

    /**
     * Joins the label and count with a full-width colon, for example label Heat and hot 120 give
     * Heat：120. A null hotText is rendered as the text null by string concatenation.
     */
    public String getHotText() {
        return hotText + "：" + hot;
    }

    public int getId() {
        return id;
    }

    public int getListItemStyle() {
        return listItemStyle;
    }

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getStitle() {
        return stitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Returns an empty string unless both times are non-empty and both parse. If the parsed dates
     * are 5 March and 12 March, the result is 03.05-03.12.
     */
    public String getTimeSpan() {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            try {
                String timeStampStart = app.core.util.DateUtils.formatTimestamp(app.core.util.DateUtils.parseDateTime(startTime).getTime(), "MM.dd");
                String timeStampEnd = app.core.util.DateUtils.formatTimestamp(app.core.util.DateUtils.parseDateTime(endTime).getTime(), "MM.dd");
                return timeStampStart + "-" + timeStampEnd;
            } catch (Exception e) {
                // A parse or format failure is logged, and the method falls through to return the
                // empty string.
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAppNavigationVisible(int appNavigationVisible) {
        this.appNavigationVisible = appNavigationVisible;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setHotText(String hotText) {
        this.hotText = hotText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListItemStyle(int listItemStyle) {
        this.listItemStyle = listItemStyle;
    }

    public void setNavigationTitle(String navigationTitle) {
        this.navigationTitle = navigationTitle;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Includes only id, stitle, title, thumbnail and url. Style, hot, state and time fields are
     * left out.
     */
    @Override
    public String toString() {
        return "Activity{" +
                "id=" + id +
                ", stitle='" + stitle + '\'' +
                ", title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

}
