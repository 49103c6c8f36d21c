/*
 * Only binds BaseListResponseBean to TopicFocusedBean and adds nothing of its own.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class TopicFocusedResponseBean extends BaseListResponseBean<TopicFocusedBean> {
}
