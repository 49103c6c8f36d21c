/*
 * Binds items of a two-column note feed, choosing between a placeholder layout that only reserves
 * a cover-sized block and a full note card. For full cards, convert takes the first
 * comma-separated thumbnail and fills missing cover dimensions from that URL's width and height
 * query parameters. It then sizes the cover from the screen width and aspect ratio, loads images
 * with Glide, and fills in the title, author and like count.
 */
package app.note.flow

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.widget.CornerFrameLayout
import app.core.util.AppUtils

class NoteFlowAdapter : BaseMultiItemQuickAdapter<MultiNoteAdapterItem, BaseViewHolder>() {

    /**
     * View-type ids: each is registered with a layout in init and compared with
     * holder.itemViewType in convert, so the two must stay distinct.
     */
    companion object {
        val TYPE_NOTE = 0
        val TYPE_NOTE_EMPTY = 1
    }

    init {
        addItemType(TYPE_NOTE, R.layout.adapter_note_flow)
        addItemType(TYPE_NOTE_EMPTY, R.layout.adapter_note_flow_empty)
    }

    override fun convert(holder: BaseViewHolder, multiItem: MultiNoteAdapterItem) {
        if (holder.itemViewType == TYPE_NOTE_EMPTY) {
            val viewImg = holder.getView<View>(R.id.v_img)
            val layoutParams = viewImg.layoutParams
            // The placeholder's height comes straight from the note's coverHeight in pixels,
            // without the clamping applied to real covers.
            layoutParams.height = multiItem.note.coverHeight
            viewImg.layoutParams = layoutParams
        } else {
            val item = multiItem.note
            val imageUrl: String = if (item.thumbnails.isNullOrEmpty()) {
                ""
            } else {
                try {
                    // Only the first URL of the comma-separated list becomes the cover; an empty
                    // or failing split leaves imageUrl empty, which later switches the card to its
                    // text-only layout.
                    item.thumbnails.split(",")[0];
                } catch (e:Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            // Parsed dimensions are written back to the bean, so later rebinds of the same item
            // skip this step; a missing or non-numeric parameter throws, is caught, and leaves any
            // value not yet set at zero.
            if(item.coverWidth == 0 || item.coverHeight == 0) {
                if(imageUrl.isNotEmpty()) {
                    try {
                        val uri = Uri.parse(imageUrl);
                        item.coverWidth = uri.getQueryParameter("width")!!.toInt()
                        item.coverHeight = uri.getQueryParameter("height")!!.toInt()
                    } catch (e:Exception) {
                        e.printStackTrace()
                    }
                }
            }

            val coverImg: ImageView = holder.getView(R.id.iv_cover)
            val coverLayoutParams = coverImg.layoutParams
            // Column width is the screen width minus 12dp per side, halved; e.g. a 1080px screen
            // at density 3 gives (1080 - 72) / 2 = 504.
            val coverWidth: Int = (AppUtils.getScreenSize(context)[0] - DensityUtils.dip2px(context, (12 * 2).toFloat())) / 2
            if(item.coverHeight == 0 || item.coverWidth == 0) {
                coverLayoutParams.height = coverWidth;
            } else {
                val h = coverWidth * item.coverHeight / item.coverWidth;
                // Height follows the cover's aspect ratio but is clamped to between 3/5 and 3/2 of
                // the width; for width 504 and a 1000x2000 cover, h = 1008 exceeds 756, so 756 is
                // used.
                coverLayoutParams.height = if(h < coverWidth * 3 / 5f) (coverWidth * 3 / 5f).toInt() else if(h > coverWidth * 3 / 2f) (coverWidth * 3 / 2f).toInt() else h
            }
            coverImg.layoutParams = coverLayoutParams
            val viewTitle: TextView = holder.getView<TextView>(R.id.tv_title_big)
            // Without an image, the large title fills a square block of column width and the info
            // row below is hidden instead.
            viewTitle.layoutParams.height = coverWidth
            viewTitle.text = if (item.title.isNullOrEmpty()) item.summary else item.title
            viewTitle.visibility = if (imageUrl.isEmpty()) View.VISIBLE else View.GONE
            holder.getView<LinearLayout>(R.id.ll_info).visibility = if (imageUrl.isEmpty()) View.GONE else View.VISIBLE
            holder.getView<CornerFrameLayout>(R.id.cfl_image).setPairRadii(DensityUtils.dip2px(context, 4f).toFloat(), DensityUtils.dip2px(context, 4f).toFloat(), 0f, 0f)
            Glide.with(context).load(imageUrl).placeholder(R.mipmap.img_load_placeholder).error(
                R.mipmap.img_load_placeholder).centerCrop().into(coverImg)
            // Only type 1 shows the video flag overlay.
            holder.getView<ImageView>(R.id.iv_video_flag).visibility = if(item.type == 1) View.VISIBLE else View.GONE
            SimpleCommonUtils.spannableEmoticonFilter(holder.getView(R.id.tv_title), if (item.title.isNullOrEmpty()) item.summary else item.title)
            Glide.with(context).load(item.author.headImage).placeholder(R.mipmap.img_load_placeholder).error(
                R.mipmap.icon_user_head_default).into(holder.getView<ImageView>(R.id.iv_head))
            holder.getView<TextView>(R.id.tv_nick_name).text = item.author.alias
            val viewZan = holder.getView<TextView>(R.id.tv_zan)
            // Like state is selected only when thumbsup is exactly 1.
            viewZan.isSelected = item.thumbsup == 1
            viewZan.text = Utils.getNumberString(item.thumbsupCount)
        }
    }
}
