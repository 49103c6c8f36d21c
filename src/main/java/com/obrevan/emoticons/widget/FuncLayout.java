/*
 * Vertical LinearLayout whose visibility is the panel state: showFunc and hideFunc switch between
 * VISIBLE and GONE and notify every listener, in the order added, only when the state really
 * changes.
 */
package com.obrevan.emoticons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel under an input bar (the emoticon pages). Showing or hiding it is reported to the
 * listeners, with its height when it pops up.
 */
public class FuncLayout extends LinearLayout {

    public interface OnFuncKeyBoardListener {
        void onFuncPop(int height);

        void onFuncClose();
    }

    /**
     * Listeners can't be removed; each one added stays for the life of the view.
     */
    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();

    public FuncLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnFuncKeyBoardListener(OnFuncKeyBoardListener listener) {
        listeners.add(listener);
    }

    public boolean isFuncShown() {
        return getVisibility() == VISIBLE;
    }

    public void showFunc() {
        if (isFuncShown()) {
            // Already visible, so it returns before notifying and repeated calls send no duplicate
            // onFuncPop.
            return;
        }
        setVisibility(VISIBLE);
        // Prefers a fixed height from the layout params; with WRAP_CONTENT or MATCH_PARENT
        // (negative) or 0 it falls back to getHeight(), which reflects the last layout and is 0
        // before the first.
        int height = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : getHeight();
        for (OnFuncKeyBoardListener listener : listeners) {
            listener.onFuncPop(height);
        }
    }

    public void hideFunc() {
        if (!isFuncShown()) {
            return;
        }
        // GONE, not INVISIBLE, so the panel gives its space back.
        setVisibility(GONE);
        for (OnFuncKeyBoardListener listener : listeners) {
            listener.onFuncClose();
        }
    }
}
