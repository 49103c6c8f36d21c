// Stand-in for the Umeng push SDK (com.umeng.message; the served 6.0.1 has an older API than the code
// uses): no push service is reachable here, this is the app's hook for arriving messages, with the
// SDK's default behaviour of doing nothing more.
package com.umeng.message;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /**
     * Empty here, while the SDK's default shows the message as a system notification.
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    /** No delete intent: nothing is reported back to a push service. */
    public PendingIntent getDismissPendingIntent(Context context, UMessage msg) {
        return null;
    }
}
