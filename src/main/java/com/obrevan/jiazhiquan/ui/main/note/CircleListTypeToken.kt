/*
 * Holds the nullable List<CircleListBean?> type so Gson can parse circle lists.
 */
package com.obrevan.jiazhiquan.ui.main.note

import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.google.gson.reflect.TypeToken

class CircleListTypeToken : TypeToken<List<CircleListBean?>?>() {
}
