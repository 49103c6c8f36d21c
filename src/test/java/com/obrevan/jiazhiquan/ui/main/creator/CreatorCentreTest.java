/*
 * Checks the creator centre's totals and its data pages against the seeded notes, likes and fans.
 * It also holds faceChecked, which other tests call to record a passed face check so their flows
 * can skip it.
 */
package com.obrevan.jiazhiquan.ui.main.creator;

import org.junit.Test;

import host.AppTest;
import standin.Store;

import static org.junit.Assert.assertTrue;

/**
 * The creator centre and its data centre: the figures are the server's counts of its state by day.
 * Seed: 价值老王 (user 1, the QQ account) wrote 我的年度复盘 (2 likes, 1 collection) and 分红再投资的力量 (1 like)
 * and has 2 fans; the activity 夏季征文 is on.
 */
public class CreatorCentreTest extends AppTest {

    /** From the start: QQ sign-in from the mine tab, which stays open (seed: the QQ account is user 1). */

    /** The user passed the real-name face check before. */
    public static void faceChecked(Store store, String userId) {
        // Stored under "userId type", so user 1's face check is "1 1"; the form tests read other
        // types the same way.
        Store.Auth checked = new Store.Auth();
        checked.type = 1;
        checked.state = 2;
        store.auths.put(userId + " 1", checked);
    }

    @Test
    public void creatorCentreAndDataCentreCountTheNotesState() {
        Store store = app.server().store;
        // a like given now counts today as well
        store.likes.add("3 104");
        store.mark("like", "3 104");
        app.steps(SIGN_IN + ";click:创作中心");
        app.waitFor("4\n获赞");
        assertTrue(app.shows("2\n新增粉丝"));
        app.steps("click:iv_close");
        // Closing the card must hide the activity and store the closing as "1 activity-501".
        app.waitFor(() -> !app.shows("夏季征文") && store.closedCards.contains("1 activity-501"));

        app.steps("scroll:nsv;click:作品分析;click:我的年度复盘");
        // The note's figures must be its own seeded counts: 2 likes, 0 comments, 1 collection.
        app.waitFor(() -> app.texts().stream().anyMatch(t -> t.contains("点赞 2\n评论 0\n收藏 1")));

        app.steps("back;click:内容数据;click:获赞量;click:列表");
        // Today's date must appear as a row in the likes list.
        app.waitFor(java.time.LocalDate.now().toString());
        app.steps("click:粉丝数据");
        app.waitFor("近7日新增粉丝2人");
    }
}
