/*
 * Fixes PaginationResponse to Activity elements and adds no members of its own.
 */
package com.obrevan.jiazhiquan.http.bean.response;

import com.obrevan.jiazhiquan.http.bean.Activity;

public class ActivityListResponse extends PaginationResponse<Activity> {
}
