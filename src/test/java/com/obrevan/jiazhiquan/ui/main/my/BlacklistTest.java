/*
 * Seeds a block of user 3 by user 1 into the store, opens the blacklist from settings, removes the
 * entry, and waits for the store and the list to agree.
 */
package com.obrevan.jiazhiquan.ui.main.my;

import org.junit.Test;

import host.AppTest;
import standin.Store;


/**
 * The blacklist from the settings lists the blocked users, and one is removed from it.
 */
public class BlacklistTest extends AppTest {

    @Test
    public void blockedUserListedAndRemoved() {
        Store store = app.server().store;
        // The block is recorded in the blacklist set and again through mark.
        store.blacklist.add("1 3");
        store.mark("black", "1 3");
        app.steps(SIGN_IN + ";click:fl_tab3;click:iv_setting;click:黑名单");
        app.waitFor(() -> app.activity() instanceof MyBlackListActivity && app.shows("数据控"));
        app.steps("click:移除;click:确定");
        // Removing must drop the "1 3" pair from the store and the row from the screen.
        app.waitFor(() -> !store.blacklist.contains("1 3") && !app.shows("数据控"));
    }
}
