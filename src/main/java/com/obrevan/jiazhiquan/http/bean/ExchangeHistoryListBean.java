/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.obrevan.jiazhiquan.http.bean;

public class ExchangeHistoryListBean {
}
