/*
 * Holds a user's invite count and the boolean isHistoryBtnDisplay, which is read through
 * isHistoryBtnDisplay() and has no setter.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * A user's invitation summary.
 */
public class UserInviteInfoBean {
    private int inviteCount;
    private boolean isHistoryBtnDisplay;

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public boolean isHistoryBtnDisplay() {
        return isHistoryBtnDisplay;
    }
}
