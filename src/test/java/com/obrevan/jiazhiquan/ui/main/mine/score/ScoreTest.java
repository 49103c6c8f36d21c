/*
 * Reads the points header, earns points with a comment, and spends them through the mall. The
 * goods page's script does not run here, so exchange posts the exchange request itself with the
 * token the app keeps in MMKV. The text helper lets waitFor predicates poll views that may not
 * exist yet.
 */
package com.obrevan.jiazhiquan.ui.main.mine.score;

import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import host.AppTest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points from the mine tab. A comment completes the day's comment task (+2); the mall's goods
 * page spends points (30 for 视频会员月卡) and the server refuses what the user can't pay for, so
 * points never go below zero; the records and the exchange history show both.
 */
public class ScoreTest extends AppTest {
    /** Signs in as 价值老王 (user 1) with QQ from the mine tab. */

    @Test
    public void earnedByACommentSpentInTheMall() throws IOException {
        app.steps(SIGN_IN);
        // All non-digits are stripped from the header text, so a label like "价值币 120" gives 120.
        int start = Integer.parseInt(text("tv_scores").replaceAll("\\D", ""));
        app.steps("click:fl_tab0;click:我的年度复盘;click:tv_comment;type:et_chat=学习了;click:发送;back;click:fl_tab3;click:fl_score_c");
        // The comment task adds 2 to the starting balance.
        app.waitFor(() -> text("tv_score").equals(String.valueOf(start + 2)));
        app.waitFor("今日已完成");

        app.steps("click:视频会员月卡");
        // The Robolectric shadow records the last URL the WebView loaded. The URL must name goods
        // 602.
        assertTrue(shadowOf((WebView) app.view("view_web")).getLastLoadedUrl().contains("/goods-detail?id=602&deviceId="));
        // the goods page (its script has no engine here) sends the exchange with the user's token
        assertTrue(exchange(602).contains("\"success\":true"));
        app.steps("back");
        // Goods 602 costs 30, so the balance becomes start + 2 − 30.
        app.waitFor(() -> text("tv_score").equals(String.valueOf(start + 2 - 30)));

        // Goods 603 is refused for lack of points. The balance checked again at the end is
        // unchanged, so the refusal spent nothing.
        assertTrue(exchange(603).contains("价值币不足"));
        app.steps("click:价值币明细");
        app.waitFor("兑换视频会员月卡");
        app.waitFor("-30");
        app.steps("back;click:兑换记录");
        app.waitFor("视频会员月卡");
        app.steps("back");
        app.waitFor(() -> text("tv_score").equals(String.valueOf(start + 2 - 30)));
    }

    /**
     * Posts the form body "id=<goodsId>" as the signed-in user and returns the raw JSON body.
     * HttpURLConnection throws IOException from getInputStream on an error status, so a refusal
     * can be read here only if it comes back with a success status.
     */
    private String exchange(int goodsId) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + "/api/mall/goods/exchange").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + MMKV.defaultMMKV().decodeString("token"));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("id=" + goodsId).getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private String text(String id) {
        TextView view = (TextView) app.view(id);
        // Returns "" for a missing view, so predicates keep polling instead of throwing.
        return view == null ? "" : view.getText().toString();
    }
}
