/*
 * Signs in with QQ from the login page. The "qq.uid" system property chooses the QQ account the
 * sign-in reports, and the @After clears it so every test starts with the default account. A known
 * account ends signed in on the mine tab of the main screen, while an unknown uid goes to phone
 * binding without saving a token.
 */
package com.obrevan.jiazhiquan.ui.login;

import com.obrevan.jiazhiquan.ui.main.MainActivity3;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;

import host.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * WeChat is not installed here; QQ sign-in from the login page logs the QQ account's user in and goes back to where the login was
 * asked for, after the recommendation check; a QQ account that no user has goes on to binding a phone.
 */
public class QqLoginTest extends AppTest {

    @After
    public void defaultQqAccount() {
        // Clearing the property after each test keeps the unknown uid set by one test from
        // reaching the next.
        System.clearProperty("qq.uid");
    }

    @Test
    public void qqSignInLogsIn() {
        // WeChat's own SDK finds no WeChat on this device; seed: the default QQ account is 价值老王's
        app.steps("click:同意;click:我的;click:登录价值圈;click:微信;click:同意并登录");
        app.waitFor(() -> "未安装微信".equals(app.toast()));
        app.steps("click:QQ");
        app.waitFor("价值老王");
        assertEquals("登录成功", app.toast());
        assertTrue(app.activity() instanceof MainActivity3 && app.view("fl_tab3").isSelected());
        // The session is checked on both sides: the saved info holds user id 1, and the saved
        // token maps back to the same user on the server.
        assertTrue(MMKV.defaultMMKV().decodeString("info").contains("\"id\":\"1\""));
        assertEquals("1", app.server().store.userByToken(MMKV.defaultMMKV().decodeString("token")).id);
    }

    @Test
    public void unboundQqAccountBindsAPhone() {
        // A uid that no user is tied to sends the sign-in to phone binding.
        System.setProperty("qq.uid", "qq-uid-new");
        app.steps("click:同意;click:消息;click:QQ;click:同意并登录");
        app.waitFor("请绑定手机号");
        app.steps("type:et_phone_number=13800000005;click:获取验证码");
        assertTrue(app.server().store.lastSmsCode("13800000005") != null);
        // The binding step has sent an SMS code, but no token may be saved until a phone is bound.
        assertTrue(app.activity() instanceof LoginActivity && MMKV.defaultMMKV().decodeString("token") == null);
    }
}
