/*
 * One titled group of RecommendValueBean entries with a multiple flag and an int type, made
 * Serializable so the whole object can be written out and read back. Serializing it also needs the
 * list in values and every element in it to be serializable, or writeObject throws
 * NotSerializableException.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 用户感兴趣的列表
 */
public class RecommendSettingResponseBean implements Serializable {
	/**
	 * Fixed UID keeps serialized copies readable across compatible field changes; changing it
	 * makes older copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 12345322116789L;
	private String                      title;
	private boolean                     multiple;
	private int                         type;
	private List<RecommendValueBean> values;

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public List<RecommendValueBean> getValues() {
		return values;
	}

	public boolean isMultiple() {
		return multiple;
	}

	public void setMultiple(boolean multiple) {
		this.multiple = multiple;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValues(List<RecommendValueBean> values) {
		this.values = values;
	}

	@Override
	public String toString() {
		return "RecommendSettingResponseBean{" + "title='" + title + '\'' + ", multiple=" + multiple + ", type=" + type + ", values=" + values + '}';
	}
}
