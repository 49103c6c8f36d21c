package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.NoteListBean;

/**
 * 我的关注列表response
 */
public class NoteResponseBean extends BaseListResponseBean<NoteListBean> {
}
