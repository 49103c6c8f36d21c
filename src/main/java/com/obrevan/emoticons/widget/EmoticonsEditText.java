/*
 * EditText that hands each text change to the SpanTextWatcher objects added with
 * addEmojiTextWatcher and passes size changes to one listener. Watchers run in the order added and
 * each receives this view along with the change; there can be many watchers but only one size
 * listener, and setting a new one replaces the old.
 */
package com.obrevan.emoticons.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import app.core.text.watcher.SpanTextWatcher;

/**
 * Edit text of the emoticon keyboard: hands each text change to its emoji watchers and reports
 * size changes (the soft keyboard opening or closing).
 */
public class EmoticonsEditText extends EditText {

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * Created on the first add, so it stays null while no watcher has been added.
     */
    private List<SpanTextWatcher> watchers;
    private OnSizeChangedListener onSizeChangedListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addEmojiTextWatcher(SpanTextWatcher watcher) {
        // Duplicates are not checked: adding the same watcher twice makes it run twice per change.
        if (watchers == null) {
            watchers = new ArrayList<>();
        }
        watchers.add(watcher);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor too, before the fields are set.
        if (watchers != null) {
            for (SpanTextWatcher watcher : watchers) {
                // Runs after the framework's own handling, in the order the watchers were added.
                watcher.onTextChanged(this, text, start, lengthBefore, lengthAfter);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Null means no listener; w and h are the new size and oldw and oldh the previous one,
        // both 0 on the first layout.
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
