/*
 * Only binds BaseListResponseBean to PartnerInviteListBean and adds no fields or methods.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class PartnerInviteListResponse extends BaseListResponseBean<PartnerInviteListBean> {
}
