/*
 * Is a pager whose swipe handling can be switched off entirely or, while needInterrupted is set,
 * made to give up leftward drags. Both touch hooks first ask handles(), which tracks the gesture's
 * start x and whether a rightward drag has been taken. Only when handles() says yes does the event
 * reach ViewPager's own handling; otherwise the hook returns false and the event goes on to the
 * parent.
 */
package com.obrevan.jiazhiquan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab pager of the main page. Swiping can be switched off, and while needInterrupted is set a
 * swipe towards the next page is left to the outer pager.
 */
public class MainFragmentViewPager extends ViewPager {

    private boolean disableScroll;
    private boolean needInterrupted;
    private float downX;
    private boolean dragging;

    public MainFragmentViewPager(Context context) {
        super(context);
    }

    public MainFragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    public void setNeedInterrupted(boolean needInterrupted) {
        this.needInterrupted = needInterrupted;
    }

    /**
     * Called for both intercept and touch events, so downX and dragging are shared between the two
     * paths within one gesture.
     */
    private boolean handles(MotionEvent ev) {
        if (disableScroll) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
            // A DOWN is always accepted, so ViewPager sees the start of every gesture and can
            // track it.
            return true;
        }
        // Once the pager has taken a rightward drag, it keeps the rest of the gesture.
        if (ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()) {
            dragging = true;
        }
        // A leftward drag asks for the next page: give it up to the parent pager.
        return dragging || !(needInterrupted && ev.getX() < downX);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handles(ev) && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handles(ev) && super.onTouchEvent(ev);
    }
}
