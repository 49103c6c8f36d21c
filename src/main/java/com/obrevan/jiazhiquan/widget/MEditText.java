/*
 * Adds no behaviour to EditText; its three constructors pass straight through, so input and
 * styling are those of the framework field.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

/**
 * The app's text field.
 */
public class MEditText extends EditText {

    public MEditText(Context context) {
        super(context);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
