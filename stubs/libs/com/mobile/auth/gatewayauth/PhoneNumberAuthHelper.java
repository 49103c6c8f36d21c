// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served): no carrier
// gateway is reachable here, so checkEnvAvailable and accelerateLoginPage report failure (the
// app then offers its other login ways) and the page settings are only kept.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    /** Result code the SDK uses when the device's network cannot do number authentication. */
    public static final String CODE_ENV_UNAVAILABLE = "600008";

    private static PhoneNumberAuthHelper sInstance;
    private TokenResultListener mListener;
    private AuthUIConfig mUIConfig;
    private AuthRegisterXmlConfig mXmlConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    private static String failure(String msg) {
        return "{\"code\":\"" + CODE_ENV_UNAVAILABLE + "\",\"msg\":\"" + msg + "\"}";
    }

    /**
     * The key is ignored here, while the SDK needs it set before any authentication call.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
        if (mListener != null) {
            mListener.onTokenFailed(failure("number authentication not available"));
        }
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed("", failure("number authentication not available"));
        }
    }

    public void quitLoginPage() {
    }

    public String getCurrentCarrierName() {
        return "";
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        mXmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        mXmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
    }
}
