/*
 * Wraps one list of TopicTypeBean under titles; getTitles returns the stored reference, and
 * toString prints each element.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.util.List;

/**
 * Description: 话题标题Bean
 */
public class TopicTitleListBean {

	private List<TopicTypeBean> titles;

	public List<TopicTypeBean> getTitles() {
		return titles;
	}

	public void setTitles(List<TopicTypeBean> titles) {
		this.titles = titles;
	}

	@Override
	public String toString() {
		return "TopicTitleListBean{" + "titles=" + titles + '}';
	}
}
