package com.obrevan.jiazhiquan.http.bean.response;

/**
 * Description: 点赞response
 */
public class ThumbsupResponseBean extends BaseListResponseBean<ThumbsupListBean> {
}
