/*
 * Binds each note of a vertical feed into one card layout: an author header with a follow button,
 * topic and shared-resource labels, title and summary, four counters, and a media area. The media
 * area shows either a single video cover, when type is 1, or a GridImagesView built from the
 * comma-separated thumbnails. Its width depends on the fromUserHome flag.
 */
package app.note.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.GridImagesView
import com.obrevan.jiazhiquan.widget.CornerFrameLayout
import app.core.util.AppUtils
import app.core.util.FollowHelper
import com.yalantis.ucrop.util.DensityUtil
import java.util.ArrayList

/**
 * authId is compared with each author's id to hide the follow button on that author's notes;
 * hiddenFocus also hides it for notes whose categoryType is 0.
 */
class InfoAdapter(
    var authId: String,
    var hiddenFocus: Boolean = false,
    var fromUserHome: Boolean = false
) :
    BaseQuickAdapter<NoteListBean, BaseViewHolder>(R.layout.adapter_item_article_normal) {

    override fun convert(holder: BaseViewHolder, item: NoteListBean) {
        //布局填充
        Glide.with(context).load(item.author.getHeadImage())
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default).into(holder.getView<ImageView>(R.id.iv_head))
        holder.setText(R.id.tv_nick_name, item.author.getAlias())
        holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(item.createAt))
        // A missing topic name yields empty text rather than a lone #.
        holder.setText(R.id.tv_topic_name, if (item.topicName.isNullOrEmpty()) "" else "#" + item.topicName)
        val tvFocus = holder.getView<TextView>(R.id.tv_focus)
        FollowHelper.getInstance().updateFollowState(
          tvFocus, item.author.getFocused(), item.author.isFan
        )
        // Because && binds tighter than ||, this reads (hiddenFocus && categoryType == 0) ||
        // author id equals authId; either case hides the button.
        tvFocus.visibility = if (hiddenFocus && item.categoryType == 0 || authId == item.author.getId()) View.GONE else View.VISIBLE
        holder.setText(R.id.tv_title, item.title)
        holder.getView<TextView>(R.id.tv_title).visibility =
            if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        SimpleCommonUtils.spannableEmoticonFilter(holder.getView<TextView>(R.id.tv_content), item.summary)
        holder.getView<TextView>(R.id.tv_content).visibility =
            if (item.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.setText(R.id.tv_zan, Utils.getNumberString(item.thumbsupCount))
        holder.setText(R.id.tv_store, Utils.getNumberString(item.collectedCount))
        holder.setText(R.id.tv_comment, Utils.getNumberString(item.commentCount))
        holder.setText(R.id.tv_share, Utils.getNumberString(item.shareCount))
        //分享项目名称
        val resourceName = item.resourceName
        if (!resourceName.isNullOrEmpty()){
            holder.getView<View>(R.id.tv_shares_label).visibility = View.VISIBLE
            holder.setText(R.id.tv_shares_label, "#$resourceName")
        } else{
            holder.getView<View>(R.id.tv_shares_label).visibility = View.GONE
        }
        holder.getView<View>(R.id.tv_zan).isSelected = (item.thumbsup == 1)
        holder.getView<View>(R.id.tv_store).isSelected = (item.collected == 1)

        val gridImages = holder.getView<GridImagesView>(R.id.gridImages)
        val cflVideo = holder.getView<CornerFrameLayout>(R.id.cfl_video)
        val videoPost = holder.getView<ImageView>(R.id.videoPost)
        // Media width is the screen width minus 16dp per side, and 32dp less again when
        // fromUserHome; height is two thirds of that. E.g. 1080px at density 3 gives 984, or 888
        // from the user home, with a height of 592.
        val screenWidth: Int = AppUtils.getScreenSize(context)[0] - DensityUtils.dip2px(context, 16 * 2f)
        val videoWidth: Int = if (fromUserHome) screenWidth - DensityUtils.dip2px(context, 32f) else screenWidth
        val videoHeight: Int = (videoWidth * 2f / 3).toInt()
        videoPost.layoutParams.height = videoHeight
        if (item.type == 1) {
            gridImages.visibility = View.GONE
            // The grid is cleared because holders are recycled and may still hold images from an
            // earlier image note.
            gridImages.setData(arrayListOf(), 0, 0)
            // For video notes, thumbnails is loaded as a single URL, not split.
            Glide.with(context).load(item.thumbnails).into(videoPost)
            cflVideo.visibility = View.VISIBLE
            cflVideo.radius = DensityUtil.dip2px(context, 8f)
        } else {
            cflVideo.visibility = (View.GONE)
            val thumbnails = ArrayList<String>()
            // Entries that are blank once whitespace is removed, such as the tail after a trailing
            // comma, are skipped; the raw entry, spaces included, is what gets added.
            item.thumbnails?.split(",")?.forEach {
                //去除空格之后若有数据才添加进data集合
                if (it.replace("\\s".toRegex(), "").isNotEmpty()) thumbnails.add(it)
            }
            gridImages.setData(thumbnails, item.coverWidth, item.coverHeight)
            gridImages.visibility = (View.VISIBLE)
        }
    }
}
