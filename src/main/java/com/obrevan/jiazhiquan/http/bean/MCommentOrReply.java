/*
 * Has getters but no setters or constructor, so its private fields are filled only by
 * reflection-based deserialization such as Gson, or stay at their defaults.
 */
package com.obrevan.jiazhiquan.http.bean;

/**
 * One of my comments (type 0) or replies (type 1). A reply names its comment (commentId) and, when
 * it answers another reply, that reply (ref; isRefReply tells it was one even when ref is gone).
 */
public class MCommentOrReply {
    private int id;
    private int type;
    private int commentId;
    private String content;
    private AuthorBean user;
    /**
     * Of the same type as the enclosing object, so a reply can hold a nested reply.
     */
    private MCommentOrReply ref;
    /**
     * Use this rather than ref != null to tell whether the entry answered a reply.
     */
    private boolean isRefReply;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public AuthorBean getUser() {
        return user;
    }

    public MCommentOrReply getRef() {
        return ref;
    }

    public boolean isRefReply() {
        return isRefReply;
    }
}
