// Stand-in for the Umeng vendor push channels (org.android.agoo.*, not served): no vendor push service
// is reachable here, so registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    /**
     * Empty: unlike the library, registers no Huawei push.
     */
    public static void register(Application application) {
    }
}
