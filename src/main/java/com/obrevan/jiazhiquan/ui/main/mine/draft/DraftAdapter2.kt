/*
 * Binds one draft into a list row. The title and content views are hidden when their text is
 * empty, the date view shows a relative time from the update timestamp, and at most one media
 * block follows. The video frame and the image grid are both hidden first, so a recycled row never
 * keeps the previous draft's media. The first media entry's size decides whether any media appears
 * at all. A video draft gets a cover sized to fit the row, and other drafts show every local image
 * path in the grid.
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
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.view.GridImagesView
import com.obrevan.jiazhiquan.widget.CornerFrameLayout

import app.core.util.AppUtils

import java.util.ArrayList
import java.util.Date

class DraftAdapter2 : BaseQuickAdapter<DraftBean, BaseViewHolder>(R.layout.adapter_draft2) {

    override fun convert(holder: BaseViewHolder, item: DraftBean) {
        holder.setText(R.id.tv_title, item.title)
        val tvTitle: TextView = holder.getView(R.id.tv_title)
        tvTitle.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        val tvContent: TextView = holder.getView(R.id.tv_content)
        SimpleCommonUtils.spannableEmoticonFilter(tvContent, item.content)
        tvContent.visibility = if (item.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        // updateTime is passed straight to Date, so it is read as epoch milliseconds.
        holder.setText(R.id.tv_date, GetTimeAgo.getTimeAgo(Date(item.updateTime)))
        val gridImagesView: GridImagesView = holder.getView(R.id.gridImages)
        val flVideo: CornerFrameLayout = holder.getView(R.id.cfl_video)
        val ivVideo: ImageView = holder.getView(R.id.videoPost)
        flVideo.visibility = View.GONE
        gridImagesView.visibility = View.GONE
        var mWidth: Int
        var mHeight: Int
        if (item.medias != null && item.medias.datas != null && item.medias.datas.size > 0) {
            mWidth = item.medias.datas[0].width
            mHeight = item.medias.datas[0].height
            // A zero width or height on the first media ends binding here with both media views
            // still hidden, before any ratio math divides by it.
            if (mWidth == 0 || mHeight == 0) return
            // mediaType 1 is handled as video: the grid is emptied and a single cover image is
            // shown in its place.
            if (item.mediaType == 1) {
                gridImagesView.setData(arrayListOf(), 0, 0, false)
                // The box starts at a 280dp height cap and the row width less 32dp, and is then
                // shrunk to the video's ratio.
                var videoHeight = DensityUtils.dip2px(context, 280f)
                var videoWidth =
                    AppUtils.getScreenSize(context)[0] - DensityUtils.dip2px(context, 32f)
                if (mWidth > 0 && mHeight > 0) {
                    // Landscape videos fill the width and scale their height, e.g. a 984px width
                    // and a 1920x1080 video give 1080*984/1920 = 553px.
                    if (mWidth > mHeight) {
                        videoHeight = mHeight * videoWidth / mWidth
                    } else {
                        // width the video would take at the maximum height
                        val scaledWidth = videoHeight * mWidth / mHeight
                        // A tall video that would overflow the width at the height cap is fitted
                        // to the width instead. Otherwise it keeps the cap and narrows, e.g.
                        // 720x1280 at an 840px cap gives 472px wide.
                        if (scaledWidth > videoWidth) {
                            videoHeight = mHeight * videoWidth / mWidth
                        } else {
                            videoWidth = scaledWidth
                        }
                    }
                }
                // The frame's existing layout params are edited in place before the frame is made
                // visible.
                flVideo.layoutParams.width = videoWidth
                flVideo.layoutParams.height = videoHeight
                // The cover shown is the first entry's postPath image.
                Glide.with(context).load(item.medias.datas[0].postPath)
                    .into(ivVideo)
                flVideo.visibility = View.VISIBLE
                flVideo.setRadius(
                    DensityUtils.dip2px(context, 4f)
                )
            } else {
                val list: ArrayList<String> = arrayListOf()
                // Every media entry adds its local path, but only the first entry's size is passed
                // to the grid.
                for (local in item.medias.datas) {
                    list.add(local.localPath)
                }
                gridImagesView.setData(
                    list, item.medias.datas[0].width,
                    item.medias.datas[0].height, false
                )
                // The grid is revealed only when at least one path was collected.
                if (list.isNotEmpty()) {
                    gridImagesView.visibility = View.VISIBLE
                }
            }

        }


    }

}
