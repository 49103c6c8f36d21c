/*
 * Represents one comment with its text, author, post id, reply count and type. It also holds a
 * reference to another CommentResponseBean, so comments can form a chain. Beside these private
 * fields are public mutable fields with preset defaults, which are read and written directly
 * without accessors.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.AuthorBean;

import java.io.Serializable;

public class CommentResponseBean implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1234567893267890L;
    private int id;
    private String content;
    private String createAt;
    private int isAuthor;
    private String postId;
    private int replyCount;
    private AuthorBean user;
    private int type;
    /**
     * Self-typed reference, and toString follows it recursively, so the chain must end in null.
     */
    private CommentResponseBean reference;

    /**
     * These public fields are not transient, so Java serialization writes them too, but toString
     * leaves them out.
     */
    public int openCount = 0;
    public int lastReplayId = 0;
    public boolean hasMore = true;
    public boolean isLoading = false;
    public boolean highLight = false;
    /**
     * Both strings start empty rather than null.
     */
    public String excpIds = "";
    public String contentStr = "";

    public String getContent() {
        return content;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getId() {
        return id;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public String getPostId() {
        return postId;
    }

    public CommentResponseBean getReference() {
        return reference;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getType() {
        return type;
    }

    public AuthorBean getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setReference(CommentResponseBean reference) {
        this.reference = reference;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(AuthorBean user) {
        this.user = user;
    }

    /**
     * Nests the reference's own toString, so the output grows with the depth of the reference
     * chain.
     */
    @Override
    public String toString() {
        return "CommentResponseBean{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", createAt='" + createAt + '\'' +
                ", isAuthor=" + isAuthor +
                ", postId='" + postId + '\'' +
                ", replyCount=" + replyCount +
                ", user=" + user +
                ", type=" + type +
                ", reference=" + reference +
                '}';
    }
}
