/*
 * Specialises the generic list response for MComment entries and adds no fields or methods.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.MComment;

public class MCommentListBean extends BaseListResponseBean<MComment> {
}
