/*
 * Shows a horizontally scrolling row of tab titles that follows a ViewPager. setTitles builds one
 * TextView per title, and setViewPage registers a page listener; both end in select(), which bolds
 * the current title and scrolls it towards the middle. A tap runs the listener first and then
 * changes the pager's page, and that page change comes back through onPageSelected to select().
 */
package com.obrevan.jiazhiquan.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * Scrollable row of tab titles bound to a ViewPager. The selected title is bold; a tap reports
 * the position to the listener, then shows that page.
 */
class ScrollColumnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private var listener: ((Int) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        row.orientation = LinearLayout.HORIZONTAL
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setTitles(titles: List<String>?) {
        row.removeAllViews()
        // 12 dp of side padding, converted to pixels with the screen density.
        val padding = (12 * resources.displayMetrics.density).toInt()
        titles?.forEachIndexed { index, title ->
            val tv = TextView(context)
            tv.text = title
            tv.gravity = Gravity.CENTER
            tv.setPadding(padding, 0, padding, 0)
            tv.setOnClickListener {
                // The listener is told before the page changes; with no pager set, only the
                // listener runs.
                listener?.invoke(index)
                viewPager?.currentItem = index
            }
            row.addView(tv, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        // Marks the pager's current page, or the first title when no pager is set yet.
        select(viewPager?.currentItem ?: 0)
    }

    fun setViewPage(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        select(viewPager.currentItem)
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private fun select(position: Int) {
        for (i in 0 until row.childCount) {
            // The cast holds because setTitles is the only code that adds children to the row, and
            // it adds only TextViews.
            val tv = row.getChildAt(i) as TextView
            tv.isSelected = i == position
            tv.typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // Aims to centre the tab: for a 400 px wide view and a tab at left 500 that is 100 px
        // wide, the target is 350. smoothScrollTo keeps the result inside the scroll range, and a
        // position past the last tab scrolls nothing.
        row.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }
}
