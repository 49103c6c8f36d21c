/*
 * Drives the app as user 1 and reads the store's follow and blacklist sets. Their entries are
 * "follower target" strings, so "1 2" means user 1 to user 2. Each step waits for the store and
 * the screen to agree before the next menu is opened.
 */
package com.obrevan.jiazhiquan.ui.main.mine;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Someone's home page shows their notes; following them, blocking them (their notes go, the follow
 * ends) and unblocking them. An own note is deleted from the mine tab's notes.
 */
public class UserHomeTest extends AppTest {

    @Test
    public void followBlockAndUnblock() {
        Store store = app.server().store;
        // seed: 小李看盘 (user 2) commented on user 1's note, and wrote 电池产业链梳理
        app.steps(SIGN_IN + ";click:fl_tab2;click:小李看盘");
        app.waitFor(() -> app.activity() instanceof UserHome2Activity);
        app.waitFor("电池产业链梳理");
        app.steps("click:回关");
        // 回关 adds the pair "1 2" to the follow set.
        app.waitFor(() -> store.follows.contains("1 2"));

        app.steps("click:iv_more;click:拉黑;click:确定");
        // Blocking both hides the user's notes and ends the follow. That is why the follow check
        // comes only after this wait.
        app.waitFor(() -> store.blacklist.contains("1 2") && !app.shows("电池产业链梳理"));
        assertFalse(store.follows.contains("1 2"));

        app.steps("click:iv_more;click:取消拉黑;click:确定");
        app.waitFor("电池产业链梳理");
        // Unblocking removes the pair again, and the notes come back.
        assertFalse(store.blacklist.contains("1 2"));
    }

    @Test
    public void ownNoteDeletedFromTheMineTab() {
        Store store = app.server().store;
        // seed: user 1's newest note is 分红再投资的力量 (104)
        app.steps(SIGN_IN + ";click:fl_tab3");
        app.waitFor("分红再投资的力量");
        // The swipe brings the note list into view. iv_op#1 is the first note's menu, which is the
        // newest note, 104.
        app.steps("swipe:ll_info_c=up;click:iv_op#1;click:删除;click:确定");
        app.waitFor(() -> store.posts.get("104").deleted && !app.shows("分红再投资的力量"));
        // The header name still shows, so deleting the note leaves the mine tab in place.
        assertTrue(app.shows("价值老王"));
    }
}
