/*
 * Only binds BaseListResponseBean to CircleListBean; the body is empty.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.CircleListBean;

public class TopicResponseBean extends BaseListResponseBean<CircleListBean> {


}
