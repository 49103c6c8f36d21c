/*
 * Pairs an int id with a NoteListBean post; the post reference is stored and returned as is, and
 * it is null until set.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.NoteListBean;

public class CollectionListBean {
    private int id;
    private NoteListBean post;

    public int getId() {
        return id;
    }

    public NoteListBean getPost() {
        return post;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPost(NoteListBean post) {
        this.post = post;
    }

    /**
     * Embeds the post through the post's own toString.
     */
    @Override
    public String toString() {
        return "CollectionTrendListBean{" +
                "id=" + id +
                ", post=" + post +
                '}';
    }
}
