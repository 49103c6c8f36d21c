/*
 * One main-looper Handler shared by all callers; the runnable runs on the main thread after
 * delayMillis.
 */
package com.obrevan.jiazhiquan.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code later on the main thread.
 */
public class HandlerUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
