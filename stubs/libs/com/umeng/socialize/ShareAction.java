// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): no share or third-party sign-in
// service is reachable here, so share() starts and then reports an error to the callback
// (the platform's client is missing, or no share service is available).
package com.umeng.socialize;

import android.app.Activity;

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

    public void share() {
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        if (!UMShareAPI.get(mActivity).isInstall(mActivity, mPlatform)) {
            mListener.onError(mPlatform, new Throwable("2008 client not installed: " + mPlatform));
        } else {
            mListener.onError(mPlatform, new Throwable("share service not available: " + mPlatform));
        }
    }
}
