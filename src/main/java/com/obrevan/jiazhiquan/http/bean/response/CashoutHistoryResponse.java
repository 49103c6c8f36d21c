/*
 * Binds BaseListResponseBean to CashoutHistoryListBean elements and adds no members of its own.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class CashoutHistoryResponse extends BaseListResponseBean<CashoutHistoryListBean> {
}
