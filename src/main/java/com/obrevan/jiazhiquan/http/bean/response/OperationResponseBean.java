/*
 * Holds four independent result fields, count, id, url and postId, with plain accessors and a
 * toString for log output.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class OperationResponseBean {
	private int    count;
	private int    id;
	private String url;
	private String postId;

	public int getCount() {
		return count;
	}

	public int getId() {
		return id;
	}

	public String getPostId() {
		return postId;
	}

	public String getUrl() {
		return url;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Leaves out id, so two beans that differ only in id print the same text.
		return "OperationResponseBean{" + "count=" + count + ", url='" + url + '\'' + ", postId='" + postId + '\'' + '}';
	}
}
