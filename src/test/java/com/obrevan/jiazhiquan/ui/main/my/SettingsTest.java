/*
 * Runs the password and phone changes in one script, reading the SMS code from the store between
 * steps. It then unbinds the third-party login and logs out. Each change is checked in user 1's
 * record, and the logout is checked in the main screen and in MMKV.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import com.obrevan.jiazhiquan.ui.main.MainActivity3;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The settings from the mine tab change the login password and the phone number, unbind QQ, and log
 * out back to the signed-out mine tab.
 */
public class SettingsTest extends AppTest {

    @Test
    public void accountSettingsAndLogout() {
        app.steps(SIGN_IN + ";click:iv_setting;"
                + "click:设置登录密码;type:et_new_password=newpass1;type:et_confirm=newpass1;click:确定;"
                + "click:修改手机号;type:et_phone_number=13900000009;click:获取验证码");
        Store store = app.server().store;
        // The verification code is read from the store only after 获取验证码 has asked the server for
        // it.
        app.steps("type:et_verification_code=" + store.lastSmsCode("13900000009") + ";click:确定");
        app.waitFor(() -> "修改成功".equals(app.toast()));
        // The store keeps the password exactly as typed.
        assertEquals("newpass1", store.users.get("1").password);
        assertEquals("13900000009", store.users.get("1").mobile);

        app.steps("click:账号绑定;click:已绑定;click:确定");
        app.waitFor("未绑定");
        // containsValue checks that no third-party binding still points at user 1.
        assertFalse(store.thirdParty.containsValue("1"));

        app.steps("back;click:退出登录;click:退出");
        app.waitFor("登录价值圈");
        // Logout returns to the main activity with the mine tab selected.
        assertTrue(app.activity() instanceof MainActivity3 && app.view("fl_tab3").isSelected());
        // The stored token is removed.
        assertNull(MMKV.defaultMMKV().decodeString("token"));
    }
}
