/*
 * Binds BaseListResponseBean to CommentResponseBean elements and adds no members of its own.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class CommentListBean extends BaseListResponseBean<CommentResponseBean> {
}
