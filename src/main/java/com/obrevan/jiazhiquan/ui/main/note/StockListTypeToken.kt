/*
 * Holds the nullable List<StockResponseBean?> type so Gson can parse stock lists.
 */
package com.obrevan.jiazhiquan.ui.main.note

import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean
import com.google.gson.reflect.TypeToken

class StockListTypeToken : TypeToken<List<StockResponseBean?>?>() {
}
