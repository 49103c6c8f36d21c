/*
 * Binds a comment list with three row kinds: top-level comments, nested replies and one expand row
 * per comment. convert picks a branch by view type. Comment and reply rows play a one-shot
 * highlight fade, load the avatar with Glide, decode JSON content into display text, and link
 * avatar and name taps to the user's home page. The expand row reads openCount, replyCount,
 * hasMore and isLoading from its comment, so the row must be rebound after those fields change.
 */
package app.core.ui.comment

import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.CommentAdapterData
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.SimpleCommonUtils

import com.google.gson.Gson

/**
 * Starts with no data. Each item supplied later must report one of the three type constants below.
 */
class CommentAdapter : BaseMultiItemQuickAdapter<CommentAdapterData, BaseViewHolder>(null) {

    companion object {
        /**显示用户头像、名字、内容、时间等 */
        const val TYPE_COMMENT = 0
        /**显示用户头像、名字、内容、回复给用户、时间等 */
        const val TYPE_COMMENT_SUB = 1
        /**显示"展开更多回复"的内容 */
        const val TYPE_OPEN = 2
    }

    init {
        addItemType(TYPE_COMMENT, R.layout.adapter_image_note_detail_comment)
        addItemType(TYPE_COMMENT_SUB, R.layout.adapter_image_note_detail_comment_sub)
        addItemType(TYPE_OPEN, R.layout.adapter_image_note_detail_comment_open)
    }

