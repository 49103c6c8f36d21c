/*
 * Adds no behaviour to LinearLayout; both constructors pass straight through, so layout follows
 * the stock class.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout of the app's layouts.
 */
public class MainBottomLinearLayout extends LinearLayout {

    public MainBottomLinearLayout(Context context) {
        super(context);
    }

    public MainBottomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
