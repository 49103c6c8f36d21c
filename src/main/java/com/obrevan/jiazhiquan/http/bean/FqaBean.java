/*
 * Describes one company Q&A item by id, title, publish time and read count, each with a plain
 * getter and setter.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * 公司问答实体类
 */
public class FqaBean {

    private int id;
    private String title;
    /**
     * Kept as a String, so no date format is parsed or checked here.
     */
    private String publishAt;
    private int readCount;

    public int getId() {
        return id;
    }

    public String getPublishAt() {
        return publishAt;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPublishAt(String publishAt) {
        this.publishAt = publishAt;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
