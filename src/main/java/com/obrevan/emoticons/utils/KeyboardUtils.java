/*
 * Static helpers over the system InputMethodManager, plus two text measurements. openSoftKeyboard
 * is the one path for opening: showSoftInput and showKeyboard only forward to it, and it makes
 * every HideArcherEmoticonsKeyBoard ancestor visible before focusing the view, so the keyboard
 * request has a shown, focused target. The closing helpers work from a window token, and the
 * Activity overloads find a view to use from the current focus.
 */
package com.obrevan.emoticons.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obrevan.emoticons.HideArcherEmoticonsKeyBoard;

/**
 * Opens and closes the soft keyboard and measures text for the emoticon spans.
 */
public class KeyboardUtils {

    /**
     * Looks up the input method service from whatever context the view or activity carries.
     */
    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Shows the input bar that holds the view (one that hides while not typing), focuses the view and
     * opens the soft keyboard for it.
     */
    public static void openSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Walks every ancestor up to the root, not just the first, so nested input bars are all
        // shown; the loop ends when the parent is no longer a View, such as the view root.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof HideArcherEmoticonsKeyBoard) {
                ((View) parent).setVisibility(View.VISIBLE);
            }
        }
        // Focusable in touch mode too, since requestFocus fails in touch mode for a view that is
        // only focusable, and the keyboard would then have no target.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(View view) {
        openSoftKeyboard(view);
    }

    public static void showKeyboard(View view) {
        openSoftKeyboard(view);
    }

    /** Closes the soft keyboard opened for the view. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Any view of the window carries the window token needed here; flags 0 closes the keyboard
        // however it was opened.
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Closes the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // Without a focused view, the decor view still carries the window token that
            // hideKeyboard needs.
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboard(focus);
    }

    /** Closes the soft keyboard of the activity's focused view, which gives up its focus. */
    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
        // Focus is read after hiding and cleared, so the editor stops holding the cursor.
        View focus = activity.getWindow().getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }

    /** Height in pixels of one line of the view's font. */
    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        // ascent is negative and descent positive, so their difference is the full line height,
        // e.g. ascent -28.5 and descent 6.7 give 35.2, which ceil rounds up to 36.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /** The editor's text size in pixels. */
    public static int getTextSize(EditText editText) {
        // getTextSize returns pixels as a float, and the cast truncates, e.g. 42.9 becomes 42.
        return (int) editText.getTextSize();
    }
}
