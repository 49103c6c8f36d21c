/*
 * Lays out a vertical RecyclerView one snapped page at a time and turns its events into
 * OnViewPagerListener calls. onAttachedToWindow hooks the snap helper and the child attach
 * listener onto the list, and onDetachedFromWindow removes both, so the manager holds no link to a
 * list it has left. scrollVerticallyBy keeps the sign of each scroll step in drift. The detach
 * callback reads drift to report whether a page left while moving forward or back.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical full-page list: a PagerSnapHelper snaps one item per page, and the listener hears when
 * the first page is laid out, when a scroll settles on a page and when a page leaves the screen.
 */
class PagerLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    private var recyclerView: RecyclerView? = null
    // Sign of the last scroll: >= 0 moves to the next page, < 0 to the previous one.
    private var drift = 0

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // The first page attached to an empty screen is the start of the list.
            if (listener != null && childCount == 1) {
                listener?.onInitComplete()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // drift starts at 0, so a page released before any scroll is reported with isNext =
            // true.
            listener?.onPageRelease(drift >= 0, getPosition(view), view)
        }
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // Attaching here ties the paging to whichever RecyclerView uses this manager. Passing null
        // on detach frees the helper, so a later attach can hook it up again.
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnChildAttachStateChangeListener(attachListener)
        snapHelper.attachToRecyclerView(null)
        recyclerView = null
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // A null snap view skips the callback, so nothing is selected.
            val view = snapHelper.findSnapView(this) ?: return
            val position = getPosition(view)
            // isBottom is true only for the last adapter item: with 5 items, only position 4.
            listener?.onPageSelected(position, position == itemCount - 1, view)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
