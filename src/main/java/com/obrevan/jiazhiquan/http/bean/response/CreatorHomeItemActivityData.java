/*
 * Holds one activity card: id, banner, content, link URL, title, code, keyword, an allowClose flag
 * and an int visual value, all through plain accessors.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;

public class CreatorHomeItemActivityData implements Serializable {
    /**
     * Fixed serialization version id, distinct from the other serialVersionUID constants in these
     * beans; changing it makes stored instances unreadable.
     */
    private static final long serialVersionUID = 12345678900003L;

    private int id;
    private String banner;
    private String content;
    private String linkUrl;
    private String title;
    private String code;
    /**
     * The field is spelled keyWord, so its accessors are getKeyWord and setKeyWord.
     */
    private String keyWord;
    /**
     * allowClose is false until it is set to true, and isAllowClose returns it unchanged.
     */
    private boolean allowClose;
    /**
     * visual is a bare int with no named constants or range check in this class.
     */
    private int visual;


    public String getBanner() {
        return banner;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getVisual() {
        return visual;
    }

    public boolean isAllowClose() {
        return allowClose;
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisual(int visual) {
        this.visual = visual;
    }
}
