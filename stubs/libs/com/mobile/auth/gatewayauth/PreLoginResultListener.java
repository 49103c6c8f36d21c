// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served): no carrier
// gateway is reachable here, so prefetching the number always fails.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
