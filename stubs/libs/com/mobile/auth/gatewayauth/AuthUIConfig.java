// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served): no carrier
// gateway is reachable here, so the login page these settings describe is never shown; the builder only
// accepts them.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {
    private AuthUIConfig() {
    }

    /**
     * Every setter here ignores its argument and create() returns a config that holds nothing,
     * unlike the SDK's builder, whose settings shape the login page and the privacy dialog.
     */
    public static class Builder {
        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setPrivacyConectTexts(String[] texts) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable drawable) {
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable drawable) {
            return this;
        }

        public Builder setLightColor(boolean light) {
            return this;
        }

        public Builder setBottomNavColor(int color) {
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setWebNavTextSizeDp(int size) {
            return this;
        }

        public Builder setWebNavReturnImgDrawable(Drawable drawable) {
            return this;
        }

        public Builder setNumberSizeDp(int size) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int color) {
            return this;
        }

        public Builder setWebNavColor(int color) {
            return this;
        }

        public Builder setWebNavTextColor(int color) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean show) {
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean autoLogin) {
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int color) {
            return this;
        }

        public Builder setPrivacyAlertMaskAlpha(float alpha) {
            return this;
        }

        public Builder setPrivacyAlertAlignment(int gravity) {
            return this;
        }

        public Builder setPrivacyAlertWidth(int width) {
            return this;
        }

        public Builder setPrivacyAlertHeight(int height) {
            return this;
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] radii) {
            return this;
        }

        public Builder setPrivacyAlertTitleTextSize(int size) {
            return this;
        }

        public Builder setPrivacyAlertTitleColor(int color) {
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(int size) {
            return this;
        }

        public Builder setPrivacyAlertContentColor(int color) {
            return this;
        }

        public Builder setPrivacyAlertContentBaseColor(int color) {
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int margin) {
            return this;
        }

        public Builder setPrivacyAlertContentVerticalMargin(int margin) {
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int color) {
            return this;
        }

        public Builder setPrivacyAlertBtnTextSize(int size) {
            return this;
        }

        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable drawable) {
            return this;
        }

        public Builder setPrivacyAlertBtnWidth(int width) {
            return this;
        }

        public Builder setPrivacyAlertBtnHeigth(int height) {
            return this;
        }

        public Builder setPrivacyAlertEntryAnimation(String anim) {
            return this;
        }

        public Builder setPrivacyAlertExitAnimation(String anim) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
