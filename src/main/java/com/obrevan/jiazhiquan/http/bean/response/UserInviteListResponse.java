/*
 * Only binds BaseListResponseBean to UserInviteListBean and adds no members.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class UserInviteListResponse extends BaseListResponseBean<UserInviteListBean> {
}
