/*
 * Gives Gson the generic List<StockResponseBean?> type, which the erased class cannot supply.
 */
package com.obrevan.jiazhiquan.ui.main.circle

import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean
import com.google.gson.reflect.TypeToken

internal class StockListTypeToken:TypeToken<List<StockResponseBean?>?>() {
}
