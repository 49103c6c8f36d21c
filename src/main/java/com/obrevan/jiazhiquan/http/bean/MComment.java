/*
 * Describes one of the user's own comments or replies: an int id, a creation time kept as a
 * String, the comment or reply itself, and information about the main post it sits under. Each
 * field has a plain getter and setter, and none is checked.
 */
package com.obrevan.jiazhiquan.http.bean;

public class MComment {

    /**
     * createAt ： 创建时间
     * commentOrReply : 我的评论/回复
     * postInfo : 本人评论/回复所在的主贴信息
     */
    private int id;
    private String createAt;
    private MCommentOrReply commentOrReply;
    private MCommentPostInfo postInfo;

    public MCommentOrReply getCommentOrReply() {
        return commentOrReply;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public MCommentPostInfo getPostInfo() {
        return postInfo;
    }

    public void setCommentOrReply(MCommentOrReply commentOrReply) {
        this.commentOrReply = commentOrReply;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPostInfo(MCommentPostInfo postInfo) {
        this.postInfo = postInfo;
    }
}
