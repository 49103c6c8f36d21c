/*
 * One reply holding its author, a refReply link to another reply of this same type, two public
 * fields with no accessors, and an isLocal flag. Setters store the given references as they are
 * and getters hand them back unchanged.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.AuthorBean;

/**
 * Description: 评论的inner item
 */
public class ReplyResponseBean {
    private int                 id;
    private String              content;
    private String              createAt;
    private int                 isAuthor;
    private String              postId;
    private int                 commentId;
    private AuthorBean user;
    /**
     * Self-referencing link: a reply can point at another reply, and that one at another, forming
     * a chain that ends at a null refReply.
     */
    private ReplyResponseBean refReply;
    /**
     * Public with no accessor, so it is read and written directly as a field; it starts false and
     * toString leaves it out.
     */
    public boolean highLight = false;   // 文章评论视图用到。代表是否高亮展示
    /**
     * Starts as an empty string rather than null, is public, and toString does not print it.
     */
    public String    contentStr = "";
	/**
	 * Starts false; setLocal is the only method in this class that changes it.
	 */
	private boolean isLocal = false;    // 标记此条评论为本地评论

	public int getCommentId() {
		return commentId;
	}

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

	public ReplyResponseBean getRefReply() {
		return refReply;
	}

	public AuthorBean getUser() {
		return user;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public void setCommentId(int commentId) {
		this.commentId = commentId;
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

	/**
	 * Named setLocal with isLocal as its getter, so a mapper that derives property names from
	 * JavaBeans accessors sees a property called local, not isLocal.
	 */
	public void setLocal(boolean local) {
		isLocal = local;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public void setRefReply(ReplyResponseBean refReply) {
		this.refReply = refReply;
	}

	public void setUser(AuthorBean user) {
		this.user = user;
	}

	@Override
	public String toString() {
		// Recurses into refReply's toString, so the text grows with the length of the reply chain;
		// a chain that loops back on itself would recurse until StackOverflowError.
		return "ReplyResponseBean{" + "id=" + id + ", content='" + content + '\'' + ", createAt='" + createAt + '\'' + ", isAuthor=" + isAuthor + ", postId='" + postId + '\'' + ", commentId=" + commentId + ", user=" + user + ", refReply=" + refReply + ", isLocal=" + isLocal + '}';
	}
}
