// Stand-in for the Aliyun (Cicada) player's logger (com.cicada.player.utils, not served): writes to logcat.
package com.cicada.player.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
