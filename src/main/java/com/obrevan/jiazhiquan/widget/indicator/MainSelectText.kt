/*
 * A MagicIndicator pager tab title that grows its text while its page is entered and shrinks it
 * while it is left, and can also show a bottom compound image loaded with Glide.
 * onAttachedToWindow works out the scale bounds from the two text sizes and decides on image mode,
 * then onEnter and onLeave set scale, pivot, side margins, typeface and image from the scroll
 * percent. The host learns of the first positive margin once through OpListener.initLayout and of
 * each finished image load through updateIndicator. Sizes, bold flags and URLs must be set before
 * attach, because they are only read there.
 */
package com.obrevan.jiazhiquan.widget.indicator

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obrevan.jiazhiquan.util.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import kotlin.math.abs

/**
 *首页缩放文字指示器
 */
open class MainSelectText(context: Context?) : ColorTransitionPagerTitleView(context) {

    var _normalImgUrl: String? = null
    var _selectedImgUrl: String? = null


    var _mNormalBold = false

    // 文字底部对齐
    var _alignBottom = false

    /**
     * normalDrawable caches the image loaded for the selected state and selectedDrawable the one
     * for the unselected state; the names are the other way round.
     */
    private var normalDrawable: Drawable? = null
    private var selectedDrawable: Drawable? = null
    var listener: OpListener? = null

    private var isImage = false

    /**
     * State last passed to updateImageTitleView, kept apart from the View's own isSelected.
     */
    private var _isSelected = false


    var _mNormalTextSize = 16f
    var _mSelectTextSize = 16f
    var _mSelectedBold = true


    /**
     * With normal 16 and selected 20 text sizes, maxScale becomes 1.25 and minScale 0.8; equal
     * sizes leave both at 1 and skip all scaling.
     */
    private var maxScale = 1f
    private var minScale = 1f

    /**
     * Makes initLayout fire only for the first positive margin.
     */
    private var isInit = true

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)

        super.setTypeface(
            Typeface.DEFAULT, if (_mSelectedBold) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
        )
        // Only scales when the selected size is larger than the normal size.
        if (maxScale > 1f) {
            pivotX = (width / 2).toFloat()
            // The pivot sits 13dp above the bottom, the same as the bottom padding used with
            // _alignBottom, so the text grows upward from near its lower edge.
            pivotY = height.toFloat() - DensityUtils.dip2px(context, 13f)
            // With maxScale 1.25 and enterPercent 0.4 the scale is 1.1.
            val scale = 1 + (maxScale - 1) * enterPercent
            scaleX = scale
            scaleY = scale

            // This reduces to (scale - 1) * width / 2: width 100 at scale 1.1 gives 5px on each
            // side. Scaling leaves the laid-out width unchanged, so the margins make room for the
            // larger text.
            val offset = (maxScale - 1) * width / 2 * ((scaleX - 1) / (maxScale - 1))
            val mp = offset.toInt()
            (layoutParams as LinearLayout.LayoutParams).also {
                it.leftMargin = mp
                it.rightMargin = mp
                layoutParams = it
            }
            if (isInit && offset > 0) {
                isInit = false
                listener?.initLayout(mp)
            }
        }
        // The image only changes after the halfway point of the scroll.
        if (isImage && enterPercent > .5f) {
            updateImageTitleView(true)
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        super.setTypeface(
            Typeface.DEFAULT, if (_mNormalBold) {
                Typeface.BOLD
            } else {
                Typeface.NORMAL
            }
        )
        if (maxScale > 1f) {
            pivotX = (width / 2).toFloat()
            pivotY = height.toFloat() - DensityUtils.dip2px(context, 13f)

            // Mirror of onEnter: leavePercent 0.4 with maxScale 1.25 gives 1.15.
            val scale = (maxScale - 1f) * (1f - leavePercent) + 1f
            scaleX = scale
            scaleY = scale

            val offset = (maxScale - 1) * width / 2 * ((scaleX - 1) / (maxScale - 1))
            val mp = offset.toInt()
            (layoutParams as LinearLayout.LayoutParams).also {
                it.leftMargin = mp
                it.rightMargin = mp
                layoutParams = it
            }

            if (offset > 0 && isInit) {
                isInit = false
                listener?.initLayout(mp)
            }
        }
        if (isImage && leavePercent > .5f) {
            updateImageTitleView(false)
        }
    }

    object SizeEvaluatorHolder {
        /**
         * Moves from startValue toward endValue by percent of their distance in either direction,
         * so 0.5 from 20 to 16 gives 18.
         */
        fun eval(percent: Float, startValue: Float, endValue: Float): Float {
            val delta = percent * abs(endValue - startValue)
            return if (startValue > endValue)
                startValue - delta
            else
                startValue + delta
        }
    }


    fun update() {
        if ((_isSelected && normalDrawable == null) || (!isSelected && selectedDrawable == null)) {
            updateImageTitleView(_isSelected)
        }
    }

    /**
     * Uses the cached drawable when it exists; otherwise loads the URL for the state and caches
     * the result.
     */
    private fun updateImageTitleView(isSelected: Boolean) {
        this._isSelected = isSelected
        if (isSelected && normalDrawable != null) {
            setCompoundDrawables(null, null, null, normalDrawable!!)
            return
        }
        if (!isSelected && selectedDrawable != null) {
            setCompoundDrawables(null, null, null, selectedDrawable!!)
            return
        }
        val customTarget = object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                if (isSelected) {
                    normalDrawable = resource
                } else {
                    selectedDrawable = resource
                }
                // The size is half the dp-converted intrinsic size, then shrunk by minScale.
                val w: Int = DensityUtils.dip2px(context, resource.intrinsicWidth * 1f) / 2
                val h: Int = DensityUtils.dip2px(context, resource.intrinsicHeight * 1f) / 2
                resource.setBounds(0, 0, (w * minScale).toInt(), (h * minScale).toInt())
                setCompoundDrawables(null, null, null, resource)
                listener?.updateIndicator()
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        }
        Glide.with(context).asDrawable()
            .load(if (isSelected) _selectedImgUrl else _normalImgUrl)
            .into(customTarget)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (_alignBottom) {
            gravity = Gravity.BOTTOM
            setPadding(
                DensityUtils.dip2px(context, 10f),
                0,
                DensityUtils.dip2px(
                    context,
                    10f
                ),
                DensityUtils.dip2px(context, 13f)
            )
        }

        maxScale = _mSelectTextSize / _mNormalTextSize
        minScale = _mNormalTextSize / _mSelectTextSize

        // Image mode depends only on the selected URL being non-empty.
        isImage = !_selectedImgUrl.isNullOrEmpty()

        if (isImage) {
            // Every tab starts with its unselected image.
            updateImageTitleView(false)
        }
    }

    interface OpListener {

        fun initLayout(margin: Int)

        fun updateIndicator()
    }
}
