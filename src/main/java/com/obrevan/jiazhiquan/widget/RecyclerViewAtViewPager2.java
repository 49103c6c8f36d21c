/*
 * Keeps a drag inside this list, not the ViewPager2 or other parents, while the drag runs along an
 * axis the layout manager scrolls and the list can still move that way. It works in
 * dispatchTouchEvent, so the claim is set before the parents' intercept checks run. The DOWN
 * position anchors every later MOVE, and the claim is re-decided on each move.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView inside a ViewPager2: while a drag runs along its own scroll direction and it can
 * still scroll that way, the parents are asked not to take the gesture.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Claims the gesture on DOWN, so no parent takes it before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                boolean horizontal = Math.abs(dx) > Math.abs(dy);
                LayoutManager lm = getLayoutManager();
                // True only when the drag's main axis is the axis the layout manager scrolls;
                // without a layout manager the list never holds the gesture.
                boolean mine = lm != null && (horizontal ? lm.canScrollHorizontally() : lm.canScrollVertically());
                // The direction is opposite to the finger: a finger moving right (dx > 0) reveals
                // earlier content, checked with -1. A vertical list at its top gets false for a
                // downward drag, so the parent may take it.
                boolean canGo = horizontal ? canScrollHorizontally(dx > 0 ? -1 : 1) : canScrollVertically(dy > 0 ? -1 : 1);
                getParent().requestDisallowInterceptTouchEvent(mine && canGo);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands control back so the next gesture starts with the parents free to
                // intercept.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
