/*
 * Forwards to AppUtils.launchActivity with null as its third argument.
 */
package com.obrevan.jiazhiquan.utils;

import android.app.Activity;
import android.content.Context;

import app.core.util.AppUtils;

/**
 * Starts activities.
 */
public class ActivityUtils {

    public static void launch(Context context, Class<? extends Activity> cls) {
        AppUtils.launchActivity(context, cls, null);
    }
}
