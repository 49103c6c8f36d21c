/*
 * Subclasses Gson's TypeToken so its captured type is PostContentBean.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.google.gson.reflect.TypeToken

internal class PageDetailTypeToken : TypeToken<PostContentBean>()
