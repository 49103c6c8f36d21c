/*
 * Adds nothing to FuncLayout; the two constructors only forward to the parent, so the view can be
 * created in code or inflated from layout XML.
 */
package com.obrevan.jiazhiquan.emoticons;

import android.content.Context;
import android.util.AttributeSet;

import com.obrevan.emoticons.widget.FuncLayout;

/**
 * Emoticon panel of the publish screens, which have their own edit text and no input bar.
 */
public class ArcherNoKeyBoard extends FuncLayout {

    public ArcherNoKeyBoard(Context context) {
        super(context);
    }

    public ArcherNoKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
