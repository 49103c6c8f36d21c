/*
 * Drives the login screen through scripted steps against the test server, waiting after each
 * action for the toast or text it should produce. The SMS-code flow first triggers the
 * empty-number and malformed-number checks, then gets a real code from the server's store and
 * stops at the agreement dialog. The password reset first sends a wrong code, then the stored one,
 * and reads the new password back from the store.
 */
package com.obrevan.jiazhiquan.ui.login;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The SMS-code login asks the server for a code, checks the phone number and asks for the agreement
 * (sending the login itself needs the hidden signing key: phone logins stop there); a forgotten password
 * is reset with an SMS code.
 */
public class LoginActivityTest extends AppTest {

    @Test
    public void smsCodeLoginUpToTheAgreement() {
        app.steps("click:同意;click:消息;click:获取验证码");
        app.waitFor(() -> "请输入手机号".equals(app.toast()));
        app.steps("type:et_phone_number=1380000;click:获取验证码");
        app.waitFor(() -> "手机号格式不正确".equals(app.toast()));
        app.steps("type:et_phone_number=13800000003;click:获取验证码");
        // The code comes from the server's store rather than from the screen, and the login button
        // must still be disabled because no code has been typed yet.
        String code = app.server().store.lastSmsCode("13800000003");
        assertTrue(code != null && !app.view("立即登录").isEnabled());
        app.steps("type:et_verification_code=" + code + ";click:立即登录");
        app.waitFor("用户协议及隐私保护");
    }

    @Test
    public void forgottenPasswordIsReset() {
        app.steps("click:同意;click:消息;click:账号密码登录;click:忘记密码？;type:et_phone_account_forget=13800000001;"
                + "click:获取验证码;type:et_new_password=secret99;type:et_new_password_confirm=secret99;"
                + "type:et_verification_code_forget=000000;click:忘记密码");
        // The fixed code is expected to be refused before the server's own code is typed in the
        // same field.
        app.waitFor(() -> "验证码错误".equals(app.toast()));
        Store store = app.server().store;
        app.steps("type:et_verification_code_forget=" + store.lastSmsCode("13800000001") + ";click:忘记密码");
        app.waitFor(() -> "密码重置成功".equals(app.toast()));
        // The reset counts as done only if the stored user has the new password and the screen is
        // back on the account-password login.
        assertEquals("secret99", store.userByMobile("13800000001").password);
        assertTrue(app.view("et_phone_account") != null);
    }
}
