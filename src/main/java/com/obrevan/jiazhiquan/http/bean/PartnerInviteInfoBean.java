package com.obrevan.jiazhiquan.http.bean;

/**
 * A partner's invitation summary.
 */
public class PartnerInviteInfoBean {
    private int inviteCount;
    private String inviteIncome;
    private String inviteSettlement;
    private String activeCost;

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public String getInviteIncome() {
        return inviteIncome;
    }

    public void setInviteIncome(String inviteIncome) {
        this.inviteIncome = inviteIncome;
    }

    public String getInviteSettlement() {
        return inviteSettlement;
    }

    public void setInviteSettlement(String inviteSettlement) {
        this.inviteSettlement = inviteSettlement;
    }

    public String getActiveCost() {
        return activeCost;
    }

    public void setActiveCost(String activeCost) {
        this.activeCost = activeCost;
    }
}
