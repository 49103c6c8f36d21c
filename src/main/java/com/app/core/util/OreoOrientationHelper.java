package com.app.core.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0 throws "Only fullscreen opaque activities can request orientation" when a translucent or
 * floating activity asks for a fixed orientation. These helpers tell whether an activity is such a one and
 * clear the orientation it declared.
 */
public class OreoOrientationHelper {

    /**
     * True when the activity's theme makes its window translucent or floating.
     */
    public static boolean isFixNeeded(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Sets the orientation declared for the activity to unspecified; returns whether that succeeded.
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
