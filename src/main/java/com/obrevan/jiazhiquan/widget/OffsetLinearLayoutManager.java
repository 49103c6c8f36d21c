package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Vertical LinearLayoutManager that knows how far its list has scrolled in pixels: the heights of
 * the items laid out so far are remembered by position.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Last seen height of each adapter position; positions never laid out have no entry.
     */
    private final Map<Integer, Integer> heights = new HashMap<>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Records the heights of all attached children after each full layout pass.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                heights.put(getPosition(child), child.getHeight());
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Lets the base class scroll first, then records the heights of children that have come on
        // screen.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                heights.put(getPosition(child), child.getHeight());
            }
        }
        return scrolled;
    }

    /** Pixels scrolled from the top of the list. */
    public int getScrollOffset() {
        if (getChildCount() == 0) {
            return 0;
        }
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        if (firstView == null) {
            return 0;
        }
        // The first visible child's y is zero or negative once the list has scrolled, so negating
        // it gives the part cut off at the top.
        int offset = -(int) firstView.getY();
        for (int i = 0; i < first; i++) {
            Integer h = heights.get(i);
            offset += h == null ? 0 : h;
        }
        return offset;
    }

    /**
     * Returns the same value as getScrollOffset, as do the two methods below.
     */
    public int scrollOffset() {
        return getScrollOffset();
    }

    public int getOffset() {
        return getScrollOffset();
    }

    public int getScrollHeight() {
        return getScrollOffset();
    }
}
