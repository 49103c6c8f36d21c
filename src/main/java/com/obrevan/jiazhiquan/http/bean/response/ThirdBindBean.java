/*
 * Holds one int flag per third-party account binding, with plain accessors and a toString.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class ThirdBindBean {
	/**
	 * 三方是否绑定，值为0表示未绑定，值为非0表示已绑定。
	 * wx、qq、wb['微信','QQ','微博',]
	 */
	private int wx;
	private int qq;
	private int wb;
	/**
	 * Not named in the Javadoc list above; like the others, it is a plain int that stays 0 when
	 * never set.
	 */
	private int apple;

	public int getApple() {
		return apple;
	}

	public int getQq() {
		return qq;
	}

	public int getWb() {
		return wb;
	}

	public int getWx() {
		return wx;
	}

	public void setApple(int apple) {
		this.apple = apple;
	}

	public void setQq(int qq) {
		this.qq = qq;
	}

	public void setWb(int wb) {
		this.wb = wb;
	}

	public void setWx(int wx) {
		this.wx = wx;
	}

	@Override
	public String toString() {
		return "ThirdBindBean{" + "wx=" + wx + ", qq=" + qq + ", wb=" + wb + ", apple=" + apple + '}';
	}
}
