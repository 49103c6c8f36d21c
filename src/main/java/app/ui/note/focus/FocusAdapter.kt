/*
 * Renders three row layouts in a list: a strip of recommended users, a full note card with media,
 * and a compact info row with a single cover. BaseMultiItemQuickAdapter maps each item's view type
 * to a layout, and convert rebinds every view of the reused holder from the MultiAdapterItem. The
 * three constructor flags are fixed for the adapter's lifetime and shape the note card and the
 * info row. Because holders are recycled, each branch resets visibility, child views and minLines
 * on every bind instead of relying on earlier state.
 */
package app.ui.note.focus

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiAdapterItem
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.GridImagesView
import com.obrevan.jiazhiquan.view.UserRecommendView
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout
import com.obrevan.jiazhiquan.widget.CornerFrameLayout
import com.obrevan.jiazhiquan.widget.EllipsisTextView
import com.makeramen.roundedimageview.RoundedImageView
import app.core.util.AppUtils
import app.util.ViewUtils as DisplayHelper

/**
 * The flags are read only in convert: isCircleRM swaps the author header for a topic header,
 * fromUserHome narrows the video cover, and hideUserInfo cuts the info row subtitle down to the
 * time.
 */
class FocusAdapter(
    private val fromUserHome: Boolean = false,
    private val isCircleRM: Boolean = false,
    //普通的文章，如通知、公告等，隐藏用户信息
    private val hideUserInfo: Boolean = false,
) : BaseMultiItemQuickAdapter<MultiAdapterItem, BaseViewHolder>(null) {
    /**
     * Every view type that is neither TYPE_USER nor TYPE_NOTE falls into the else branch of
     * convert, which reads views from the info layout registered for TYPE_INFO.
     */
    init {
        addItemType(TYPE_USER, R.layout.adapter_item_user_recommend)
        addItemType(TYPE_NOTE, R.layout.adapter_item_note)
        addItemType(TYPE_INFO, R.layout.adapter_info_point)
    }

    override fun convert(holder: BaseViewHolder, data: MultiAdapterItem) {
        System.out.println("convert")
        when (holder.itemViewType) {
            TYPE_USER -> {
                val users = data.users
                val idx = data.idx
                // idx selects the slice of users: idx 1 shows indices 5 to 9, and any other value
                // shows 0 to 4.
                var startIdx = 0
                var endIdx = 5
                if (idx == 1) {
                    startIdx = 5
                    endIdx = 10
                }
                val recommendView = holder.getView<LinearLayout>(R.id.ll_user_recommend)
                // The holder may still hold user views from a previous bind, so the row is emptied
                // before refilling.
                recommendView.removeAllViews()
                // The row stays empty when the list is too short for the whole slice; for example,
                // 7 users with idx 1 show nothing, while idx 0 shows the first five.
                if (users.size >= endIdx) {
                    for (i in startIdx until endIdx) {
                        val userView = UserRecommendView(context)
                        userView.setData(users[i])
                        recommendView.addView(userView)
                    }
                }
            }

            TYPE_NOTE -> {
                val item = data.item
                holder.getView<LinearLayout>(R.id.ll_user_info).visibility = if (isCircleRM) View.GONE else View.VISIBLE
                if (isCircleRM) {
                    // In topic mode the header shows the topic thumbnail and name instead of the
                    // author's avatar, alias and relative time.
                    Glide.with(context).load(item.topicThumbnail).placeholder(R.mipmap.icon_my_head_pl).error(R.mipmap.icon_my_head_pl).into(holder.getView<ImageView>(R.id.iv_topic_head))
                    holder.setText(R.id.tv_topic_name, item.topicName)
                } else {
                    Glide.with(context).load(item.author.headImage).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.icon_user_head_default).into(holder.getView<ImageView>(R.id.iv_head))
                    holder.setText(R.id.tv_nick_name, item.author.alias)
                    holder.setText(R.id.tv_des, GetTimeAgo.getTimeAgo(item.createAt))
                }
                holder.setText(R.id.tv_title, item.title)
                val titleView = holder.getView<TextView>(R.id.tv_title)
                titleView.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                val contentView = holder.getView<EllipsisTextView>(R.id.tv_content)
                // The summary is capped at three lines and set through the emoticon filter; the
                // view is hidden when the summary is null or empty.
                contentView.ellipsisMaxLines = 3
                SimpleCommonUtils.spannableEmoticonFilter(contentView, item.summary)
                contentView.visibility = if (item.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.setText(R.id.tv_zan, Utils.getNumberString(item.thumbsupCount))
                holder.setText(R.id.tv_store, Utils.getNumberString(item.collectedCount))
                holder.setText(R.id.tv_comment, Utils.getNumberString(item.commentCount))
                holder.setText(R.id.tv_share, Utils.getNumberString(item.shareCount))
                // The like and collect counters are marked selected only when their flag equals
                // exactly 1.
                holder.getView<View>(R.id.tv_zan).isSelected = item.thumbsup == 1
                holder.getView<View>(R.id.tv_store).isSelected = item.collected == 1
                val layout = holder.getView<AutoNewLineLayout>(R.id.anll_stocks)
                // The label area is capped at 58dp high and cleared first, so old stock labels
                // never carry over.
                layout.maxHeight = DensityUtils.dip2px(context, 58f)
                layout.removeAllViews()
                if (!item.resourceNames.isNullOrEmpty()) {
                    layout.visibility = View.VISIBLE
                    for (i in item.resourceNames.indices) {
                        val labelView = LayoutInflater.from(context).inflate(R.layout.view_label_stock, layout, false)
                        val typeView = labelView.findViewById<TextView>(R.id.tv_type)
                        labelView.findViewById<TextView>(R.id.tv_name).text = item.resourceNames[i]
                        // Types are paired with names by index; when resourceTypes is shorter, the
                        // type text keeps its inflated default.
                        if (!item.resourceTypes.isNullOrEmpty() && item.resourceTypes.size > i) {
                            typeView.text = item.resourceTypes[i]
                        }
                        // Tapping a label opens SearchActivity with that label's name as the
                        // keyword extra.
                        labelView.setOnClickListener {
                            val intent = Intent(context, SearchActivity::class.java)
                            intent.putExtra("keyword", item.resourceNames[i])
                            context.startActivity(intent)
                        }
                        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.leftMargin = DensityUtils.dip2px(context, 5f)
                        layoutParams.bottomMargin = DensityUtils.dip2px(context, 5f)
                        layout.addView(labelView, layoutParams)
                    }
                } else {
                    layout.visibility = View.GONE
                }
                val gridImages = holder.getView<GridImagesView>(R.id.gridImages)
                val cfl_video = holder.getView<CornerFrameLayout>(R.id.cfl_video)
                val videoPost = holder.getView<ImageView>(R.id.videoPost)
                // Both media containers start hidden; exactly one of them is shown again below.
                cfl_video.visibility = View.GONE
                gridImages.visibility = View.GONE
                var videoW = item.coverWidth
                var videoH = item.coverHeight
                // When the cover size is missing, it is read from the width and height query
                // parameters of the thumbnails URL; any parse failure is caught and leaves the
                // values as they were at that point.
                if (videoW == 0 || videoH == 0) {
                    try {
                        val uri = Uri.parse(item.thumbnails)
                        videoW = uri.getQueryParameter("width")!!.toInt()
                        videoH = uri.getQueryParameter("height")!!.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Type 1 with a thumbnail is drawn as a single video cover; everything else goes
                // to the image grid.
                if (item.type == 1 && !item.thumbnails.isNullOrEmpty()) {
                    gridImages.setData(ArrayList<String>(), 0, 0)
                    // nW ends up as the cover height, defaulting to 280dp, and vW as its width:
                    // screen width minus 32dp, minus another 32dp on the user home page.
                    var nW = DensityUtils.dip2px(context, 280f)
                    val videoMaxWidth = AppUtils.getScreenSize(context)[0] - DensityUtils.dip2px(context, 32f)
                    var vW = videoMaxWidth
                    if (fromUserHome) {
                        vW = videoMaxWidth - DensityUtils.dip2px(context, 32f)
                    }
                    // 横向宽高 竖向宽高
                    if (videoW > 0 && videoH > 0) {
                        //横向
                        if (videoW > videoH) {
                            // For a landscape video the height keeps the aspect ratio at full
                            // width, in integer math; for example, vW 1000 with a 1920x1080 video
                            // gives nW = 1080*1000/1920 = 562.
                            nW = videoH * vW / videoW
                        } else {
                            // For a portrait or square video nH is the width that fits the fixed
                            // height; with nW 840 and a 1080x1920 video, nH = 840*1080/1920 = 472,
                            // so the width becomes 472. If nH were wider than vW, the width stays
                            // full and the height is scaled instead.
                            val nH = nW * videoW / videoH
                            if (nH > vW) {
                                nW = videoH * vW / videoW
                            } else {
                                vW = nH
                            }
                        }
                    }
                    // The computed size is written into the container's existing layout params.
                    cfl_video.layoutParams.width = vW
                    cfl_video.layoutParams.height = nW
                    Glide.with(context).load(item.thumbnails).into(videoPost)
                    cfl_video.visibility = View.VISIBLE
                    cfl_video.setRadius(DisplayHelper.dp2px(context, 4f))
                } else {
                    val imageList = ArrayList<String>()
                    if (!item.thumbnails.isNullOrEmpty()) {
                        // Thumbnails form a comma-separated list; blank entries are skipped, and
                        // kept entries are added untrimmed.
                        val split = item.thumbnails.split(",")
                        for (its in split) {
                            if (its.trim().isNotEmpty()) {
                                imageList.add(its)
                            }
                        }
                    }
                    // The resolved cover size, possibly zero, goes to the grid along with the
                    // images.
                    gridImages.setData(imageList, videoW, videoH)
                    gridImages.visibility = View.VISIBLE
                }
            }

            else -> {
                val item = data.item
                holder.setText(R.id.tv_title, item.title)

                // The subtitle is only the relative time when user info is hidden. Otherwise it
                // starts with the author alias and time, adds the like count with 赞 for
                // categoryType 2, and for other categories adds the reprint source when it is
                // present.
                val content = if (hideUserInfo) {
                    GetTimeAgo.getTimeAgo(item.createAt)
                } else {
                    if (item.categoryType == 2) {
                        item.author.alias + " " + GetTimeAgo.getTimeAgo(item.createAt) + " " + item.thumbsupCount + "赞"
                    } else {
                        val subContent = item.author.alias + " " + GetTimeAgo.getTimeAgo(item.createAt)
                        if (item.reprintSource.isNullOrEmpty()) {
                            subContent
                        } else {
                            subContent + " 来自" + item.reprintSource
                        }
                    }
                }

                holder.setText(R.id.tv_des, content)
                val tv_title = holder.getView<TextView>(R.id.tv_title)
                val iv_play = holder.getView<ImageView>(R.id.iv_play)
                val fl_cover = holder.getView<FrameLayout>(R.id.fl_cover)
                val iv_cover = holder.getView<RoundedImageView>(R.id.iv_cover)
                // The play icon and a forced cover mark type 1 items as videos, whose cover is the
                // raw thumbnails string.
                iv_play.visibility = if (item.type == 1) View.VISIBLE else View.GONE
                if (item.type == 1) {
                    fl_cover.visibility = View.VISIBLE
                    tv_title.minLines = 2
                    Glide.with(context).load(item.thumbnails).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.img_load_error).into(iv_cover)
                } else {
                    val imageList = ArrayList<String>()
                    if (!item.thumbnails.isNullOrEmpty()) {
                        val split = item.thumbnails.split(",")
                        for (its in split) {
                            if (its.trim().isNotEmpty()) {
                                imageList.add(its)
                            }
                        }
                    }
                    // Non-video items use the first non-blank thumbnail as the cover. The title
                    // gets at least two lines when a cover is shown and one line when it is not.
                    if (imageList.isEmpty()) {
                        fl_cover.visibility = View.GONE
                        tv_title.minLines = 1
                    } else {
                        fl_cover.visibility = View.VISIBLE
                        tv_title.minLines = 2
                        Glide.with(context).load(imageList[0]).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.img_load_error).into(iv_cover)
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the base adapter and logs; no per-holder state is released here.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        System.out.println("onViewRecycled")
    }

    /**
     * These are the item types that select a layout in the init block; TYPE_NOTE is 0, TYPE_USER
     * is 1 and TYPE_INFO is 2.
     */
    companion object {
        val TYPE_NOTE = 0
        val TYPE_USER = 1
        val TYPE_INFO = 2
    }
}
