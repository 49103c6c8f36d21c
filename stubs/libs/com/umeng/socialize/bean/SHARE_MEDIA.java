// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): no share or third-party sign-in
// service is reachable here, so this only names the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String mClientPackage;

    SHARE_MEDIA(String clientPackage) {
        mClientPackage = clientPackage;
    }

    /** The package of the client app that serves this platform. */
    public String getClientPackage() {
        return mClientPackage;
    }
}
