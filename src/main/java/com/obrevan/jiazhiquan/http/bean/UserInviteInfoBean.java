package com.obrevan.jiazhiquan.http.bean;

/**
 * A user's invitation summary.
 */
public class UserInviteInfoBean {
    private int inviteCount;
    private int isHistoryBtnDisplay;

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getIsHistoryBtnDisplay() {
        return isHistoryBtnDisplay;
    }

    public void setIsHistoryBtnDisplay(int isHistoryBtnDisplay) {
        this.isHistoryBtnDisplay = isHistoryBtnDisplay;
    }
}
