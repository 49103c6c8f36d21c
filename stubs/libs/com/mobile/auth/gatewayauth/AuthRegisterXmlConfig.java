// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served): no carrier
// gateway is reachable here, so this only holds the custom layout of the login page.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {
    private final int mLayoutId;
    private final AbstractPnsViewDelegate mDelegate;

    private AuthRegisterXmlConfig(Builder builder) {
        mLayoutId = builder.mLayoutId;
        mDelegate = builder.mDelegate;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    public AbstractPnsViewDelegate getViewDelegate() {
        return mDelegate;
    }

    public static class Builder {
        private int mLayoutId;
        private AbstractPnsViewDelegate mDelegate;

        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            mLayoutId = layoutId;
            mDelegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig(this);
        }
    }
}
