/*
 * Keeps a sideways drag inside this horizontal scroller, not the parent pager, while the scroller
 * can still move that way. It works in dispatchTouchEvent, so each decision is made before the
 * view or its parents handle the event. The start point recorded on DOWN is reused by every MOVE
 * of the same gesture.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView inside a ViewPager2: a sideways drag stays with this view while it can
 * still scroll that way.
 */
public class HSVAtViewPage2 extends HorizontalScrollView {

    private float startX;
    private float startY;

    public HSVAtViewPage2(Context context) {
        super(context);
    }

    public HSVAtViewPage2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSVAtViewPage2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Claims the gesture at once, so the parent cannot take it before the direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                boolean horizontal = Math.abs(dx) > Math.abs(dy);
                // For example, dx = -30 and dy = 10 is a leftward horizontal drag that checks
                // canScrollHorizontally(1); at the right end that is false and the parent may take
                // over the swipe.
                getParent().requestDisallowInterceptTouchEvent(horizontal && canScrollHorizontally(dx > 0 ? -1 : 1));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the claim so the next gesture starts with the parent free to intercept.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
