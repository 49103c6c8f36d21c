/*
 * Multi-type BaseQuickAdapter: each item's type picks one of the two layouts registered in init,
 * either the note card or the topic row. convert then binds by the holder's view type. Note cards
 * depend on the item's read flag, the two constructor flags and totalCount, so setCanEdit and
 * setTotalCount trigger rebinds to show changes. The media area holds either one video cover sized
 * from its dimensions or a grid of image urls split from the comma-separated thumbnails.
 */
package app.note.flow

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.GridImagesView
import com.obrevan.jiazhiquan.widget.CornerFrameLayout
import app.core.util.AppUtils

/**
 * The vertical note list (community, circle feed, news and standpoints, search results, a user's
 * notes): a note card per note, and a topic row for topic search results.
 * canEdit: the list is the user's own notes, with the review state and the operation button;
 * isUserPage: the list sits in a user's home page, where the author row gives way to the date and
 * the first card carries the note count.
 */
class MultiNoteAdapter(
    private var canEdit: Boolean = false,
    private val isUserPage: Boolean = false
) : BaseMultiItemQuickAdapter<MultiNoteAdapterItem, BaseViewHolder>(null) {

    /**
     * The null passed to the base means the list starts with no data; items arrive later through
     * setList and similar calls.
     */
    companion object {
        const val TYPE_NOTE = 0
        const val TYPE_SEARCH_TOPIC = 1
    }

    /**
     * Shown only on the first card of a user page; it stays 0 until setTotalCount is called.
     */
    private var totalCount = 0

    init {
        addItemType(TYPE_NOTE, R.layout.adapter_item_note)
        addItemType(TYPE_SEARCH_TOPIC, R.layout.adapter_item_topic)
    }

    fun setCanEdit(canEdit: Boolean) {
        this.canEdit = canEdit
        notifyDataSetChanged()
    }

    /** Number of notes the user has, shown above the first card on a user page. */
    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
        // Only the first data row shows the count, and headerLayoutCount shifts its adapter
        // position past any headers: with one header, the first note is at position 1.
        if (data.isNotEmpty()) {
            notifyItemChanged(headerLayoutCount)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiNoteAdapterItem) {
        when (holder.itemViewType) {
            TYPE_SEARCH_TOPIC -> {
                // A topic row whose item has no topic returns before binding, so the holder keeps
                // whatever it showed last.
                val topic = item.topic ?: return
                Glide.with(context).load(topic.thumbnail).placeholder(R.mipmap.logo_topic_default)
                    .into(holder.getView<ImageView>(R.id.iv_head))
                holder.setText(R.id.tv_name, topic.title)
                holder.setText(R.id.tv_des, "${AppUtils.formatCount(topic.readCount)}看过")
                holder.setText(R.id.tv_des2, topic.description)
                holder.setGone(R.id.tv_des2, topic.description.isNullOrEmpty())
                holder.setGone(R.id.tv_publish, true)
            }

            else -> convertNote(holder, item)
        }
    }

    private fun convertNote(holder: BaseViewHolder, item: MultiNoteAdapterItem) {
        val note = item.note
        val author = note.author
        // The count line shows only on a user page, and only for the item at data index 0.
        holder.setGone(R.id.tv_total_count, !isUserPage || data.indexOf(item) != 0)
        holder.setText(R.id.tv_total_count, "共${totalCount}篇")

        // The author row shows only outside a user page, and only when the note has an author.
        holder.setGone(R.id.ll_user_info, isUserPage || author == null)
        if (author != null) {
            Glide.with(context).load(author.headImage).placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.icon_user_head_default).into(holder.getView<ImageView>(R.id.iv_head))
            holder.setText(R.id.tv_nick_name, author.alias)
        }
        holder.setText(R.id.tv_des, GetTimeAgo.getTimeAgo(note.createAt))
        holder.setGone(R.id.iv_topic_head, note.topicName.isNullOrEmpty())
        holder.setGone(R.id.tv_topic_name, note.topicName.isNullOrEmpty())
        holder.setText(R.id.tv_topic_name, note.topicName)
        if (!note.topicName.isNullOrEmpty()) {
            Glide.with(context).load(note.topicThumbnail).placeholder(R.mipmap.logo_topic_default)
                .into(holder.getView<ImageView>(R.id.iv_topic_head))
        }

        // Review state and the operation button belong to one's own notes only.
        holder.setGone(R.id.iv_op, !canEdit)
        val state = holder.getView<TextView>(R.id.tv_state)
        // Only states 0 and 2 get a label, and only when canEdit is set; every other case hides
        // it.
        state.visibility = if (canEdit && (note.state == 0 || note.state == 2)) View.VISIBLE else View.GONE
        if (note.state == 0) {
            state.text = "审核中"
            state.setTextColor(Color.parseColor("#4477FF"))
        } else if (note.state == 2) {
            state.text = "审核未通过"
            state.setTextColor(Color.parseColor("#FF2929"))
        }

        val textColor = ContextCompat.getColor(context, if (item.isRead) R.color.font_b2 else R.color.font_333)
        holder.setText(R.id.tv_title, note.title)
        holder.setGone(R.id.tv_title, note.title.isNullOrEmpty())
        holder.setTextColor(R.id.tv_title, textColor)
        val content = holder.getView<TextView>(R.id.tv_content)
        // The summary is handed to the emoticon filter together with the view; visibility is then
        // decided from the raw summary.
        SimpleCommonUtils.spannableEmoticonFilter(content, note.summary)
        content.visibility = if (note.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        content.setTextColor(textColor)

        // A zero count shows the action's label instead of a number; other counts go through
        // Utils.getNumberString.
        holder.setText(R.id.tv_zan, if (note.thumbsupCount == 0) "点赞" else Utils.getNumberString(note.thumbsupCount))
        holder.setText(R.id.tv_store, if (note.collectedCount == 0) "收藏" else Utils.getNumberString(note.collectedCount))
        holder.setText(R.id.tv_comment, if (note.commentCount == 0) "评论" else Utils.getNumberString(note.commentCount))
        holder.setText(R.id.tv_share, if (note.shareCount == 0) "分享" else Utils.getNumberString(note.shareCount))
        holder.getView<View>(R.id.tv_zan).isSelected = note.thumbsup == 1
        holder.getView<View>(R.id.tv_store).isSelected = note.collected == 1
        holder.setGone(R.id.anll_stocks, true)

        // A video shows its cover sized by its aspect ratio; other notes show their images.
        val gridImages = holder.getView<GridImagesView>(R.id.gridImages)
        val videoLayout = holder.getView<CornerFrameLayout>(R.id.cfl_video)
        var coverWidth = note.coverWidth
        var coverHeight = note.coverHeight
        // When the note lacks cover dimensions, they are read from the width and height query
        // parameters of the first thumbnail url; "a.jpg?width=720&height=1280" gives 720 by 1280.
        if ((coverWidth == 0 || coverHeight == 0) && !note.thumbnails.isNullOrEmpty()) {
            // A missing or non-numeric parameter throws inside the try. If the width parsed but
            // the height failed, the width is kept and the height stays 0, which the size checks
            // below treat as unknown.
            try {
                val uri = Uri.parse(note.thumbnails.split(",")[0])
                coverWidth = uri.getQueryParameter("width")!!.toInt()
                coverHeight = uri.getQueryParameter("height")!!.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A type 1 note with thumbnails gets the video cover; any other note, including a type 1
        // note without thumbnails, gets the image grid.
        if (note.type == 1 && !note.thumbnails.isNullOrEmpty()) {
            gridImages.visibility = View.GONE
            // The cover width is capped at the screen width less 32dp.
            val maxWidth = AppUtils.getScreenSize(context)[0] - DensityUtils.dip2px(context, 32f)
            var width = maxWidth
            var height = DensityUtils.dip2px(context, 280f)
            // A landscape cover takes maxWidth and a proportional height, while a portrait or
            // square one keeps the 280dp height with a proportional width capped at maxWidth;
            // unknown dimensions keep maxWidth by 280dp. For example, maxWidth 1000 and a
            // 1920x1080 cover give 1000x562, and height 840 with a 720x1280 cover gives 472x840.
            if (coverWidth > 0 && coverHeight > 0) {
                if (coverWidth > coverHeight) {
                    height = coverHeight * maxWidth / coverWidth
                } else {
                    width = minOf(maxWidth, height * coverWidth / coverHeight)
                }
            }
            videoLayout.layoutParams.width = width
            videoLayout.layoutParams.height = height
            videoLayout.setRadius(DensityUtils.dip2px(context, 4f).toFloat())
            videoLayout.visibility = View.VISIBLE
            Glide.with(context).load(note.thumbnails).into(holder.getView<ImageView>(R.id.videoPost))
        } else {
            videoLayout.visibility = View.GONE
            val images = ArrayList<String>()
            // Blank entries, such as one left by a trailing comma, are dropped before counting
            // images; null thumbnails give an empty list.
            note.thumbnails?.split(",")?.filter { it.isNotBlank() }?.let { images.addAll(it) }
            gridImages.setData(images, coverWidth, coverHeight)
            gridImages.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
