/*
 * A ViewPager with only the two standard constructors; its adapter and pages are set by its users
 * as on any ViewPager.
 */
package com.obrevan.emoticons.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the emoticon pages shown in the keyboard's panel.
 */
public class EmoticonsFuncView extends ViewPager {

    public EmoticonsFuncView(Context context) {
        super(context);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
