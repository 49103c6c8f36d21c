package com.obrevan.jiazhiquan.ui.main;

import com.obrevan.jiazhiquan.ui.login.LoginActivity;

import org.junit.Test;

import app.core.Router;
import host.AppTest;

import static org.junit.Assert.assertTrue;

/**
 * J02: the main screen's bottom bar opens each tab's page, sends a signed-out user to the login first for
 * messages and publishing, and shows the tab that Router's app:// links ask for.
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
        app.steps("back;click:发布");
        app.waitFor(() -> app.activity() instanceof LoginActivity);
    }

    @Test
    public void routerLinksSelectTheirTab() {
        app.steps("click:同意");
        String[][] links = {{"app://index/activities", "fl_tab1"}, {"app://notifications", "fl_tab2"},
                {"app://mine", "fl_tab3"}, {"app://community/focus", "fl_tab0"}};
        for (String[] link : links) {
            Router.Companion.getInstance().gotoUrl(app.activity(), link[0], null);
            app.settle();
            assertTrue(link[0], app.activity() instanceof MainActivity3 && app.view(link[1]).isSelected());
        }
    }
}
