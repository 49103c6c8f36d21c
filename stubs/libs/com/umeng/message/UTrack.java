// Stand-in for the Umeng push SDK (com.umeng.message; the served 6.0.1 has an older API than the code
// uses): no push service is reachable here, so there is nowhere to report shown messages to.
package com.umeng.message;

import android.app.Notification;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack sInstance = new UTrack();

    public static UTrack getInstance() {
        return sInstance;
    }

    public void trackMsgShow(UMessage msg, Notification notification) {
    }
}
