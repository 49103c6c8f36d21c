/*
 * Binds notification cards: a relative date, a title and content that collapse when empty, a
 * detail section shown only when there is an action link, and an image whose height follows the
 * bitmap's aspect ratio. The image loads through a Glide CustomTarget kept in the image view's tag
 * under R.id.riv_img. Each bind clears the previous target, and the delivery callback checks that
 * tag, so a recycled view shows only its latest item's bitmap.
 */
package app.ui.main.msg

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.MessageListBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 通知适配器
 */
class NoticeAdapter2 : BaseQuickAdapter<MessageListBean, BaseViewHolder>(R.layout.adapter_notice_item2) {
    override fun convert(holder: BaseViewHolder, item: MessageListBean) {
        val llRoot = holder.getView<LinearLayout>(R.id.ll_root)
        val params = llRoot.getLayoutParams() as RecyclerView.LayoutParams
        // The position comes from indexOf over the adapter data. The first card gets no top
        // margin, and every later card gets 8dp converted to pixels: index 0 gives 0, and index 3
        // gives dip2px(8).
        val index = data.indexOf(item)
        params.topMargin = if (index == 0) 0 else DensityUtils.dip2px(context, 8f)

        holder.setText(R.id.tv_date, GetTimeAgo.getTimeAgo(item.createAt))

        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvContent = holder.getView<TextView>(R.id.tv_content)

        tvTitle.setText(item.title)
        tvContent.setText(item.content)

        if (item.title.isNullOrEmpty()) tvTitle.visibility = View.GONE else tvTitle.visibility = View.VISIBLE

        if (item.content.isNullOrEmpty()) tvContent.visibility = View.GONE else tvContent.visibility = View.VISIBLE

        /**
         * 如果有图片, 直接显示出来
         */
        holder.setGone(R.id.riv_img, item.image.isNullOrEmpty())

        // The detail frame and its divider line share one condition, so they appear and disappear
        // together.
        holder.setGone(R.id.fl_detail, item.actionLink.isNullOrEmpty())
        holder.setGone(R.id.v_detail_line, item.actionLink.isNullOrEmpty())

        val rivImage = holder.getView<RoundedImageView>(R.id.riv_img)

        // Clearing the target left by an earlier bind of this reused view stops that load, so it
        // cannot deliver into this item's card.
        val previous = rivImage.getTag(R.id.riv_img) as? CustomTarget<*>
        if (previous != null) Glide.with(context).clear(previous)
        val target = Glide.with(context).asBitmap().load(item.image).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
            ) {
                val current = this
                // Posting defers the work until layout has given the view a width, and until the
                // tag is stored below, even if Glide delivers from inside into(). The identity
                // check drops bitmaps from a target that a newer bind has replaced.
                rivImage.post {
                    if (rivImage.getTag(R.id.riv_img) === current) scaleToBitmap(rivImage, resource)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Showing the placeholder Glide passes means the view stops holding a bitmap that
                // Glide may reuse after clearing.
                rivImage.setImageDrawable(placeholder)
            }

            private fun scaleToBitmap(
                    rivImg: RoundedImageView,
                    resource: Bitmap
            ) {
                val lp = rivImg.layoutParams
                // Height equals measured width times bitmap height divided by bitmap width,
                // computed in floats before truncating: a width of 900 with a 1200×800 bitmap
                // gives 600.
                lp.height =
                        (rivImg.measuredWidth * 1f * resource.height / resource.width).toInt()
                rivImg.layoutParams = lp
                rivImg.setImageBitmap(resource)

            }

        })
        rivImage.setTag(R.id.riv_img, target)
    }
}
