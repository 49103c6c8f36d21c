package com.obrevan.jiazhiquan.http.bean;

import java.io.Serializable;

/**
 * Holds the job and organisation strings, each paired with an int hidden flag that its setter does
 * not range-check. It is Serializable because AuthorJobInfo nests it and must serialize it.
 */
public class AuthorJobInfoSetting implements Serializable {
    private static final long serialVersionUID = 123456789003L;
    private String job;
    private int jobHidden;
    private String org;
    private int orgHidden;

    public String getJob() {
        return job;
    }

    public int getJobHidden() {
        return jobHidden;
    }

    public String getOrg() {
        return org;
    }

    public int getOrgHidden() {
        return orgHidden;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setJobHidden(int jobHidden) {
        this.jobHidden = jobHidden;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setOrgHidden(int orgHidden) {
        this.orgHidden = orgHidden;
    }
}
