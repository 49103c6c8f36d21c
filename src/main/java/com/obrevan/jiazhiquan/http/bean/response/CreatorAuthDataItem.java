/*
 * Describes one entry of the list in CreatorAuthData: int type, state, disabled and canReAuth
 * codes, several display strings, and a list of CreatorAuthDataItemCondition.
 * CreatorAuthData.isCreateAuth reads only type and state, and counts an item with type 2 to 4 and
 * state 2 as a match.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.util.List;

public class CreatorAuthDataItem {
    private String btnText;
    private int state;
    private int type;
    private String refuseReason;
    private int disabled;
    /**
     * canReAuth is an int rather than a boolean, and no value range is enforced here.
     */
    private 	int	canReAuth;
    /**
     * Shared by reference with the setter's caller, and null until set.
     */
    private List<CreatorAuthDataItemCondition> conditions;
    private String title;
    private String description;
    private String job;
    private String reAuthLabel;
    /**
     * Public field with no accessor; it starts false, and nothing in this class changes it.
     */
    public boolean isOpen = false;
    public String getBtnText() {
        return btnText;
    }

    public int getCanReAuth() {
        return canReAuth;
    }

    public List<CreatorAuthDataItemCondition> getConditions() {
        return conditions;
    }

    public String getDescription() {
        return description;
    }

    public int getDisabled() {
        return disabled;
    }

    public String getJob() {
        return job;
    }

    public String getReAuthLabel() {
        return reAuthLabel;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setCanReAuth(int canReAuth) {
        this.canReAuth = canReAuth;
    }

    public void setConditions(List<CreatorAuthDataItemCondition> conditions) {
        this.conditions = conditions;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setReAuthLabel(String reAuthLabel) {
        this.reAuthLabel = reAuthLabel;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    /**
     * Together with type, this decides CreatorAuthData.isCreateAuth; any state other than 2 keeps
     * this item from matching there.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
