/*
 * Groups the three parts of one home-page hot-discussion item: the topic as a CircleListBean, the
 * post as a NoteListBean and the author as an AuthorBean. Each part is set and read independently.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * 首页 热门讨论
 */
public class HotDiscussInfo {

    private CircleListBean topic;
    private NoteListBean post;
    private AuthorBean author;

    public AuthorBean getAuthor() {
        return author;
    }

    public NoteListBean getPost() {
        return post;
    }

    public CircleListBean getTopic() {
        return topic;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setPost(NoteListBean post) {
        this.post = post;
    }

    public void setTopic(CircleListBean topic) {
        this.topic = topic;
    }
}
