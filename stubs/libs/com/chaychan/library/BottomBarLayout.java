// Stand-in for BottomBarLayout (com.chaychan.library, not served): the bottom tab bar, a horizontal row
// whose items share the width.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomBarLayout extends LinearLayout {
    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
