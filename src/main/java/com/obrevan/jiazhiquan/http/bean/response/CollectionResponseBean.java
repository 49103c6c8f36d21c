/*
 * Binds BaseListResponseBean to CollectionListBean elements and adds no members of its own.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class CollectionResponseBean extends BaseListResponseBean<CollectionListBean> {
}
