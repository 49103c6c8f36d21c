/*
 * Turns a ViewPager's swiping on or off with one flag. When the flag is off, both touch hooks
 * return false, so drags pass on to the parent, while setCurrentItem still changes pages from
 * code.
 */
package com.obrevan.jiazhiquan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; pages can still be changed in code.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Swiping is on until setCanScroll(false) is called.
     */
    private boolean canScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
