/*
 * Binds each CircleListBean to one topic row. BaseQuickAdapter calls convert every time a row is
 * bound, including reused rows, so each view's text and visibility is set on every call.
 */
package com.obrevan.jiazhiquan.ui.main.topic

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import app.core.util.AppUtils

/** The recommended topics: logo, title, description, reads, and the hot mark on hot topics. */
class RecommendTopicAdapter : BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.adapter_recommend_topic_item) {

    override fun convert(holder: BaseViewHolder, item: CircleListBean) {
        Glide.with(context).load(item.thumbnail).placeholder(R.mipmap.logo_topic_default)
            .into(holder.getView<ImageView>(R.id.riv_logo))
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_des, item.description)
        // A null or empty description hides the text view, so no blank line is left.
        holder.setGone(R.id.tv_des, item.description.isNullOrEmpty())
        holder.setText(R.id.tv_count, "${AppUtils.formatCount(item.readCount)}看过")
        // hotIcon == 1 shows the hot icon and hides the plain one; any other value does the
        // reverse, so exactly one of the two shows.
        holder.setGone(R.id.iv_icon_hot, item.hotIcon != 1)
        holder.setGone(R.id.iv_icon_item, item.hotIcon == 1)
    }
}
