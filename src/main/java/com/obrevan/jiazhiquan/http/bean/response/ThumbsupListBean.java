/*
 * Pairs an int id with a single NoteListBean post, using plain accessors.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.NoteListBean;

/**
 * Description: 点赞列表
 */
public class ThumbsupListBean {
	private int          id;
	/**
	 * Stays null until setPost runs; toString then prints "null" for it.
	 */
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

	@Override
	public String toString() {
		return "CollectionTrendListBean{" + "id=" + id + ", post=" + post + '}';
	}
}
