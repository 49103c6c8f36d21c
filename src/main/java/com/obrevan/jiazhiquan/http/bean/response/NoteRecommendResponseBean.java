/*
 * Carries a list-style result bound to NoteListBean through BaseListResponseBean, plus extra int
 * and object fields with plain getters and setters. No accessor checks or converts a value, so an
 * unset int reads as 0 and an unset object as null.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.Activity;
import com.obrevan.jiazhiquan.http.bean.HotDiscussInfo;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;

public class NoteRecommendResponseBean extends BaseListResponseBean<NoteListBean> {
	/**
	 * Nothing restricts the value to the codes in the trailing comment; any int is stored as
	 * given, and an unset field stays 0, the first listed code.
	 */
	private int                 type;               // 0 文章、1 插入广告、2 插入推荐用户、3 插入热键讨论 4 活动
	private int                 focusUser;          // 被关注的用户id
	private int                 hotDiscussPos;      // 热点讨论移动的位置
	private HotDiscussInfo      hotDiscussInfo;  // 热点讨论内容
	/**
	 * Stays 0 when never set, and callers cannot tell that apart from an explicit 0.
	 */
	private int                 hotActivityPos;
	private Activity hotActivityInfo;  // 热门活动内容

	public int getFocusUser() {
		return focusUser;
	}

	public Activity getHotActivityInfo() {
		return hotActivityInfo;
	}

	public int getHotActivityPos() {
		return hotActivityPos;
	}

	public HotDiscussInfo getHotDiscussInfo() {
		return hotDiscussInfo;
	}

	public int getHotDiscussPos() {
		return hotDiscussPos;
	}

	public int getType() {
		return type;
	}

	public void setFocusUser(int focusUser) {
		this.focusUser = focusUser;
	}

	public void setHotActivityInfo(Activity hotActivityInfo) {
		this.hotActivityInfo = hotActivityInfo;
	}

	public void setHotActivityPos(int hotActivityPos) {
		this.hotActivityPos = hotActivityPos;
	}

	public void setHotDiscussInfo(HotDiscussInfo hotDiscussInfo) {
		this.hotDiscussInfo = hotDiscussInfo;
	}

	public void setHotDiscussPos(int hotDiscussPos) {
		this.hotDiscussPos = hotDiscussPos;
	}

	public void setType(int type) {
		this.type = type;
	}
}
