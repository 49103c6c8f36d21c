// Stand-in for the Umeng vendor push channels (org.android.agoo.*, not served): no vendor push service
// is reachable here, so registering does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    /**
     * The library's call registers the device with the vivo push channel; this ignores its
     * argument.
     */
    public static void register(Context context) {
    }
}
