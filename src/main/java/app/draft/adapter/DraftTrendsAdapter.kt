/*
 * Binds one DraftBean into a trends draft card: topic avatar and title, time since the last
 * update, the text, and at most one kind of media. Both media containers are hidden first, because
 * recycled holders would otherwise keep the previous draft's media. A mediaType of 1 shows the
 * first media's cover in a rounded video frame and returns early. Any other type puts every
 * media's local path into the image grid, sized from the first media's width and height.
 */
package app.draft.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MMedia
import com.obrevan.jiazhiquan.http.bean.DraftBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.view.GridImagesView
import com.obrevan.jiazhiquan.widget.CornerFrameLayout
import app.core.util.AppUtils
import com.yalantis.ucrop.util.DensityUtil
import java.util.ArrayList
import java.util.Date

class DraftTrendsAdapter : BaseQuickAdapter<DraftBean, BaseViewHolder>(
    R.layout.adapter_item_draft_trends
) {
    override fun convert(myHolder: BaseViewHolder, draftBean: DraftBean) {
        Glide.with(this.context)
            .load(draftBean.topic.thumbnail)
            .placeholder(R.mipmap.icon_my_head_pl)
            .error(R.mipmap.icon_my_head_pl)
            .into(myHolder.getView<ImageView>(R.id.iv_head))
        myHolder.setText(R.id.tv_topic_name, draftBean.topic.title)
        myHolder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(Date(draftBean.updateTime)))
        val textView = myHolder.getView<TextView>(R.id.tv_content)
        // Null or empty content hides the text view, so the card has no blank line.
        if (draftBean.content == null || draftBean.content.isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            SimpleCommonUtils.spannableEmoticonFilter(
                myHolder.getView(R.id.tv_content),
                draftBean.content
            )
        }
        val gridImagesView = myHolder.getView<GridImagesView>(R.id.gridImages)
        val cflVideo = myHolder.getView<CornerFrameLayout>(R.id.cfl_video)
        val videoPost = myHolder.getView<ImageView>(R.id.videoPost)
        // The cover height is two thirds of the first getScreenSize entry minus 32dp. For example,
        // 1080 px minus 96 px gives (1080 - 96) * 2 / 3 = 656 px.
        videoPost.layoutParams.height =
            ((AppUtils.getScreenSize(this.context)[0] - DensityUtils.dip2px(this.context, 32f)) * 2f / 3).toInt()
        gridImagesView.visibility = View.GONE
        cflVideo.visibility = View.GONE
        if (draftBean.medias != null && draftBean.medias.datas != null && draftBean.medias.datas.size > 0) {
            if (draftBean.mediaType == 1) {
                Glide.with(this.context)
                    .load((draftBean.medias.datas[0] as MMedia).postPath)
                    .into(videoPost)
                cflVideo.visibility = View.VISIBLE
                cflVideo.setRadius(DensityUtil.dip2px(this.context, 8f).toFloat())
                return
            }
            val arrayList: MutableList<String> = ArrayList()
            for (mMedia in draftBean.medias.datas) {
                arrayList.add(mMedia.localPath)
            }
            gridImagesView.setData(
                arrayList,
                draftBean.medias.datas[0].width,
                draftBean.medias.datas[0].height
            )
            // The size check above guarantees at least one path here, so the grid is shown
            // whenever this branch runs.
            if (!arrayList.isEmpty()) {
                gridImagesView.visibility = View.VISIBLE
            }
        }
    }
}
