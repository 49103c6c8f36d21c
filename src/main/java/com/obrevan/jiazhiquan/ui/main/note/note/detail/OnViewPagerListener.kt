/*
 * Callbacks that PagerLayoutManager fires: onInitComplete when a lone first page attaches,
 * onPageSelected when a scroll settles, and onPageRelease when a page detaches.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.view.View

/**
 * Page events of [PagerLayoutManager]: the first page laid out, a page settled on, a page left.
 */
interface OnViewPagerListener {
    fun onInitComplete()

    fun onPageSelected(position: Int, isBottom: Boolean, view: View?)

    fun onPageRelease(isNext: Boolean, position: Int, view: View?)
}
