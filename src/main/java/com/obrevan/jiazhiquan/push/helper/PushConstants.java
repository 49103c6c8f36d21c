/*
 * Holds the Umeng app key, message secret, channel name and vendor push credentials that
 * PushHelper reads when setting up push.
 */
package com.obrevan.jiazhiquan.push.helper;

public class PushConstants {
    /**
     * Not final, so it can be reassigned before preInit or init reads it.
     */
    public static String CHANNEL = "Umeng";

    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static final String MI_ID = "YOUR_MI_APP_ID";
    public static final String MI_KEY = "YOUR_MI_APP_KEY";

    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    public static final String MEI_ZU_ID = "";
    public static final String MEI_ZU_KEY = "";
}
