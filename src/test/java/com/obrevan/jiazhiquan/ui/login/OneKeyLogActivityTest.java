/*
 * Checks where login requests lead when no one-key login is possible. A signed-out tap on messages
 * opens the SMS login without a one-key entry, and a session whose token the server has dropped is
 * ended, with the token and user info removed from MMKV.
 */
package com.obrevan.jiazhiquan.ui.login;

import com.tencent.mmkv.MMKV;

import org.junit.Test;

import host.AppTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A login gate opens the one-key login; where the number authentication is not available it falls
 * back to the SMS-code login, without the one-key entry that would lead back to it. A token the server no
 * longer knows ends the session the same way.
 */
public class OneKeyLogActivityTest extends AppTest {

    @Test
    public void loginGateFallsBackToSmsLogin() {
        app.steps("click:同意;click:消息");
        app.waitFor(() -> app.activity() instanceof LoginActivity);
        assertTrue(app.shows("获取验证码"));
        assertFalse(app.shows("本机号码一键登录"));
    }

    @Test
    public void invalidTokenOpensOneKeyLogin() {
        app.steps(SIGN_IN);
        app.waitFor("价值老王");
        // Emptying the server's token table makes the saved token unknown, so the next request
        // that needs a session must end it.
        app.server().store.tokens.clear();
        app.steps("click:消息");
        app.waitFor(() -> app.activity() instanceof LoginActivity);
        // Both saved values must be gone, not just the token, so no stale user info outlives the
        // session.
        assertNull(MMKV.defaultMMKV().decodeString("token"));
        assertNull(MMKV.defaultMMKV().decodeString("info"));
    }
}