    override fun convert(holder: BaseViewHolder, item: CommentAdapterData) {
        when (holder.itemViewType) {
            TYPE_COMMENT -> {
                val imgHead = holder.getView<ImageView>(R.id.iv_head)
                val comment = item.comment
                val vHighlight = holder.getView<View>(R.id.v_highlight)
                // The flag is cleared before the animation starts, so later rebinds of this row,
                // such as after scrolling, do not replay it. The overlay fades from opaque to
                // transparent over 3000 ms.
                if(comment.highLight) {
                    comment.highLight = false
                    vHighlight.alpha = 1f
                    val alphaAnim = AlphaAnimation(1f, 0f)
                    alphaAnim.duration = 3000
                    //保持动画执行完之后的状态
                    alphaAnim.fillAfter = true
                    vHighlight.startAnimation(alphaAnim)
                } else {
                    // Rows bound without the flag get a transparent overlay, so a recycled row
                    // does not keep an old highlight.
                    vHighlight.alpha = 0f
                }
                // When the user is null an empty path is passed. Any load failure shows the
                // default head image.
                Glide.with(context)
                    .load(if (comment.user != null) comment.user.headImage else "")
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into(imgHead)
                val tvName = holder.getView<TextView>(R.id.tv_nick_name)
                tvName.text = if (comment.user != null) comment.user.alias else ""
                val strContent = comment.content
                // On empty content tv_content is cleared, so a recycled row shows no earlier text.
                if (!TextUtils.isEmpty(strContent)) {
                    val tvContent = holder.getView<TextView>(R.id.tv_content)
                    try {
                        val parser = Gson()
                        // Content is a JSON array of detail entries. A malformed string throws
                        // into the catch below. So does JSON that parses to null, because it fails
                        // this non-null list type.
                        val list: MutableList<PostContentBean.Detail> =
                            parser.fromJson(strContent, CommentDetailsType().type)
                        // Joins each entry's content in order: entries "Hi " and "all" give "Hi
                        // all". This local shadows the raw JSON string above.
                        var strContent = ""
                        for (info in list) {
                            strContent += info.content
                        }
                        // Stores the joined text on the comment, replacing any earlier value.
                        comment.contentStr = strContent

                        SimpleCommonUtils.spannableEmoticonFilter(tvContent, strContent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        tvContent.text = "******"
                    }
                } else {
                    holder.setText(R.id.tv_content, "")
                }

                holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(comment.createAt))

                // Listeners are set again on every bind, replacing those of the row's previous
                // item. Taps do nothing when the user is null.
                imgHead.setOnClickListener {
                    if (comment.user != null) JumpPage.goToHomePage(context, comment.user.id)
                }
                tvName.setOnClickListener {
                    if (comment.user != null) JumpPage.goToHomePage(context, comment.user.id)
                }
            }
            TYPE_COMMENT_SUB -> {
                val imgHead = holder.getView<ImageView>(R.id.iv_head)
                val replay = item.replay
                val vHighlight = holder.getView<View>(R.id.v_highlight)
                // Same one-shot fade as the top-level branch, driven by the reply's own flag.
                if(replay.highLight) {
                    replay.highLight = false
                    vHighlight.alpha = 1f
                    val alphaAnim = AlphaAnimation(1f, 0f)
                    alphaAnim.duration = 3000
                    //保持动画执行完之后的状态
                    alphaAnim.fillAfter = true
                    vHighlight.startAnimation(alphaAnim)
                } else {
                    vHighlight.alpha = 0f
                }
                Glide.with(context)
                    .load(if (replay.user != null) replay.user.headImage else "")
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into(imgHead)
                val tvName = holder.getView<TextView>(R.id.tv_nick_name)
                tvName.text = if (replay.user != null) replay.user.alias else ""
                val tvNameReply : TextView = holder.getView(R.id.tv_nick_name_reply)
                // The "reply to" name shows only when this reply references another reply. GONE
                // removes its space. A referenced reply with no user shows an empty name.
                if(item.replay.refReply != null) {
                    tvNameReply.visibility = View.VISIBLE
                    tvNameReply.text = if (item.replay.refReply.user != null) item.replay.refReply.user.alias else ""
                } else {
                    tvNameReply.visibility = View.GONE
                }

                val strContent = replay.content
                if (!TextUtils.isEmpty(strContent)) {
                    val tvContent = holder.getView<TextView>(R.id.tv_content)

                    // As in the top-level branch, content that fails to parse is masked.
                    try {
                        val parser = Gson()
                        // ReplyDetailsType yields the same list type as CommentDetailsType, so
                        // parsing matches the comment branch.
                        val list: MutableList<PostContentBean.Detail> =
                            parser.fromJson(strContent, ReplyDetailsType().type)
                        var str = ""
                        for (info in list) {
                            str += info.content
                        }
                        replay.contentStr = str
                        SimpleCommonUtils.spannableEmoticonFilter(tvContent, str)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        tvContent.text = "******"
                    }
                } else {
                    holder.setText(R.id.tv_content, "")
                }

                holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(replay.createAt))

                imgHead.setOnClickListener {
                    if (replay.user != null) JumpPage.goToHomePage(context, replay.user.id)
                }
                tvName.setOnClickListener {
                    if (replay.user != null) JumpPage.goToHomePage(context, replay.user.id)
                }
            }
            TYPE_OPEN -> {
                //显示“展开更多回复”的文字内容
                val comment = item.comment

                // Before any replies are opened, the label shows the remaining count: replyCount 5
                // and openCount 0 give "展开5条回复". Once some replies are open, it switches to the
                // generic "展开更多回复" text.
                if (comment.openCount > 0) {
                    holder.setText(R.id.tv_open, "展开更多回复")
                } else {
                    holder.setText(R.id.tv_open, "展开" + (comment.replyCount - comment.openCount) + "条回复")
                }

                val loadingAll = holder.getView<LinearLayout>(R.id.ll_loading)
                loadingAll.visibility = View.INVISIBLE
                // The loading GIF is read from the app's assets folder on every bind.
                Glide.with(context)
                    .load("file:///android_asset/loading_open.gif")
                    .into(holder.getView<ImageView>(R.id.iv_loading))
                val openAll = holder.getView<TextView>(R.id.tv_open)
                val close = holder.getView<TextView>(R.id.tv_close)

                // This overrides the reset above. INVISIBLE keeps the loading area's space in the
                // layout while it is idle.
                loadingAll.visibility = if(item.comment.isLoading) View.VISIBLE else View.INVISIBLE
                // The expand text hides when hasMore is false. The collapse text shows only once
                // replies have been opened.
                openAll.visibility = if(item.comment.hasMore) View.VISIBLE else View.GONE
                close.visibility = if (item.comment.openCount > 0) View.VISIBLE else View.GONE
            }
        }
    }
}
