package app.utils;

import android.content.Context;

import app.core.util.AppUtils;

/**
 * Clipboard and network checks.
 */
public class XUtils {

    public static void copyToClipboard(Context context, String text) {
        AppUtils.copyToClipboard(context, text);
    }

    public static boolean isNetConnect() {
        return AppUtils.isNetworkAvailable();
    }
}
