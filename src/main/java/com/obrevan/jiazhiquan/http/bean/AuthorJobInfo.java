/*
 * Holds the job label and its visibility setting for an author. It is Serializable with its own
 * UID because AuthorBean serializes it through its jobInfo field.
 */
package com.obrevan.jiazhiquan.http.bean;

import java.io.Serializable;

public class AuthorJobInfo implements Serializable {
    private static final long serialVersionUID = 123456789002L;
    private String publicLabel;
    private AuthorJobInfoSetting setting;

    public String getPublicLabel() {
        return publicLabel;
    }

    public AuthorJobInfoSetting getSetting() {
        return setting;
    }

    public void setPublicLabel(String publicLabel) {
        this.publicLabel = publicLabel;
    }

    public void setSetting(AuthorJobInfoSetting setting) {
        this.setting = setting;
    }
}
