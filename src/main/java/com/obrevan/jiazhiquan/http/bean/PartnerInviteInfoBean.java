/*
 * Holds a partner's invitation figures, the count, income, settlement and activeCost, all as
 * Strings. They are shown as received, and any arithmetic needs parsing first.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * A partner's invitation summary.
 */
public class PartnerInviteInfoBean {
    /**
     * A String even though it is a count, so parse it before comparing; as text, "10" sorts before
     * "9".
     */
    private String inviteCount;
    private String inviteIncome;
    private String inviteSettlement;
    private String activeCost;

    public String getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(String inviteCount) {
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
