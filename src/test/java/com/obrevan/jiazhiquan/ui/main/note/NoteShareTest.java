/*
 * Drives one note's share sheet from the signed-in home tab and checks each outcome where it
 * lands: the clipboard text, the post's shareCount in the server's store, the count shown on
 * tv_share_icon and the toast. The circle's share at the end reads the same clipboard reference.
 */
package com.obrevan.jiazhiquan.ui.main.note;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;

import host.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a note (copy its link, QQ counted on the server, WeChat not installed) and its circle's link. */
public class NoteShareTest extends AppTest {

    @Test
    public void copyLinkThenShareToQqAndWeChat() {
        app.steps(SIGN_IN + ";click:fl_tab0;click:我的年度复盘;click:tv_share_icon;click:复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/post?id=101"));

        app.steps("click:tv_share_icon;click:QQ");
        // The QQ share is checked twice, in the server's store and in the count the icon shows;
        // both are polled, as the request and the redraw may finish after the step.
        app.waitFor(() -> app.server().store.posts.get("101").shareCount == 1);
        app.waitFor(() -> "1".equals(((android.widget.TextView) app.view("tv_share_icon")).getText().toString()));

        app.steps("click:tv_share_icon;click:微信");
        assertEquals("未安装微信", app.toast());
        // Still 1 after the WeChat attempt: only the QQ share reached the server.
        assertEquals(1, app.server().store.posts.get("101").shareCount);

        // the note's circle, once the share sheet has gone: its link is the topic's
        app.waitFor(() -> !app.shows("复制链接"));
        app.steps("click:tv_topic;click:iv_share;click:复制链接");
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/topic?id=11"));
    }
}
