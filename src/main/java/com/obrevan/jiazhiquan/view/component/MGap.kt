/*
 * A spacer component: a full-width view fixed at 10dp high. Its update does nothing because it
 * holds no data.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obrevan.jiazhiquan.util.DensityUtils

/**
 * Empty form component that leaves a gap between two groups of fields.
 */
class MGap(context: Context) : MComponent(context) {

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 10f)
        )
    }

    override fun update() {
    }
}
