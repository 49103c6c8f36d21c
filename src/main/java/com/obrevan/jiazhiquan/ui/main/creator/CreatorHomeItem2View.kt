/*
 * Binds an activity card. setData keeps the item, fills the texts and banner from
 * activityCardDetails, and wires the close and open actions. Both actions cast the context to
 * CreatorActivity, so the view must be hosted by that activity.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.core.Router
import app.ui.binding.CreatorHomeItemBinding
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemData

/**
 * Creator home card of content type 2: an activity card (banner, title, content, link); a card
 * that allows it can be closed, which CreatorActivity reports to the server.
 */
class CreatorHomeItem2View(context: Context?) : LinearLayout(context) {
    private var itemData: CreatorHomeItemData? = null
    val data: CreatorHomeItemData?
        get() = itemData
    private val binding = CreatorHomeItemBinding.inflate(LayoutInflater.from(getContext()), this, true)

    fun setData(data: CreatorHomeItemData) {
        itemData = data
        // Without card details the item is still kept. The views and listeners keep whatever an
        // earlier bind gave them.
        val card = data.activityCardDetails ?: return
        binding.tvTitle.text = card.title
        binding.tvDes.text = card.content
        binding.tvLink.text = card.keyWord
        // The image view is hidden when the banner is null or empty, and Glide loads only a
        // non-empty banner.
        binding.ivPost.visibility = if (card.banner.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!card.banner.isNullOrEmpty()) {
            Glide.with(context).load(card.banner).into(binding.ivPost)
        }
        binding.ivClose.visibility = if (card.isAllowClose) View.VISIBLE else View.GONE
        // The view itself goes to the activity, which can read the item back through data.
        binding.ivClose.setOnClickListener { (context as CreatorActivity).closeActivityCard(this) }
        // One listener serves both the link text and the whole container, so either one opens the
        // same linkUrl with the activity's authorId.
        val open = View.OnClickListener {
            Router.instance.gotoUrl(context, card.linkUrl, (context as CreatorActivity).authorId)
        }
        binding.tvLink.setOnClickListener(open)
        binding.container.setOnClickListener(open)
    }
}
