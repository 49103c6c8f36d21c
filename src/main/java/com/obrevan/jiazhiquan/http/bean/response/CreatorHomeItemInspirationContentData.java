package com.obrevan.jiazhiquan.http.bean.response;

/**
 * An item of the creator inspiration area.
 */
public class CreatorHomeItemInspirationContentData {
    private int id;
    private String title;
    private String thumbnail;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
