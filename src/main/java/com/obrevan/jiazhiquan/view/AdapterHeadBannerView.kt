/*
 * Builds the feed's header banner as a FrameLayout that owns one inflated HeadBannerBinding.
 * setDatas installs a fresh InfoBannerAdapter and click listener, rebuilds the dot row to match
 * the list and highlights the first dot. After that, the page-change listener registered in init
 * keeps the highlight in step by passing each selected position to updateDot. Taps read the user
 * id from MMKV at click time, so a login that happens after setDatas is still picked up.
 */
package com.obrevan.jiazhiquan.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.core.Router
import app.ui.binding.HeadBannerBinding
import app.ui.find.InfoBannerAdapter
import com.google.gson.Gson
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.tencent.mmkv.MMKV
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

/**
 * The banner above the recommend feed: the banner pictures with one dot per picture; a tap
 * follows the banner's link (after login).
 */
class AdapterHeadBannerView(context: Context) : FrameLayout(context) {

    /**
     * Inflated with attachToRoot true, so the banner layout becomes this view's child.
     */
    private val binding = HeadBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Registered once in init rather than in setDatas, so calling setDatas again adds no extra
        // page listeners.
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updateDot(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun setDatas(banners: List<BannerResponseBean>) {
        // The list is copied into a new ArrayList, so later changes to the caller's list don't
        // reach the adapter.
        binding.banner.setAdapter(InfoBannerAdapter(ArrayList(banners)))
        // The banner hands the listener to its adapter, so it is set after each new adapter.
        binding.banner.setOnBannerListener(OnBannerListener<BannerResponseBean?> { data, _ ->
            val link = data?.actionLink
            // A null item or a missing or empty link does nothing on tap, not even the login
            // prompt.
            if (link.isNullOrEmpty()) {
                return@OnBannerListener
            }
            if (!Utils.isLog()) {
                JumpPage.goToOneKeyLog(context)
                return@OnBannerListener
            }
            Router.instance.gotoUrl(context, link, userId())
        })
        // Clearing first keeps the dot count equal to the banner count when setDatas runs again: 3
        // banners and then 2 leaves 2 dots, not 5.
        binding.llDot.removeAllViews()
        for (i in banners.indices) {
            val dot = View(context)
            // Each dot is 6dp square with a 4dp left margin, including the first dot.
            val size = DensityUtils.dip2px(context, 6f)
            val params = LinearLayout.LayoutParams(size, size)
            params.leftMargin = DensityUtils.dip2px(context, 4f)
            binding.llDot.addView(dot, params)
        }
        // Starts on dot 0. For an empty list there are no dots, so updateDot only hides the row.
        updateDot(0)
    }

    private fun updateDot(position: Int) {
        for (i in 0 until binding.llDot.childCount) {
            binding.llDot.getChildAt(i).setBackgroundResource(
                if (i == position) R.drawable.bg_dot_select_banner_home else R.drawable.bg_dot_normal_banner_home
            )
        }
        // One dot or none shows no position, so the row is hidden: 1 banner gives GONE and 2 give
        // VISIBLE.
        binding.llDot.visibility = if (binding.llDot.childCount <= 1) View.GONE else View.VISIBLE
    }

    /** The logged-in user's id, as the login stored it ("info"). */
    private fun userId(): String {
        val info = MMKV.defaultMMKV().decodeString("info")
        // Missing or empty stored info yields an empty id. Otherwise the id is taken from the JSON
        // decoded as AuthorBean.
        return if (info.isNullOrEmpty()) "" else Gson().fromJson(info, AuthorBean::class.java).id
    }
}
