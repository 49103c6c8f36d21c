// Stand-in for the Umeng vendor push channels (org.android.agoo.*, not served): no vendor push service
// is reachable here, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    /**
     * The library's call registers the device with Xiaomi push using the app id and key; this
     * ignores them.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
