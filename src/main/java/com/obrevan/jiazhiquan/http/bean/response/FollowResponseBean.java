/*
 * Specialises the generic list response for FollowListBean entries and adds nothing else.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.FollowListBean;

public class FollowResponseBean extends BaseListResponseBean<FollowListBean> {
}
