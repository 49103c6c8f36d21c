// Stand-in for the Umeng push SDK (com.umeng.message; the served 6.0.1 has an older API than the code
// uses): no push service is reachable here, so register() reports onFailure, alias calls fail,
// and the settings are only kept.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static PushAgent sInstance;
    private UmengMessageHandler mMessageHandler;
    private Class<?> mPushIntentServiceClass;
    private int mDisplayNotificationNumber;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public static void setup(Context context, String appKey, String messageSecret) {
    }

    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service not available");
        }
    }

    /**
     * Always null here, since registration never succeeds, while the SDK returns the device token
     * obtained from a successful register.
     */
    public String getRegistrationId() {
        return null;
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) {
            callback.onMessage(false, "not registered");
        }
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        if (callback != null) {
            callback.onMessage(false, "not registered");
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setPushIntentServiceClass(Class<?> clazz) {
        mPushIntentServiceClass = clazz;
    }

    public void setDisplayNotificationNumber(int number) {
        mDisplayNotificationNumber = number;
    }

    public String getNotificationChannelName() {
        return "Default";
    }
}
