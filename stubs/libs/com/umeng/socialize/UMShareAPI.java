// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): a sign-in service's stand-in.
// The QQ client counts as installed, and getPlatformInfo (QQ sign-in) completes with the QQ account
// whose uid the system property "qq.uid" names (by default "qq-uid-1", which stubs/server/seed.json
// binds to a seeded user); other platforms check for their client app and report an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) {
            return false;
        }
        if (platform == SHARE_MEDIA.QQ) {
            return true;
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Answers later on the main thread, as the SDK does after the QQ client returns. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (platform != SHARE_MEDIA.QQ) {
                listener.onError(platform, 0, new Throwable("sign-in service not available: " + platform));
                return;
            }
            String uid = System.getProperty("qq.uid", "qq-uid-1");
            Map<String, String> data = new HashMap<>();
            data.put("uid", uid);
            data.put("name", "QQ用户" + uid);
            data.put("iconurl", "");
            data.put("gender", "男");
            listener.onComplete(platform, 2, data);
        });
    }

    /**
     * Empty here, since results come from the task posted in getPlatformInfo; in the SDK this call
     * passes the client's returned result on to the pending listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
