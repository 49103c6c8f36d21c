// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served): no carrier
// gateway is reachable here, so the environment check always reports onTokenFailed.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
