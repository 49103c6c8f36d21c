/*
 * Gives Gson the full type of PostContentBean for parsing.
 */
package com.obrevan.jiazhiquan.ui.main.circle

import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.google.gson.reflect.TypeToken

internal class PostContentTypeToken : TypeToken<PostContentBean>() {

}
