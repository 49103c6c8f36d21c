/*
 * Adds no behaviour to LinearLayout; both constructors simply pass their arguments through.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout of the app's layouts.
 */
public class LikeLayout extends LinearLayout {

    public LikeLayout(Context context) {
        super(context);
    }

    public LikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
