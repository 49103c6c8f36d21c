/*
 * Holds four strings, minVersion, latestVersion, description and download, with plain accessors
 * and a toString. The version values are kept as raw text; nothing here parses or compares them,
 * so any ordering check between them and an installed version happens outside this class.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class UpdateResponseBean {
    /**
     * Kept as text, so comparing two versions as plain strings puts "10.0" before "9.0"; the parts
     * must be compared as numbers to order them correctly.
     */
    private String minVersion;
    private String latestVersion;
    private String description;
    private String download;

    public String getDescription() {
        return description;
    }

    public String getDownload() {
        return download;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    @Override
    public String toString() {
        return "UpdateResponseBean{" +
                "minVersion='" + minVersion + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                ", description='" + description + '\'' +
                ", download='" + download + '\'' +
                '}';
    }
}
