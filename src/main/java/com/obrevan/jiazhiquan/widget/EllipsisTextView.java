/*
 * Limits a text view to a set number of lines, ending any cut text with an ellipsis, and remembers
 * the limit it was given.
 */
package com.obrevan.jiazhiquan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that cuts its text after a number of lines and ends it with an ellipsis.
 */
public class EllipsisTextView extends AppCompatTextView {

    /**
     * Stays at Integer.MAX_VALUE until setEllipsisMaxLines is called, and only mirrors what was
     * passed there, not a limit set through setMaxLines directly.
     */
    private int ellipsisMaxLines = Integer.MAX_VALUE;

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getEllipsisMaxLines() {
        return ellipsisMaxLines;
    }

    public void setEllipsisMaxLines(int lines) {
        this.ellipsisMaxLines = lines;
        setMaxLines(lines);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
