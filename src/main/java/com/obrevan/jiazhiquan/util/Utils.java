/*
 * Stateless static helpers. The methods that set decor-view flags read the current flags and add
 * or clear only their own bits, so other system UI flags survive.
 * setAndroidNativeLightStatusNavigationBar builds on setAndroidNativeLightStatusBar. Both version
 * helpers go through one packageInfo lookup, which turns a missing package into default values.
 */
package com.obrevan.jiazhiquan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mmkv.MMKV;

import app.core.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: layout margins, counters, dates, system bars, phone numbers,
 * version info and bitmaps.
 */
public class Utils {

    /**
     * Eleven digits, the first 1 and the second 3 to 9: 13812345678 matches, 12812345678 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /** Sets the margins of a view whose layout params are margin params; other views are left alone. */
    public static void setMargin(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            // Setting the params again after setMargins requests a new layout, so the new margins
            // show.
            view.setLayoutParams(params);
        }
    }

    /** Counts from ten thousand on are shown in units of 万 with one decimal (12345 → 1.2w). */
    public static String getNumberString(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // tenths counts whole thousands, which are tenths of the 万 unit. 20000 → 20 → "2w" drops
        // the zero decimal. Lower digits are cut off, not rounded, so 19999 gives "1.9w".
        long tenths = number / 1000;
        if (tenths % 10 == 0) {
            return (tenths / 10) + "w";
        }
        return (tenths / 10) + "." + (tenths % 10) + "w";
    }

    public static String getNumberString(int number) {
        return getNumberString((long) number);
    }

    public static String getFormatDate(long time, String pattern) {
        // time is in epoch milliseconds and is formatted in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** dark = true gives dark status bar icons on a light status bar. */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Like setAndroidNativeLightStatusBar, with the same choice for the navigation bar icons. */
    public static void setAndroidNativeLightStatusNavigationBar(Activity activity, boolean darkStatus, boolean darkNavigation) {
        if (activity == null) {
            return;
        }
        // The status bar is set first. The flags are then read again, so that change is kept when
        // they are written back.
        setAndroidNativeLightStatusBar(activity, darkStatus);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light navigation bar flag exists from API 26. On older versions the flags are
        // written back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (darkNavigation) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Draws the content under a fully transparent status bar. */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and drawing the bar backgrounds lets setStatusBarColor
        // take effect. The two layout flags extend the content under the status bar, whose height
        // getStatusBarHeight returns.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Hides (true) or shows (false) the status bar. */
    public static void fullscreen(Activity activity, boolean enable) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Hides (true) or shows (false) the navigation bar. */
    public static void hideNavBar(Activity activity, boolean hide) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // With IMMERSIVE_STICKY a swipe shows the bar briefly and leaves it hidden. The two flags
        // are always set and cleared together.
        int navFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (hide) {
            flags |= navFlags;
        } else {
            flags &= ~navFlags;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name and gives 0 when it is not found.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static boolean isMobilPhone(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    /** 13812345678 → 138****5678. */
    public static String hidePhone(String phone) {
        // Input that is null or shorter than 11 characters comes back unchanged. Otherwise
        // characters 3 to 6 are masked, so a 12-character string keeps its last five.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value. The bitmap is recycled only after
        // compressing, and with needRecycle true the caller must not use it again.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        // Missing parent folders are created first. If that fails, the stream throws an
        // IOException and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        // NEW_TASK lets a context that is not an activity start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendMailTo(Context context, String mailto) {
        // mailto is parsed as the whole URI, so it must carry its own mailto: scheme.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Whether a user is signed in: a login token is stored. */
    public static boolean isLog() {
        // A missing key decodes to null, which counts as signed out.
        return !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(StaticValue.TOKEN));
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Both methods return the same constant, taken from app.core's BuildConfig rather than from
     * the installed package info.
     */
    public static String getSoftVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getSoftVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getRandomString(int length) {
        // Each character is drawn uniformly from the 36 in RANDOM_CHARS. Length 0 gives an empty
        // string, and a negative length throws from the StringBuilder.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** Maps the carrier code of the number-auth SDK to the carrier's name. */
    public static String getCarrierName(String operator) {
        if ("CMCC".equals(operator)) {
            return "中国移动";
        } else if ("CUCC".equals(operator)) {
            return "中国联通";
        } else if ("CTCC".equals(operator)) {
            return "中国电信";
        }
        // Unknown codes pass through unchanged, and null becomes an empty string.
        return operator == null ? "" : operator;
    }
}
