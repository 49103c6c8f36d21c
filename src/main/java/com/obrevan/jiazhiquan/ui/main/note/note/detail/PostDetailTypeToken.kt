/*
 * A Gson type token for parsing PostContentBean.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.google.gson.reflect.TypeToken

internal class DetailTypeToken : TypeToken<PostContentBean>()
