/*
 * Holds the result of a help lookup by code, where actionType decides how actionData is to be
 * read.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * A help entry found by its code: DETAIL opens the help page actionData, otherwise actionData is a help category.
 */
public class HelpCodeBean {
    private String code;
    /**
     * Compared against DETAIL by the caller; any other value, including null, falls into the
     * category case.
     */
    private String actionType;
    /**
     * Has no single format, since what it holds depends on actionType.
     */
    private String actionData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionData() {
        return actionData;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }
}
