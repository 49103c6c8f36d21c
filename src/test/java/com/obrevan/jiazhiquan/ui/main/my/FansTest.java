/*
 * Opens user 1's fans list and follows one fan back, then opens user 2's home page and its fans
 * list, which must show user 3.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import com.obrevan.jiazhiquan.ui.main.mine.UserFansActivity;

import org.junit.Test;

import host.AppTest;
import standin.Store;


/**
 * The user's own fans, followed back from the list, and someone else's fans from their home page.
 */
public class FansTest extends AppTest {

    @Test
    public void ownFansFollowedBackAndOthersFansListed() {
        Store store = app.server().store;
        // seed: 小李看盘 (2) and 数据控 (3) follow user 1; 数据控 also follows 小李看盘
        app.steps(SIGN_IN + ";click:fl_tab3;click:粉丝#1");
        app.waitFor(() -> app.activity() instanceof MyFansActivity && app.shows("数据控") && app.shows("小李看盘"));
        app.steps("click:回关#1");
        // Either pair is accepted, since the test does not fix which fan is listed first.
        app.waitFor(() -> store.follows.contains("1 3") || store.follows.contains("1 2"));

        // back returns to the mine tab before the second tab and user 2's page are opened.
        app.steps("back;click:fl_tab2;click:小李看盘;click:粉丝");
        app.waitFor(() -> app.activity() instanceof UserFansActivity && app.shows("数据控"));
    }
}
