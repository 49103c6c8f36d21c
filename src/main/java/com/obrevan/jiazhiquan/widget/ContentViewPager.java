/*
 * Adds no behaviour to ViewPager: both constructors pass straight through, so paging works exactly
 * as in the library class.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the app's pages.
 */
public class ContentViewPager extends ViewPager {

    public ContentViewPager(Context context) {
        super(context);
    }

    public ContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
