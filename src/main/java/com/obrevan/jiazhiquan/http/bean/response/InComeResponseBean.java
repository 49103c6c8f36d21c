/*
 * Specialises the generic list response so that each entry is a DataCenterContentListData.
 */
package com.obrevan.jiazhiquan.http.bean.response;

public class InComeResponseBean extends BaseListResponseBean<DataCenterContentListData> {
}
