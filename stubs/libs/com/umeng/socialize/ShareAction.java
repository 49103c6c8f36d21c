// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): share() starts, then reports an
// error to the callback where the platform's client is missing (QZone and Moments go through the QQ
// and WeChat clients), or the result later on the main thread, as when the client comes back.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * No client app is opened and nothing reaches the platform: the outcome is reported from the
     * install check alone, whereas the SDK launches the client and reports only after it returns.
     */
    public void share() {
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        SHARE_MEDIA client = mPlatform == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ
                : mPlatform == SHARE_MEDIA.WEIXIN_CIRCLE ? SHARE_MEDIA.WEIXIN : mPlatform;
        if (!UMShareAPI.get(mActivity).isInstall(mActivity, client)) {
            mListener.onError(mPlatform, new Throwable("2008 client not installed: " + mPlatform));
        } else {
            UMShareListener listener = mListener;
            SHARE_MEDIA platform = mPlatform;
            new Handler(Looper.getMainLooper()).post(() -> listener.onResult(platform));
        }
    }
}
