package com.obrevan.jiazhiquan.ui.main.note.info

import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.google.gson.reflect.TypeToken

/**
 * 解析笔记详情内容的 TypeToken.
 */
class PostContentTypeToken : TypeToken<PostContentBean>()
