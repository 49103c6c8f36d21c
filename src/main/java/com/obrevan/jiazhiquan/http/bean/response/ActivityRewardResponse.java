/*
 * Binds BaseListResponseBean to ActivityRewardBean elements and adds no members of its own.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.ActivityRewardBean;

public class ActivityRewardResponse extends BaseListResponseBean<ActivityRewardBean> {
}
