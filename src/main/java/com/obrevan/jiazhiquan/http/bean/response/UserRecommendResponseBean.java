package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.AuthorBean;

/**
 * Description: 推荐用户列表
 */
public class UserRecommendResponseBean extends BaseListResponseBean<AuthorBean> {
}
