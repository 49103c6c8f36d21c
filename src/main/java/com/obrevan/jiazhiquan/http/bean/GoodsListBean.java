/*
 * Declares no fields or methods, so instances hold no state at all.
 */
package com.obrevan.jiazhiquan.http.bean;

public class GoodsListBean {
}
