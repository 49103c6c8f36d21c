/*
 * Specialises the generic list response for MessageListBean entries and adds no fields or methods.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.MessageListBean;

public class MessageListResponseBean extends BaseListResponseBean<MessageListBean> {
}
