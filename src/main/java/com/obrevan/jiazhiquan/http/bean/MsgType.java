/*
 * Describes one message category in the message manager: an icon, a title, the last message text,
 * a creation time, a count, and two int codes, type and subType. All are exposed through plain
 * getters and setters with no checks.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * 消息管理实体类
 */
public class MsgType {

    private String icon;
    private String title;
    private String lastMsg;
    /**
     * Kept as a String, so no date format is parsed or checked here. The count below is a plain
     * int with no lower bound.
     */
    private String createAt;
    private int count;

    //消息的类型
    private int type;

    private int subType;

    public int getCount() {
        return count;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getIcon() {
        return icon;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public int getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
