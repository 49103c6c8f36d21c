package app.utils;

import android.content.Context;

import app.core.util.AppUtils;

/**
 * Copies text to the clipboard.
 */
public class ClipboardUtil {

    public static void copy(Context context, String text) {
        AppUtils.copyToClipboard(context, text);
    }
}
