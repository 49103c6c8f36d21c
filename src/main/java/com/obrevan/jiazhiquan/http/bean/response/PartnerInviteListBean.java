/*
 * String fields for one row of a list, with income and creation time both kept as text, and a
 * getter and setter for each field except userId.
 */
package com.obrevan.jiazhiquan.http.bean.response;

/**
 * One invited partner.
 */
public class PartnerInviteListBean {
    private String id;
    /**
     * userId has a getter but no setter, so no code here sets it; it stays null unless something
     * writes the field directly.
     */
    private String userId;
    private String nickname;
    private String headImage;
    private String createAt;
    private String income;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getUserId() {
        return userId;
    }
}
