/*
 * Shows a tab of a pager indicator as an image rather than text, with one image URL for the normal
 * state and one for the selected state, both fetched with Glide. The constructor starts loading
 * the normal image through ResourceTarget. onSelected and onDeselected set isTabSelected first and
 * then load the matching URL. Each load result checks the flag before it is shown, so a slow load
 * for the other state cannot replace the current image.
 */
package com.obrevan.jiazhiquan.widget.indicator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.obrevan.jiazhiquan.util.DensityUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ImagePagerTitleView : AppCompatImageView, IPagerTitleView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Read by ResourceTarget and by both load callbacks when a bitmap arrives. It is set before
     * each load starts, so a result for a state the tab has since left is dropped.
     */
    var isTabSelected = false
    lateinit var adapter: XCommonNavigatorAdapter
    var bmNormalUrl: String? = null
    var bmSelectedUrl: String? = null

    constructor(
        context: Context,
        adapter: XCommonNavigatorAdapter,
        bmNormalUrl: String,
        bmSelectedUrl: String
    ) : super(context) {
        this.adapter = adapter
        this.bmNormalUrl = bmNormalUrl
        this.bmSelectedUrl = bmSelectedUrl

        // Adds horizontal padding of 10 dp (converted to pixels by UIUtil) on each side of the
        // image.
        var dp10 = UIUtil.dip2px(context, 10.0)
        setPadding(dp10, 0, dp10, 0)
        Glide.with(context).asBitmap().load(bmNormalUrl).into(ResourceTarget(context, this))
    }

    /**
     * Left empty, like onLeave, so swiping between pages does not change the image; only selection
     * changes swap it.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onSelected(index: Int, totalCount: Int) {
        isTabSelected = true

        Glide.with(context).asBitmap().load(bmSelectedUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // The size passed to override is half the bitmap's size, run through
                // DensityUtils.dip2px. For example, a 120×60 bitmap passes 60.0 and 30.0.
                var width = DensityUtils.dip2px(context, resource.width / 2.0f)
                var height = DensityUtils.dip2px(context, resource.height / 2.0f)

                // Apply only if the tab is still selected once the image has loaded
                if (isTabSelected) {
                    // Starts a second Glide request that takes the decoded bitmap and scales it to
                    // width × height before putting it into this view.
                    Glide.with(context).load(resource).override(width, height).into(this@ImagePagerTitleView)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Mirrors onSelected, but loads the normal image and shows it only if the tab is still
     * deselected.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        isTabSelected = false
        Glide.with(context).asBitmap().load(bmNormalUrl).into(object : CustomTarget<Bitmap>() {

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                var width = DensityUtils.dip2px(context, resource.width / 2.0f)
                var height = DensityUtils.dip2px(context, resource.height / 2.0f)

                // Apply only if the tab is still deselected once the image has loaded
                if (!isTabSelected) {
                    Glide.with(context).load(resource).override(width, height).into(this@ImagePagerTitleView)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

    }

}
