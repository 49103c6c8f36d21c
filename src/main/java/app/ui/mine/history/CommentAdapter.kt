/*
 * Binds one history row for a comment or reply the user made: its own text as the title, the text
 * it answered, the author's avatar and name, and a relative time. The title comes from the
 * comment's own JSON content. The quoted text comes first from the referenced comment when the
 * item is a reply, and otherwise from the post's title or summary. QTStr carries an "@alias："
 * prefix and SPStr the quoted text, and both are merged into the content and name views at the
 * end.
 */
package app.ui.mine.history

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.MComment
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CommentAdapter : BaseQuickAdapter<MComment, BaseViewHolder>(R.layout.adapter_item_history_comment) {
    override fun convert(holder: BaseViewHolder, item: MComment) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        // This is cleared on every bind because holders are reused; without it, a row whose
        // content is empty or unparsable would show a previous row's title.
        tvTitle.text = ""
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val tvContentName = holder.getView<TextView>(R.id.tv_content_name)

        var QTStr = ""
        var SPStr = ""
        // Each branch below assigns this exactly once. It is true only when the quoted text is the
        // post title.
        val isQuote: Boolean
        if (item.commentOrReply == null) {
            isQuote = false
        } else {
            if (item.commentOrReply.user != null) {
                Glide.with(context)
                    .load(item.commentOrReply.user.headImage)
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into(holder.getView<ImageView>(R.id.iv_head))
                holder.setText(R.id.tv_nick_name, item.commentOrReply.user.alias)
            }

            // Malformed JSON is caught and logged, and the title is then left empty.
            if (!item.commentOrReply.content.isNullOrEmpty()) {
                try {
                    // The content is a JSON list of rich-text parts; join their text
                    val type: Type = object : TypeToken<List<PostContentBean.Detail?>?>() {}.type
                    val list = Gson().fromJson<List<PostContentBean.Detail>>(item.commentOrReply.content, type)
                    var content = ""
                    for (i in list.indices) {
                        val detail = list[i]
                        // Parts are joined with no separator, so the parts "Hi " and "there" give
                        // "Hi there".
                        content += detail.content
                    }
                    SimpleCommonUtils.spannableEmoticonFilter(tvTitle, content)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Reply quoting needs type 1, a positive commentId and a non-null ref. Any parse
            // failure leaves SPStr empty, so the post fallback below still runs.
            if (item.commentOrReply.type == 1 && item.commentOrReply.commentId > 0 && item.commentOrReply.ref != null) {
                if (item.commentOrReply.ref.user != null) {
                    QTStr = "@" + item.commentOrReply.ref.user.alias + "："
                }
                try {
                    val type: Type = object : TypeToken<List<PostContentBean.Detail?>?>() {}.type
                    val list = Gson().fromJson<List<PostContentBean.Detail>>(item.commentOrReply.ref.content, type)
                    var content = ""
                    for (i in list.indices) {
                        val detail = list[i]
                        content += detail.content
                    }
                    SPStr = content
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The post is used only when no reply text was found. For example, a reply whose ref
            // content parses to an empty list, on a post titled T, ends with SPStr set to T and
            // isQuote true. The post author's alias replaces the ref's prefix only when the post
            // has a user and a non-zero categoryType.
            if (SPStr.isEmpty() && item.postInfo != null) {
                if (item.postInfo.user != null && item.postInfo.categoryType != 0) {
                    QTStr = "@" + item.postInfo.user.alias + "："
                }

                if (!item.postInfo.title.isNullOrEmpty()) {
                    SPStr = item.postInfo.title
                    isQuote = true
                } else if (!item.postInfo.summary.isNullOrEmpty()) {
                    SPStr = item.postInfo.summary
                    isQuote = false
                } else {
                    isQuote = false
                }
            } else {
                isQuote = false
            }
        }

        // When nothing is quoted, a fixed placeholder takes the place of SPStr, so the content
        // view is never left blank.
        SimpleCommonUtils.spannableEmoticonFilter(
            tvContent, QTStr, if (SPStr.isEmpty()) "原内容已不可见" else SPStr,
            Color.parseColor("#3D72FF"), isQuote
        )
        SimpleCommonUtils.spannableEmoticonFilter(tvContentName, QTStr)
        // GetTimeAgo renders createAt as a relative age.
        holder.setText(R.id.tv_des, GetTimeAgo.getTimeAgo(item.createAt))
    }
}
