package com.obrevan.jiazhiquan.http.bean;

/**
 * The comment or reply of one of my comments.
 */
public class MCommentOrReply {
    private int id;
    private String content;
    private String createAt;
    private com.obrevan.jiazhiquan.http.bean.AuthorBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public com.obrevan.jiazhiquan.http.bean.AuthorBean getUser() {
        return user;
    }

    public void setUser(com.obrevan.jiazhiquan.http.bean.AuthorBean user) {
        this.user = user;
    }
}
