package com.calretro.editor.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The pen colour choice. A child button carries its colour as an Integer tag; without a checked
 * child the colour last set is the one in use.
 */
public class ColorGroup extends RadioGroup {

    private int checkColor = Color.RED;

    public ColorGroup(Context context) {
        super(context);
    }

    public ColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked != null && checked.getTag() instanceof Integer) {
            return (Integer) checked.getTag();
        }
        return checkColor;
    }

    public void setCheckColor(int color) {
        checkColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (Integer.valueOf(color).equals(child.getTag())) {
                check(child.getId());
                return;
            }
        }
        clearCheck();
    }
}
