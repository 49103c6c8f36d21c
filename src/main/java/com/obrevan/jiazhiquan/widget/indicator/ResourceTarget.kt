/*
 * Receives the normal-state bitmap requested when an ImagePagerTitleView is built. It puts the
 * bitmap into that view at half size, passed through DensityUtils.dip2px, but only if the tab is
 * not selected by then.
 */
package com.obrevan.jiazhiquan.widget.indicator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.obrevan.jiazhiquan.util.DensityUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ResourceTarget(
    val context: Context,
    val view: ImagePagerTitleView
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var width = DensityUtils.dip2px(context, resource.width / 2.0f)
        var height = DensityUtils.dip2px(context, resource.height / 2.0f)

        // Show the normal image only while the tab is not selected
        if (!view.isTabSelected) {
            Glide.with(context).load(resource).override(width, height).into(view)
        }
    }

    /**
     * Empty because the target keeps no reference to the bitmap; it is handed straight to a new
     * Glide request.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
