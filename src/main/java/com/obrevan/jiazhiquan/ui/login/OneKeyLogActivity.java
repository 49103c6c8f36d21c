/*
 * initView hands the helper a listener and starts the environment check, so every later step runs
 * inside that listener's callbacks. Whatever loginType the configured auth page reports, its
 * callback opens the verification-code login, quits the SDK page and finishes this activity. A
 * failure, a result that doesn't parse or any other code all end in toSmsLogin.
 */
package com.obrevan.jiazhiquan.ui.login;

import android.util.Log;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.obrevan.jiazhiquan.base.BaseActivity;
import com.obrevan.jiazhiquan.util.EnumTools;
import com.obrevan.jiazhiquan.util.JumpPage;

import app.login.onekey.OneKeyLoginConfig;
import app.ui.binding.OneKeyLogBinding2;

/**
 * One-key login (carrier number authentication). The number-auth SDK first checks whether this
 * device's network can authenticate the number; if it can ("600024") the auth page is dressed by
 * OneKeyLoginConfig. If it can't, the user is taken to the SMS-code login instead, without the
 * one-key entry (it would only lead back here), and this page closes.
 */
public class OneKeyLogActivity extends BaseActivity<OneKeyLogBinding2> {

    private static final String TAG = "OneKeyLogActivity";
    /**
     * Compared with equals on the parsed code, so a null code just fails the match.
     */
    private static final String CODE_ENV_AVAILABLE = "600024";

    /**
     * Assigned in initView. The listener below reads it, which works because callbacks only come
     * after checkEnvAvailable runs.
     */
    private PhoneNumberAuthHelper authHelper;

    private final TokenResultListener checkListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String ret) {
            Log.i(TAG, "checkEnvAvailable: " + ret);
            TokenRet tokenRet = TokenRet.fromJson(ret);
            // A null parse result is treated the same as an unavailable environment.
            if (tokenRet != null && CODE_ENV_AVAILABLE.equals(tokenRet.getCode())) {
                new OneKeyLoginConfig(OneKeyLogActivity.this, authHelper, loginType -> {
                    // WeChat (0) and QQ (1) are signed in from the login page
                    JumpPage.goToLog(OneKeyLogActivity.this, EnumTools.LogType.VERIFICATION_CODE);
                    authHelper.quitLoginPage();
                    finish();
                }).configureAuthUi();
            } else {
                toSmsLogin();
            }
        }

        @Override
        public void onTokenFailed(String ret) {
            Log.e(TAG, "checkEnvAvailable: " + ret);
            toSmsLogin();
        }
    };

    @Override
    public OneKeyLogBinding2 createBinding() {
        return OneKeyLogBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        authHelper = PhoneNumberAuthHelper.getInstance(this, checkListener);
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        authHelper.checkEnvAvailable(2);
    }

    private void toSmsLogin() {
        // SDK answers are asynchronous, so the page may already be closing; without this check a
        // closing page would launch another login screen.
        if (isDestroyedOrFinishing()) {
            return;
        }
        JumpPage.goToLogHaveOneKey(this, EnumTools.LogType.VERIFICATION_CODE, false);
        finish();
    }
}
