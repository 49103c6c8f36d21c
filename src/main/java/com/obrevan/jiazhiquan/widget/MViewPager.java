/*
 * Adds no behaviour to ViewPager; both constructors pass straight through to the library class.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the app's pages.
 */
public class MViewPager extends ViewPager {

    public MViewPager(Context context) {
        super(context);
    }

    public MViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
