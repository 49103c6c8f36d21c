// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): no share or third-party sign-in
// service is reachable here, so share() reports through this listener that it could not share.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
