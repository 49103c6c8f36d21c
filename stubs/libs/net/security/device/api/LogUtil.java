// Stand-in for the Aliyun device-security SDK's logger (net.security.device.api, not served): writes to
// logcat.
package net.security.device.api;

import android.util.Log;

public class LogUtil {
    public static void i(String msg) {
        Log.i("SecurityDevice", msg);
    }
}
