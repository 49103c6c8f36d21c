/*
 * Binds BaseListResponseBean to BlackListBean elements and adds no members of its own.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.BlackListBean;

public class BlackResponseBean extends BaseListResponseBean<BlackListBean> {
}
