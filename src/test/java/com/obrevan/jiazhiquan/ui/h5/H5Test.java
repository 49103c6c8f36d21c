/*
 * One long test that signs in, opens the points screen and its rules page, then calls the
 * AndroidJsInterface registered as "android" directly, as the page's script would. Each call's
 * effect is read back from the WebView shadow's last evaluated script, the clipboard, the toast or
 * the top activity. The order matters: the other-host check expects the address call to be the
 * last script, and logout comes last because it clears the token earlier checks read.
 */
package com.obrevan.jiazhiquan.ui.h5;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.obrevan.jiazhiquan.ui.main.mine.score.ScoreActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import app.h5.bridge.AndroidJsInterface;
import host.AppTest;

import static com.obrevan.jiazhiquan.view.dialog.AddressTest.addAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An H5 page (the points rules, from the points screen) and its JS bridge called as the page
 * calls it: the signed-in user's token (for the app's own pages only), copy, the page's share link,
 * choosing an address handed back to the page, an unknown native page, a native route, and logging out.
 */
public class H5Test extends AppTest {

    @Test
    public void pageCallsTheBridge() {
        app.steps(SIGN_IN + ";click:fl_score_c;click:价值币说明");
        WebView web = (WebView) app.view("view_web");
        // The page URL carries a deviceId query.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/points-rules?deviceId="));
        AndroidJsInterface page = (AndroidJsInterface) shadowOf(web).getJavascriptInterface("android");
        page.h5IsReady();
        // On the app's own page, h5IsReady evaluates setToken with the saved token.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:setToken("));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(MMKV.defaultMMKV().decodeString("token")));

        page.copy("JZQ-2024");
        ClipboardManager clipboard = (ClipboardManager) app.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JZQ-2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Stores the link that the share panel's copy action then puts on the clipboard.
        page.setShareData("{\"url\":\"https://m.sample.example/points-rules\",\"title\":\"价值币说明\"}");
        app.steps("click:iv_right;click:复制链接");
        assertEquals("https://m.sample.example/points-rules", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Opens address choosing. After one is added and confirmed, the app calls
        // setSelectedAddress on the page with it.
        page.selectAddress("0");
        app.steps(addAddress("张三", "体育西路1号") + ";click:保存;click:确定");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:setSelectedAddress('"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("体育西路1号"));

        page.gotoNativePage("LIVE");
        // An unknown native page name shows the upgrade toast instead of navigating.
        app.waitFor(() -> "请将app升级至最新版本".equals(app.toast()));

        page.nativeRoute("app://mine/points");
        app.waitFor(() -> app.activity() instanceof ScoreActivity);
        app.steps("back");

        // After the page moves to another host, h5IsReady must send no token, so the last script
        // is still the earlier setSelectedAddress call.
        web.loadUrl("https://other.example/page");
        page.h5IsReady();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:setSelectedAddress("));

        // logout must remove both token and info from MMKV.
        page.logout();
        app.waitFor(() -> MMKV.defaultMMKV().decodeString("token") == null);
        assertNull(MMKV.defaultMMKV().decodeString("info"));
    }
}
