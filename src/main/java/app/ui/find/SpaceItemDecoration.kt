/*
 * Sets each card's outer spacing from its column and its adapter position. With space 20 and two
 * columns, a left card gets 20 left and 10 right, and a right card gets 10 left and 20 right. That
 * gives 20 at both edges and 20 between the columns. Every card also gets 20 below it.
 */
package app.ui.find

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even gaps of `space` pixels around the cards of a two-column staggered grid: full gaps at the
 * outer edges and between rows, half gaps on each side of the middle.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams
        // Outside a staggered grid, the count falls back to 1 and the index to 0, so every item
        // gets full gaps on both sides.
        val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1
        val spanIndex = (params as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: 0
        val position = parent.getChildAdapterPosition(view)
        // The half gap uses integer division, so an odd space of 21 leaves 10 on each side of the
        // middle, 20 in all.
        outRect.left = if (spanIndex == 0) space else space / 2
        outRect.right = if (spanIndex == spanCount - 1) space else space / 2
        // Only the first spanCount positions get a top gap; later rows are separated by the bottom
        // gap of the card above. A view that is no longer in the adapter has position -1 and gets
        // no top gap.
        outRect.top = if (position in 0 until spanCount) space else 0
        outRect.bottom = space
    }
}
