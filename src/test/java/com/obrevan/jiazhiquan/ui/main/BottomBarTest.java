/*
 * Walks the main screen's bottom bar: each tab shows its seeded content, and messages and
 * publishing send a signed-out user to the login. Router links must select the matching tab frame,
 * and a reply sent from a message row must reach the server's store and clear the unread dot.
 */
package com.obrevan.jiazhiquan.ui.main;

import com.obrevan.jiazhiquan.ui.login.LoginActivity;

import org.junit.Test;

import app.core.Router;
import host.AppTest;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's bottom bar opens each tab's page, sends a signed-out user to the login first for
 * messages and publishing, shows the tab that Router's app:// links ask for, and the messages tab replies to a
 * message from its row.
 */
public class BottomBarTest extends AppTest {

    @Test
    public void eachTabOpensItsPage() {
        app.steps("click:同意;click:活动");
        app.waitFor("春季读书会");
        app.steps("click:我的");
        app.waitFor("登录价值圈");
        app.steps("click:首页");
        app.waitFor("我的年度复盘");
        app.steps("click:消息");
        app.waitFor(() -> app.activity() instanceof LoginActivity);
        // Going back from the login returns to the main screen, so publishing can be tried the
        // same way.
        app.steps("back;click:发布");
        app.waitFor(() -> app.activity() instanceof LoginActivity);
    }

    @Test
    public void messagesTabRepliesToAMessage() {
        // seed: 价值老王 has one unread message, a comment of 小李看盘's
        app.steps(SIGN_IN);
        // The unread dot appears once the signed-in user's unread message has been loaded.
        app.waitFor(() -> app.view("iv_notice_new") != null);
        app.steps("click:消息;click:回复;type:et_content=谢谢支持;click:发送");
        app.waitFor(() -> app.server().store.replies.values().stream().anyMatch(r -> r.content.contains("谢谢支持")));
        // After the reply, the dot's view is gone from the screen.
        assertNull(app.view("iv_notice_new"));
    }

    @Test
    public void routerLinksSelectTheirTab() {
        app.steps("click:同意");
        // Each pair is a link and the tab frame it must select, so fl_tab0 is checked last, after
        // the other tabs.
        String[][] links = {{"app://index/activities", "fl_tab1"}, {"app://notifications", "fl_tab2"},
                {"app://mine", "fl_tab3"}, {"app://community/focus", "fl_tab0"}};
        for (String[] link : links) {
            Router.Companion.getInstance().gotoUrl(app.activity(), link[0], null);
            // settle lets the main screen handle the link before the selected frame is read, and
            // the link is the assertion message if the check fails.
            app.settle();
            assertTrue(link[0], app.activity() instanceof MainActivity3 && app.view(link[1]).isSelected());
        }
    }
}
