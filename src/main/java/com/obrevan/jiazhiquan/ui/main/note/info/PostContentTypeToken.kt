/*
 * Subclassing TypeToken lets Gson recover the full PostContentBean type at runtime.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.google.gson.reflect.TypeToken

internal class PostContentTypeToken : TypeToken<PostContentBean?>()
