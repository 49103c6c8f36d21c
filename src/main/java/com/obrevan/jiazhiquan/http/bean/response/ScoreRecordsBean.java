/*
 * Only binds BaseListResponseBean to ScoreListBean and declares nothing of its own.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.ScoreListBean;

public class ScoreRecordsBean extends BaseListResponseBean<ScoreListBean> {
}
