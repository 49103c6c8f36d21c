/*
 * Binds each NoteListBean to one feed row, with the adapter's type choosing the avatar, heading
 * and secondary label, and hideUserInfo swapping the author block for a bare date. The single
 * convert method fills texts, counters and liked or collected states, puts a badge icon before the
 * title or summary of best notes, and then shows either a video cover or an image grid. Rows are
 * recycled, so most item-dependent views are set on both branches or reset before the media step.
 */
package app.circle

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import app.widget.VerticalCenterImageSpan as IconSpan
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.GridImagesView
import com.obrevan.jiazhiquan.widget.CornerFrameLayout

import com.yalantis.ucrop.util.DensityUtil
/**
 * type is compared against the companion constants; fromUserHome only narrows the media width and
 * hideUserInfo switches the header layout.
 */
class CircleTrendsAdapter(
    var type: Int,
    var fromUserHome: Boolean = false,
    var hideUserInfo: Boolean = false
) : BaseQuickAdapter<NoteListBean, BaseViewHolder>(R.layout.adapter_item_circle_trends) {
    companion object {
        const val TYPE_NORMAL = 0;
        const val TYPE_RECOMMEND = 1;
        const val TYPE_USER_HOME = 2;
    }

    override fun convert(holder: BaseViewHolder, item: NoteListBean) {
        // Recommend rows show the topic thumbnail where other rows show the author's head image.
        Glide.with(context).load(if (type == TYPE_RECOMMEND) item.topicThumbnail else item.author.headImage)
            .placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.icon_user_head_default)
            .into(holder.getView<ImageView>(R.id.iv_head))
        holder.setText(R.id.tv_topic_name, if (type == TYPE_RECOMMEND) item.topicName else item.author.alias)
        // User-home rows get the topic as a hashtag, or an empty string when there is none; the
        // "@alias" text for other types is only seen on recommend rows, since the next line hides
        // it for TYPE_NORMAL.
        holder.setText(R.id.tv_nick_name, when (type) {
            TYPE_USER_HOME -> if (item.topicName.isNullOrEmpty()) "" else "#${item.topicName}"
            else -> "@${item.author.alias}"
        })
        holder.getView<TextView>(R.id.tv_nick_name).visibility = if (type == TYPE_RECOMMEND || type == TYPE_USER_HOME) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(item.createAt))
        holder.setText(R.id.tv_date, GetTimeAgo.getTimeAgo(item.createAt))
        // Exactly one of the user-info block and the date label is visible.
        holder.getView<RelativeLayout>(R.id.rl_user_info).visibility = if (hideUserInfo) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tv_date).visibility = if (hideUserInfo) View.VISIBLE else View.GONE
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        if (item.title.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE;
        } else {
            tvTitle.visibility = View.VISIBLE;
            tvTitle.setText(item.title)
        }
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        if (item.summary.isNullOrEmpty()) {
            tvContent.visibility = View.GONE;
        } else {
            tvContent.visibility = View.VISIBLE;
            SimpleCommonUtils.spannableEmoticonFilter(holder.getView(R.id.tv_content), item.summary)
        }
        // The span runs from 0 to length - 1, so for three blanks it covers the first two and the
        // third leaves a gap before the text. A title takes precedence; the summary is used only
        // when there is no title, and then it replaces the content set above. With neither,
        // nothing is written.
        if (item.isBest == 1) {
            // Leading blanks are covered by the "best" badge icon
            val ssb = SpannableStringBuilder()
            ssb.append("   ")
            val drawable: Drawable? = ContextCompat.getDrawable(context, R.mipmap.icon_circle_trends_best)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            ssb.setSpan(IconSpan(drawable), 0, ssb.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (!item.title.isNullOrEmpty()) {
                ssb.append(item.title)
                holder.setText(R.id.tv_title, ssb)
            } else if (!item.summary.isNullOrEmpty()) {
                ssb.append(item.summary)
                SimpleCommonUtils.spannableEmoticonFilter(holder.getView(R.id.tv_content), ssb, item.summary)
            }
        }
        holder.setText(R.id.tv_zan, Utils.getNumberString(item.thumbsupCount))
        holder.setText(R.id.tv_store, Utils.getNumberString(item.collectedCount))
        holder.setText(R.id.tv_comment, Utils.getNumberString(item.commentCount))
        holder.setText(R.id.tv_share, Utils.getNumberString(item.shareCount))
        // ll_label is only touched while user info is shown; with hideUserInfo it keeps whatever
        // visibility it already had.
        if (item.resourceName.isNullOrEmpty()) {
            holder.getView<View>(R.id.tv_shares_label).visibility = View.GONE
            if (!hideUserInfo) {
                holder.getView<LinearLayout>(R.id.ll_label).visibility = View.GONE
            }
        } else {
            holder.getView<View>(R.id.tv_shares_label).visibility = View.VISIBLE
            holder.setText(R.id.tv_shares_label, "#" + item.resourceName)
            if (!hideUserInfo) {
                holder.getView<LinearLayout>(R.id.ll_label).visibility = View.VISIBLE
            }
        }
        // Flags count as set only when equal to 1.
        holder.getView<View>(R.id.tv_zan).isSelected = item.thumbsup == 1
        holder.getView<View>(R.id.tv_store).isSelected = item.collected == 1
        val gridImagesView = holder.getView<GridImagesView>(R.id.gridImages)
        val cfl = holder.getView<CornerFrameLayout>(R.id.cfl_video)
        val iv = holder.getView<ImageView>(R.id.videoPost)
        // Example: a 1080 px screen at density 3 gives 1080 - 96 = 984 px, or 888 px from the user
        // home, and a cover height of 592 px.
        val width = AppUtils.getScreenSize(context)[0]
        var w = width - DensityUtils.dip2px(context, 32f)
        if(fromUserHome) {
            w -= DensityUtils.dip2px(context, 32f)
        }
        // Video cover height is two thirds of the available width
        val h = (w * 2 / 3f).toInt()
        iv.layoutParams.height = h
        // Grid and video views are cleared first so a recycled row doesn't keep the previous
        // item's media.
        gridImagesView.visibility = View.GONE
        gridImagesView.setData(ArrayList(), 0, 0)
        cfl.visibility = View.GONE
        // Items of type 1 are shown as a single rounded video cover loaded from thumbnails.
        if (item.type == 1) {
            Glide.with(context).load(item.thumbnails).into(iv)
            cfl.visibility = View.VISIBLE
            cfl.setRadius(DensityUtil.dip2px(context, 8f))
        } else {
            val sensorPostImg = ArrayList<String>()
            if(item.thumbnails != null) {
                // Entries that are empty after removing all whitespace are dropped, but kept
                // entries are not trimmed, so "a.jpg, b.jpg" yields " b.jpg" with its leading
                // blank.
                for (it in item.thumbnails.split(",")) {
                    if(it.replace("\\s".toRegex(), "").isNotEmpty()) {
                        sensorPostImg.add(it)
                    }
                }
            }
            // The grid gets the data even when the list is empty, but stays hidden then.
            gridImagesView.setData(sensorPostImg, item.coverWidth, item.coverHeight)
            if(sensorPostImg.isNotEmpty()) {
                gridImagesView.visibility = View.VISIBLE
            }
        }
    }

}
