/*
 * Binds message-list rows in one of two layouts, chosen by item id. A row with a positive id shows
 * a user interaction with avatar, nickname, time, follow button, type-specific title and content,
 * and an optional linked post. A row with an id of zero or below shows a notice summary with an
 * unread dot. authId is compared with each sender's id to decide whether the follow button
 * appears.
 */
package app.ui.main.msg

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.MessageListBean
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.core.util.FollowHelper

class MsgAdapter(var authId: String) : BaseQuickAdapter<MessageListBean, BaseViewHolder>(R.layout.adapter_msg_item) {
    override fun convert(holder: BaseViewHolder, item: MessageListBean) {
        val llNormal = holder.getView<View>(R.id.ll_normal)
        // Both containers get their visibility set on every bind, so a reused holder never shows
        // both layouts at once.
        llNormal.visibility = if (item.id <= 0) View.GONE else View.VISIBLE
        holder.getView<View>(R.id.rl_notice).visibility = if (item.id <= 0) View.VISIBLE else View.GONE

        if (item.id > 0) {
            Glide.with(context)
                .load(item.user.headImage)
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.icon_user_head_default)
                .into(holder.getView<ImageView>(R.id.iv_head))

            holder.setText(R.id.tv_nick_name, item.user.alias)
            holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(item.createAt))

            val tvFocus = holder.getView<TextView>(R.id.tv_focus)
            // The visibility line after this call decides last: tvFocus is hidden whenever
            // item.user.id equals authId.
            FollowHelper.getInstance().setFollowView(tvFocus, item.user.focused, item.user.isFan)
            tvFocus.visibility = if (authId == item.user.id) View.GONE else View.VISIBLE

            // type selects the title and content: 0 is a comment, 2 is a follow, 1 uses the item's
            // own title, and any other value falls back to a fixed system-notice title.
            when (item.type) {
                0 -> { // 评论
                    val tvContent = holder.getView<TextView>(R.id.tv_content)
                    holder.setText(R.id.tv_title, item.title + "：")
                    holder.getView<View>(R.id.tv_title).visibility = View.VISIBLE

                    val commentContent = item.comment?.content

                    // A comment counts as deleted when it is missing or its content is null or
                    // empty; in that case the title and reply views are hidden and the
                    // deleted-comment text is shown.
                    if (item.comment == null || commentContent.isNullOrEmpty()) {
                        tvContent.text = "此评论已删除"
                        holder.getView<View>(R.id.tv_title).visibility = View.GONE
                        holder.getView<View>(R.id.tv_reply).visibility = View.GONE
                    } else {
                        // 检查回复的子内容是否被删除
                        val reference = item.comment.reference

                        // A reference of type 0 with empty content is handled the same way, so a
                        // reply to a removed comment also shows the deleted text; references of
                        // other types are not checked.
                        if (reference != null && reference.type == 0 && reference.content.isNullOrEmpty()) {
                            tvContent.text = "此评论已删除"
                            holder.getView<View>(R.id.tv_title).visibility = View.GONE
                            holder.getView<View>(R.id.tv_reply).visibility = View.GONE
                        } else {
                            // 解析评论内容
                            val listType = object : TypeToken<List<PostContentBean.Detail>>() {}.type
                            // Comment content must be a JSON array of Detail objects; content that
                            // fails to parse is masked, as in the note's comment list.
                            try {
                                val detailList: List<PostContentBean.Detail> = Gson().fromJson(commentContent, listType)

                                // Each Detail's content is joined with no separator, so the
                                // segments "Hi " and "there" give "Hi there", and the result is
                                // passed with tvContent to spannableEmoticonFilter.
                                val sbContent = detailList.joinToString("") { "${it.content}" }

                                SimpleCommonUtils.spannableEmoticonFilter(tvContent, sbContent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                tvContent.text = "******"
                            }
                            // The reply action is shown both when parsing succeeds and when it
                            // falls back to the masked text.
                            holder.getView<View>(R.id.tv_reply).visibility = View.VISIBLE
                        }
                    }
                    // tv_content is made visible for every type-0 outcome, because branches 1, 2
                    // and else hide it on holders that may be reused.
                    holder.getView<View>(R.id.tv_content).visibility = View.VISIBLE
                }
                1 -> {
                    holder.setText(R.id.tv_title, item.title)
                    // Every type other than 0 clears and hides the content and reply views, so
                    // text from an earlier comment row cannot carry over.
                    holder.setText(R.id.tv_content, "")
                    holder.getView<View>(R.id.tv_content).visibility = View.GONE
                    holder.getView<View>(R.id.tv_reply).visibility = View.GONE
                }
                2 -> { // 关注
                    holder.setText(R.id.tv_title, "关注了我")
                    holder.setText(R.id.tv_content, "")
                    holder.getView<View>(R.id.tv_content).visibility = View.GONE
                    holder.getView<View>(R.id.tv_reply).visibility = View.GONE
                }
                else -> { // 系统消息或其他类型兜底
                    holder.setText(R.id.tv_title, "系统通知")
                    holder.setText(R.id.tv_content, "")
                    holder.getView<View>(R.id.tv_content).visibility = View.GONE
                    holder.getView<View>(R.id.tv_reply).visibility = View.GONE
                }
            }

            // 统一处理关联的推文/帖子信息
            val llLink = holder.getView<View>(R.id.ll_link)
            val postInfo = item.post

            // Follow rows (type 2) never show the linked post, even when post is present; for
            // every other type the link block appears only if post is non-null.
            if (postInfo != null && item.type != 2) {
                Glide.with(context)
                    .load(postInfo.thumbnail)
                    .placeholder(R.mipmap.icon_link_default)
                    .error(R.mipmap.icon_link_default)
                    .centerCrop()
                    .into(holder.getView<ImageView>(R.id.iv_post_mage))

                holder.setText(R.id.tv_link_des, postInfo.title)
                llLink.visibility = View.VISIBLE
            } else {
                llLink.visibility = View.GONE
            }

        } else {
            // 系统通知逻辑
            holder.setText(
                R.id.tv_notice_content,
                when {
                    // A missing title becomes "", and ifEmpty then replaces any empty result with
                    // a no-notice placeholder; a non-empty title is shown as is.
                    item.title.isNullOrEmpty() -> ""
                    else -> "" + item.title
                }.ifEmpty { "暂无相关通知" }
            )

            holder.setText(
                R.id.tv_notice_time,
                when {
                    item.createAt.isNullOrEmpty() -> ""
                    else -> GetTimeAgo.getTimeAgo(item.createAt)
                }
            )

            // The unread dot appears only for a positive unReadCount, and the count itself is not
            // displayed.
            holder.getView<View>(R.id.v_notice_new).visibility = if (item.unReadCount <= 0) View.GONE else View.VISIBLE
        }
    }
}
