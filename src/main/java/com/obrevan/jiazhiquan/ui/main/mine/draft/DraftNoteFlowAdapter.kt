/*
 * Binds one draft into a two-column flow card. The card has a cover image whose height follows the
 * first media's aspect ratio within fixed limits, a video badge, a hidden title, a relative time,
 * and a large text label for drafts without media. The cover path chosen for the image load also
 * decides whether that text label appears.
 */
package com.obrevan.jiazhiquan.ui.main.mine.draft

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.DraftBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo

import app.core.util.AppUtils
import app.core.util.RoundedBitmapTransform

import java.util.Date

class DraftNoteFlowAdapter(layoutResId: Int) : BaseQuickAdapter<DraftBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: DraftBean) {
        var mHeight = 0
        var mWidth = 0
        // Width and height stay 0 when the draft has no media, which selects the square fallback
        // below.
        if (item.medias != null && item.medias.datas != null && item.medias.datas.size > 0) {
            mHeight = item.medias.datas[0].height
            mWidth = item.medias.datas[0].width
        }

        val ivCover: ImageView = holder.getView(R.id.iv_cover)
        val ivLayoutParams = ivCover.layoutParams

        // Width of one column: the screen width less 38dp of spacing, halved.
        val screenWidth: Int =
            (AppUtils.getScreenSize(context)[0] - DensityUtils.dip2px(context, 38f)) / 2
        if (mHeight == 0 || mWidth == 0) {
            ivLayoutParams.height = screenWidth
        } else {
            // Height follows the media ratio, clamped to 0.6–1.5 times the column width. With a
            // 500px column, 1000x3000 gives 1500, capped to 750, and 1000x200 gives 100, raised to
            // 300.
            var height = screenWidth * mHeight / mWidth
            if (height < screenWidth * 3f / 5) {
                height = (screenWidth * 3f / 5).toInt()
            }
            ivLayoutParams.height = if (height > screenWidth * 1.5) (screenWidth * 1.5).toInt() else height
        }
        var imagePath = ""
        if (item.medias != null && item.medias.datas != null && item.medias.datas.size > 0) {
            // Video drafts (mediaType 1) use postPath as the cover, and other drafts use the first
            // local path.
            imagePath = if (item.mediaType == 1) {
                item.medias.datas[0].postPath
            } else {
                item.medias.datas[0].localPath
            }
        }

        val radius = DensityUtils.dip2px(context, 8f)

        val roundedBitmapTransform = RoundedBitmapTransform(context, radius.toFloat())
        // The four flags choose, corner by corner, how the 8dp rounding is applied.
        roundedBitmapTransform.setSquareCorners(false, false, true, true)
        Glide.with(context)
            .load(imagePath)
            .error(R.mipmap.pic_error)
            .centerCrop()
            .transform(
                roundedBitmapTransform
            )
            .into(ivCover)

        holder.getView<ImageView>(R.id.iv_video_flag).visibility =
            if (item.mediaType == 1) View.VISIBLE else View.GONE

        val tvTitle: TextView = holder.getView(R.id.tv_title)
        tvTitle.text = item.title
        // The title view receives the text but is always hidden; a title is only ever shown
        // through tv_title_big.
        tvTitle.visibility = View.GONE
        holder.getView<TextView>(R.id.tv_time).text = GetTimeAgo.getTimeAgo(Date(item.updateTime))

        val textView: TextView = holder.getView(R.id.tv_title_big)
        // With no cover path, the card shows a large text label instead, using the title, or the
        // content when the title is null or empty.
        if(imagePath.isEmpty()){
            textView.visibility = View.VISIBLE
            textView.text = if (item.title.isNullOrEmpty()) item.content else item.title
        }else{
            textView.visibility = View.GONE
        }
    }

}
