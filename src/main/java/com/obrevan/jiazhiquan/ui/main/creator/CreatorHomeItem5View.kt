/*
 * Binds a banner card. setData keeps the item, sets the title, hides the banner frame when there
 * are no banners, and gives the banner an adapter over the list.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.core.Router
import app.ui.binding.CreatorHomeItemBinding5
import app.ui.community.note.BannerImageAdapter
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemData

/** Creator home card of content type 5: a banner of its bannerDetails; a tap follows the banner's link. */
class CreatorHomeItem5View(context: Context?) : LinearLayout(context) {
    private var itemData: CreatorHomeItemData? = null
    val data: CreatorHomeItemData?
        get() = itemData
    private val binding = CreatorHomeItemBinding5.inflate(LayoutInflater.from(getContext()), this, true)

    fun setData(data: CreatorHomeItemData) {
        itemData = data
        binding.tvTitle.text = data.title
        // A null list becomes an empty one, so the adapter is still set and the frame is hidden.
        val banners: List<BannerResponseBean> = data.bannerDetails ?: ArrayList()
        binding.flBanner.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        binding.banner.setAdapter(BannerImageAdapter(banners))
        // The tapped item is cast to BannerResponseBean and the context to CreatorActivity. The
        // activity's authorId goes along with the banner's link.
        binding.banner.setOnBannerListener { item, _ ->
            Router.instance.gotoUrl(context, (item as BannerResponseBean).actionLink, (context as CreatorActivity).authorId)
        }
    }
}
