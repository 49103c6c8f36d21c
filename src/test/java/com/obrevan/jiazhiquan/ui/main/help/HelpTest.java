/*
 * Follows help from the income account to a question page, the contact screen and the about page.
 * The question page is checked through the WebView's last loaded URL, the contact screen through
 * the clipboard after a copy, and the about page through the toast for no newer version.
 */
package com.obrevan.jiazhiquan.ui.main.help;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import org.junit.Test;

import host.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Help by its code from the income account (code 7: the 创作 questions), a question's page, the
 * contact screen with the config's phone and mails, and about's version check when there is nothing
 * newer.
 */
public class HelpTest extends AppTest {

    @Test
    public void questionsContactAndAbout() {
        app.steps(SIGN_IN + ";click:ll_creator_income;click:收益与提现说明;click:笔记发布失败怎么办");
        // The question's page is loaded with its id, 104, and a deviceId parameter.
        assertTrue(shadowOf((WebView) app.view("view_web")).getLastLoadedUrl().contains("/fqa/detail?id=104&deviceId="));

        app.steps("back;click:联系客服");
        app.waitFor("400-000-0000");
        app.steps("click:复制#1");
        ClipboardManager clipboard = (ClipboardManager) app.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the config's mail address on the clipboard, read back as text.
        assertEquals("service@sample.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Three backs leave help and the income account before the settings and about pages open.
        app.steps("back;back;back;click:iv_setting;click:关于我们;click:检查更新");
        app.waitFor(() -> "已是最新版本".equals(app.toast()));
    }
}
