/*
 * Builds a paged inspiration card. setData makes one page view per tab, or one page for the region
 * itself when it has no tabs. The pages go into a ViewPager through an inline adapter, and a title
 * indicator is bound to the same pager. The tab strip shows only when there is more than one
 * title. The "more" handler reads the pager position at click time, so it follows the tab the user
 * has swiped to.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import app.ui.binding.CreatorHomeItemBinding2
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemData
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemInspirationData
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * Creator home card of content type 3: the inspiration region, one CreatorItem3PageView per tab
 * (or one page when it has no tabs); "more" opens the inspiration screen on the shown tab.
 */
class CreatorHomeItem3View(context: Context?) : LinearLayout(context) {
    var data: CreatorHomeItemData? = null
    private val binding = CreatorHomeItemBinding2.inflate(LayoutInflater.from(getContext()), this, true)

    fun setData(data: CreatorHomeItemData, userId: String?) {
        this.data = data
        val region = data.activityRegionContentDetails ?: return
        binding.tvTitle.text = data.title
        val tabs: List<CreatorHomeItemInspirationData> =
            if (region.isHasTab && !region.tabs.isNullOrEmpty()) region.tabs else listOf(region)
        val pages = tabs.map {
            val page = CreatorItem3PageView(context)
            // Every page gets the card's id, and a null userId is passed on as an empty string.
            page.setData(it, data.id, userId ?: "")
            page
        }
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size
            // The page views serve as their own keys, so the object returned by instantiateItem is
            // matched by identity.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position])
                return pages[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // A tab with no title gets an empty label, which keeps the titles aligned with the pages.
        val titles = tabs.map { it.title ?: "" }
        val navigator = XCommonNavigator(context)
        navigator.adapter = CommonTitleAdapter(context, binding.viewPager, titles)
        binding.indicator.navigator = navigator
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
        binding.flTab.visibility = if (titles.size > 1) View.VISIBLE else View.GONE
        binding.tvMore.setOnClickListener {
            val intent = Intent(context, CreatorInspirationActivity::class.java)
            intent.putExtra("spaceId", data.id)
            // The pager position is also the tab index, because pages and titles are built from
            // the same list in the same order.
            intent.putExtra("subSpaceId", tabs[binding.viewPager.currentItem].id)
            context.startActivity(intent)
        }
    }
}
