/*
 * Gson type token used to decode a comment's content into a detail list.
 */
package app.core.ui.comment

import com.obrevan.jiazhiquan.http.bean.PostContentBean

import com.google.gson.reflect.TypeToken

class CommentDetailsType : TypeToken<List<PostContentBean.Detail>>() {

}
